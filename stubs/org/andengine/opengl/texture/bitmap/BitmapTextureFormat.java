/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_4444, RGBA_8888
}
