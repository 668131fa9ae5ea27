/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.view;

/** Told of a GL surface by a renderer; there is none here. */
public interface IRendererListener {
}
