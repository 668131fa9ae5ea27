/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setAlpha(between(this.mFromAlpha, this.mToAlpha, pPercentageDone));
	}
}
