/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A sheet of columns x rows equal tiles, one of which is current. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY,
			final float pTextureWidth, final float pTextureHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public float getWidth() {
		// Tiles here split the sheet evenly; AndEngine keeps each tile as its own region and
		// returns the current tile's width.
		return this.getTextureWidth() / this.mTileColumns;
	}

	@Override
	public float getHeight() {
		return this.getTextureHeight() / this.mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(this.getTexture(), this.getTextureX(),
				this.getTextureY(), this.getTextureWidth(), this.getTextureHeight(), this.mTileColumns,
				this.mTileRows);
		copy.mCurrentTileIndex = this.mCurrentTileIndex;
		return copy;
	}
}
