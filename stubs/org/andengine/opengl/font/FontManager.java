/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.font;

/** With no GL context, fonts need no manager's care. */
public class FontManager {
}
