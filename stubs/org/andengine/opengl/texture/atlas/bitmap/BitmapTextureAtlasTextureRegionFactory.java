/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** The region takes the asset's size; the atlas's build places it. */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pTextureAtlas,
			final AssetManager pAssetManager, final String pAssetPath, final int pTileColumns, final int pTileRows)
			throws IOException {
		final AssetBitmapTexture source = new AssetBitmapTexture(null, pAssetManager, pAssetPath, null);
		final TiledTextureRegion region = new TiledTextureRegion(pTextureAtlas, 0, 0, source.getWidth(),
				source.getHeight(), pTileColumns, pTileRows);
		pTextureAtlas.addSource(region);
		return region;
	}
}
