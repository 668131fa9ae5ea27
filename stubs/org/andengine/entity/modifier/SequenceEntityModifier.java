/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Runs its parts in turn, handing on the time that one part leaves over to the next. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mParts;
	private int mCurrentPart;

	public SequenceEntityModifier(final IEntityModifier... pParts) {
		this.mParts = pParts;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		while (this.mCurrentPart < this.mParts.length) {
			left -= this.mParts[this.mCurrentPart].onUpdate(left, pEntity);
			if (!this.mParts[this.mCurrentPart].isFinished()) {
				break;
			}
			this.mCurrentPart++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentPart >= this.mParts.length;
	}

	@Override
	public void reset() {
		this.mCurrentPart = 0;
		for (final IEntityModifier part : this.mParts) {
			part.reset();
		}
	}
}
