/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture;

/** With no GL context, a texture keeps its own loaded state. */
public abstract class Texture implements ITexture {
	private boolean mLoadedToHardware;

	@Override
	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	@Override
	public void load() {
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mLoadedToHardware = false;
	}
}
