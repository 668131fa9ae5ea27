/* Stand-in for AndEngine, written for this project from its callers; not the engine's code. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

/**
 * A wallpaper service that makes its engine and scene when it is created, and engines whose
 * frames the engine draws while they are resumed.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface, IRendererListener {
	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
		try {
			this.onCreateResources(() -> this.onCreateScene(pScene -> {
				this.mEngine.setScene(pScene);
				this.onPopulateScene(pScene, () -> {
				});
			}));
		} catch (final IOException e) {
			throw new IllegalStateException("The wallpaper's resources could not be loaded.", e);
		}
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public abstract void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep,
			int pXPixelOffset, int pYPixelOffset);

	public class BaseWallpaperGLEngine extends WallpaperService.Engine {
		private final GLState mGLState = new GLState();
		private volatile boolean mResumed;

		public BaseWallpaperGLEngine(final IRendererListener pRendererListener) {
		}

		/** There is no GL surface: frames come only from requestRender. */
		public void setRenderMode(final int pRenderMode) {
		}

		public void requestRender() {
			if (this.mResumed) {
				BaseLiveWallpaperService.this.mEngine.onDrawFrame(this.mGLState);
			}
		}

		public void onResume() {
			this.mResumed = true;
			BaseLiveWallpaperService.this.mEngine.start();
		}

		public void onPause() {
			this.mResumed = false;
			BaseLiveWallpaperService.this.mEngine.stop();
		}
	}
}
