/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture;

/** Filtering matters only to a renderer. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
