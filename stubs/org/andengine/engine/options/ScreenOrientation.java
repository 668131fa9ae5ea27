/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
