/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public final class FontFactory {
	private FontFactory() {
	}

	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions,
			final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		return new Font();
	}
}
