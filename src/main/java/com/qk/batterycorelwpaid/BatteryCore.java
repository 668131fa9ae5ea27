package com.qk.batterycorelwpaid;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatteryCore extends Sprite{
	public static final String TAG = "BatteryCore";        
	public static boolean changeBatteryLevel = false;   
		
		// Rotation speed factor derived from the battery level
		private float speedFactor;	
		
		public BatteryCore( final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);	
						
				// A destination factor of GL_ONE makes the sprite blend additively over what is
				// already drawn.
				setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
						 
								
		}
	
		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// The engine's elapsed time is scaled by speedFactor, so child modifiers (such as
			// rotation) run faster at higher charge; speedFactor starts at 0, so nothing advances
			// until a level is read.
			super.onManagedUpdate(pSecondsElapsed * speedFactor);
				
			if (MainActivity.getNewBatteryLevel && !MainActivity.coreDoesNotSpin) {
				
			// A level of 50 gives 50 * 0.02 = 1.0, normal speed; 100 gives double speed.
			this.speedFactor = MainActivity.batteryLevel * 0.02f;
				
			} else if (MainActivity.setCoreDoesNotSpinPrefs) {
				if (MainActivity.coreDoesNotSpin) {
				this.speedFactor = 0f;
				}
				// The flag is cleared here, so the preference is applied once per change.
				MainActivity.setCoreDoesNotSpinPrefs = false;
			}
	
		}
		
	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}
			
	
}
