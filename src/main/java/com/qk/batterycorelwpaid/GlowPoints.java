/*
 * Animated glow sprite that runs entirely on looping modifiers set up in its constructor. It fades
 * in and out, travels from y -100 to y 1300 at a random x, and is drawn additively at a random
 * scale.
 */
package com.qk.batterycorelwpaid;

import android.opengl.GLES20;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class GlowPoints extends AnimatedSprite {

	public GlowPoints(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		 alphaMod();
		 setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		 setCullingEnabled(true);
		 reloadPath();
		 randomSize();
	}
	
	private void alphaMod() {
		
		// The sum lies in [1, 7) and is truncated to whole seconds from 1 to 6, for example 2.3 +
		// 0.5 + 1 = 3.8 becomes 3.
		float rAlpha = (int) ((Math.random()*5) + MathUtils.RANDOM.nextFloat()+1);
		
		    registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
		            new AlphaModifier(rAlpha, 0, 1),
		            new AlphaModifier(rAlpha, 1, 0))
		            ));
		 }
	
    public void reloadPath() {
	// x1 is a whole number from 200 to 600, and one pass takes 20 to just under 41 seconds.
	float x1 = (int) ((Math.random()*401) + 200);
		
	float duration = (int) ((Math.random()*21) + 20) + MathUtils.RANDOM.nextFloat();
	

    	registerEntityModifier(new LoopEntityModifier(new MoveModifier(duration, x1, -100,
    			x1, 1300)));
    	
    }


private void randomSize() {
	// A scale in [0, 1) means the sprite is never larger than its texture.
	setScale(MathUtils.RANDOM.nextFloat());
		}  
    
 	}
