/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.util;

/** There is no GL context behind it: the switches that the project turns change nothing. */
public class GLState {
	public void enableDither() {
	}
}
