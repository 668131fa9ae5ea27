/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Restarts its part each time it finishes, for ever. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mPart;

	public LoopEntityModifier(final IEntityModifier pPart) {
		this.mPart = pPart;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		do {
			final float used = this.mPart.onUpdate(left, pEntity);
			left -= used;
			if (this.mPart.isFinished()) {
				this.mPart.reset();
			}
			if (used <= 0) {
				break;
			}
		} while (left > 0);
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mPart.reset();
	}
}
