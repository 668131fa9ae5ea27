/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture;

/** There is no GL context for it to upload to. */
public class TextureManager {
}
