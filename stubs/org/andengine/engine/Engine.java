/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.engine;

import java.util.concurrent.locks.ReentrantLock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Runs the scene: a thread advances it by the real elapsed time while started; frames draw it. */
public class Engine {
	private static final long UPDATE_PAUSE_MILLISECONDS = 16;

	private final EngineLock mEngineLock = new EngineLock();
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	/** The current update thread; stopping clears it, and a thread that is no longer current ends. */
	private volatile Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public boolean isRunning() {
		return this.mUpdateThread != null;
	}

	public synchronized void start() {
		if (this.mUpdateThread != null) {
			return;
		}
		this.mUpdateThread = new Thread(this::runUpdates, "UpdateThread");
		this.mUpdateThread.setDaemon(true);
		this.mUpdateThread.start();
	}

	/** The update thread ends after the step it is in, even if start makes a new one meanwhile. */
	public synchronized void stop() {
		this.mUpdateThread = null;
	}

	private void runUpdates() {
		long last = System.nanoTime();
		while (this.mUpdateThread == Thread.currentThread()) {
			final long now = System.nanoTime();
			this.onUpdate(now - last);
			last = now;
			try {
				Thread.sleep(UPDATE_PAUSE_MILLISECONDS);
			} catch (final InterruptedException e) {
				return;
			}
		}
	}

	public void onUpdate(final long pNanosecondsElapsed) {
		this.mEngineLock.lock();
		try {
			if (this.mScene != null) {
				this.mScene.onUpdate(pNanosecondsElapsed / 1e9f);
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	public void onDrawFrame(final GLState pGLState) {
		this.mEngineLock.lock();
		try {
			if (this.mScene != null) {
				this.mScene.onDraw(pGLState, this.mCamera);
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	/**
	 * Reentrant, so code run inside an update may lock it again, and fair, so a thread that
	 * draws without pause does not keep the update thread out.
	 */
	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;

		EngineLock() {
			super(true);
		}
	}
}
