/*
 * Sprite that shows the battery indicator texture at a given position.
 */
package com.qk.batterycorelwpaid;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatteryIndicater extends Sprite {

	public BatteryIndicater(float pX,float pY,ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager){
	super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	
	// Culling lets the engine skip drawing it while it is outside the camera view.
	setCullingEnabled(true);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	
		super.onManagedUpdate(pSecondsElapsed);
	}
}
