/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows the current tile of its tiled region. */
public class AnimatedSprite extends Sprite {
	private final ITiledTextureRegion mTiledTextureRegion;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mTiledTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mTiledTextureRegion.setCurrentTileIndex(pCurrentTileIndex);
	}
}
