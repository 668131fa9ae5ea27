/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Returns the seconds that it used of those given. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
