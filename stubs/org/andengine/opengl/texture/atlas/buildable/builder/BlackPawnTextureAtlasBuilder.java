/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Places the largest sources first, each in a free rectangle that is then split in two, the
 * longer leftover side apart.
 */
public class BlackPawnTextureAtlasBuilder<S extends TextureRegion, A extends ITexture>
		implements ITextureAtlasBuilder<S, A> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing,
			final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<>(pSources);
		sources.sort(Comparator.comparingDouble((S s) -> s.getTextureWidth() * s.getTextureHeight()).reversed());
		final Node root = new Node(this.mBorderSpacing, this.mBorderSpacing,
				pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing,
				pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing);
		final int extra = 2 * this.mSourcePadding + this.mSourceSpacing;
		for (final S source : sources) {
			final Node node = root.insert((int) Math.ceil(source.getTextureWidth()) + extra,
					(int) Math.ceil(source.getTextureHeight()) + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("A source of " + source.getTextureWidth() + " x "
						+ source.getTextureHeight() + " does not fit in the atlas.");
			}
			// This stub only sets the region's position; AndEngine's builder also adds each placed
			// source to the atlas and calls back with its location.
			source.setTexturePosition(node.mX + this.mSourcePadding, node.mY + this.mSourcePadding);
		}
	}

	private static final class Node {
		private final int mX;
		private final int mY;
		private final int mWidth;
		private final int mHeight;
		private Node mFirst;
		private Node mSecond;
		private boolean mTaken;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mFirst != null) {
				final Node node = this.mFirst.insert(pWidth, pHeight);
				return node != null ? node : this.mSecond.insert(pWidth, pHeight);
			}
			if (this.mTaken || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mTaken = true;
				return this;
			}
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mFirst = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mSecond = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mFirst = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mSecond = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mFirst.insert(pWidth, pHeight);
		}
	}
}
