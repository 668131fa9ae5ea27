/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Holds sprites of one texture; with no GL there is no batch to fill. */
public class SpriteGroup extends Entity {
	public SpriteGroup(final float pX, final float pY, final ITexture pTexture, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
	}
}
