/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mFromY;
	private final float mToX;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX,
			final float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mFromY = pFromY;
		this.mToX = pToX;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setPosition(between(this.mFromX, this.mToX, pPercentageDone),
				between(this.mFromY, this.mToY, pPercentageDone));
	}
}
