/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Moves a value linearly from its start to its end over the duration. */
public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (this.isFinished()) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValue(pEntity, this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentageDone);

	protected static float between(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
