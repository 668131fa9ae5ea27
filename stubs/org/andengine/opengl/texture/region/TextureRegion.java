/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture; an atlas builder may move it. */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private float mTextureX;
	private float mTextureY;
	private final float mTextureWidth;
	private final float mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY,
			final float pTextureWidth, final float pTextureHeight) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	public float getTextureX() {
		return this.mTextureX;
	}

	public float getTextureY() {
		return this.mTextureY;
	}

	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	/** The whole rectangle, whatever a subclass shows of it. */
	public float getTextureWidth() {
		return this.mTextureWidth;
	}

	public float getTextureHeight() {
		return this.mTextureHeight;
	}

	@Override
	public float getWidth() {
		return this.mTextureWidth;
	}

	@Override
	public float getHeight() {
		return this.mTextureHeight;
	}
}
