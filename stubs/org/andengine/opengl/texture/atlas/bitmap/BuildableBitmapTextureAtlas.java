/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;

/** Collects regions, then has a builder place them in the atlas. */
public class BuildableBitmapTextureAtlas extends Texture {
	private final int mWidth;
	private final int mHeight;
	private final List<TextureRegion> mSources = new ArrayList<>();

	/**
	 * The texture manager, pixel format and options are dropped here, unlike AndEngine's atlas,
	 * which keeps them to upload its bitmap.
	 */
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	void addSource(final TextureRegion pSource) {
		this.mSources.add(pSource);
	}

	public void build(final ITextureAtlasBuilder<TextureRegion, BuildableBitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this, this.mSources);
		this.mSources.clear();
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
