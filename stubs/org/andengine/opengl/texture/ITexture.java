/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	boolean isLoadedToHardware();

	void load();

	void unload();
}
