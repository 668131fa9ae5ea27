/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
