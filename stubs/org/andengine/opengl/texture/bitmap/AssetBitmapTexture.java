/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A PNG from the assets: its size is read from the image's header when it is made. */
public class AssetBitmapTexture extends Texture {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static final int PNG_IHDR = 0x49484452;

	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager,
			final String pAssetPath, final TextureOptions pTextureOptions) throws IOException {
		this(pTextureManager, pAssetManager, pAssetPath, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager,
			final String pAssetPath, final BitmapTextureFormat pBitmapTextureFormat,
			final TextureOptions pTextureOptions) throws IOException {
		this.mAssetPath = pAssetPath;
		// Only a PNG header is read here, so any other image type throws IOException, unlike
		// AndEngine, which decodes any format Android's bitmap decoder reads.
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			if (data.readLong() != PNG_SIGNATURE || data.readInt() < 8 || data.readInt() != PNG_IHDR) {
				throw new IOException("Not a PNG image: " + pAssetPath);
			}
			this.mWidth = data.readInt();
			this.mHeight = data.readInt();
		}
	}

	public String getAssetPath() {
		return this.mAssetPath;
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
