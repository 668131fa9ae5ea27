/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.opengl.vbo;

/** With no GL there are no buffers to manage. */
public class VertexBufferObjectManager {
}
