/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.engine.camera;

/** Nothing moves the camera here, so its speed limits are not kept. */
public class SmoothCamera extends Camera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
