/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	public static final Random RANDOM = new Random(System.nanoTime());

	private MathUtils() {
	}
}
