/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getCurrentTileIndex();

	void setCurrentTileIndex(int pCurrentTileIndex);

	ITiledTextureRegion deepCopy();
}
