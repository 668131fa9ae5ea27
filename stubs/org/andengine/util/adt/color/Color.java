/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.util.adt.color;

public class Color {
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
}
