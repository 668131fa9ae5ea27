/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Takes its size from its region; blend function and culling are kept for a renderer. */
public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;
	private final float mWidth;
	private final float mHeight;
	/**
	 * Both blend factors start at 0 here, unlike AndEngine's sprites, which default to source
	 * alpha and one minus source alpha.
	 */
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;
	private boolean mCullingEnabled;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mTextureRegion = pTextureRegion;
		this.mWidth = pTextureRegion.getWidth();
		this.mHeight = pTextureRegion.getHeight();
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public int getBlendFunctionSource() {
		return this.mBlendFunctionSource;
	}

	public int getBlendFunctionDestination() {
		return this.mBlendFunctionDestination;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public boolean isCullingEnabled() {
		return this.mCullingEnabled;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		this.mCullingEnabled = pCullingEnabled;
	}
}
