/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.font;

public class Font {
	/** There are no glyphs to upload without GL. */
	public void load() {
	}
}
