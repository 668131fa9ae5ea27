/*
 * Runs an AndEngine live wallpaper that draws a battery status scene: a tinted background, a
 * pulsing outer ring, three counter-rotating core sprites over an additive glow, a gauge with a
 * level marker, 25 batched particles and four lines of battery text. onSharedPreferenceChanged
 * reads every setting into static fields, turns colour names into RGB triples and raises per-part
 * "changed" flags. One-second timers on each entity poll those flags, apply the new state and
 * clear them, so a setting shows up within about a second. Battery data comes from a broadcast
 * receiver that a three-second timer re-registers. The inner engine requests frames from its own
 * thread because it renders only on demand.
 */
package com.qk.batterycorelwpaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.text.Text;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;
import org.andengine.util.adt.color.Color;

/**
 * Nearly all state is static so that the anonymous timer callbacks, the preference listener and
 * the receiver can share it without references to each other; static fields belong to the class,
 * so they outlive any one engine in the same process.
 */
public class MainActivity extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	/* Set the Height and Width of the Camera */
	public static int CAMERA_WIDTH = 768;
	/**
	 * onCreateEngineOptions rewrites both camera sizes before any sprite exists: 768 by 1280 when
	 * the display is at least as tall as it is wide, 1280 by 768 otherwise. Expressions such as
	 * CAMERA_WIDTH / 2 in onCreateScene and the timers read whichever pair it chose.
	 */
	public static int CAMERA_HEIGHT = 1280;

	public static boolean autoPan = false;

	/**
	 * Name of the private preferences file that onCreateScene opens and the preference listener
	 * reads from.
	 */
	public static final String SHARED_PREFS_NAME = "LiveWallpaperTemplateSettings";

	public static final String TAG = "MyActivity";
	public static boolean prefsChanged = true;
	/**
	 * Set by onCreateEngine and consumed by WallpaperEngine.onVisibilityChanged, which then runs
	 * an extra pause/resume cycle before resuming.
	 */
	protected static boolean reload = false;
	protected static boolean restart = false;

	/**
	 * Written by the battery receiver from the "level" extra (0 when the extra is missing); read
	 * each second by the text timer, the gauge marker and the low-power check.
	 */
	public static int batteryLevel;
	private static boolean hasHardwareMenuKey;
	/**
	 * Raw BatteryManager status code, or -1 when the intent has no status extra; the receiver
	 * derives isCharging from it.
	 */
	public int status;
	public static boolean isCharging;
	public int voltage;
	public int temperature;
	public static int currentView;
	public Scene mScene;
	public Scene loadScene;
	public static boolean coreDoesNotSpin;
	public SharedPreferences mPrefs;
	/**
	 * 0 for portrait and 1 for landscape, fixed once in onCreateEngineOptions; scaleScene,
	 * onConfigurationChanged and the screen-Y timer branch on it.
	 */
	public static int MODE;
	/**
	 * Cleared at the start of every tick of the status timer and set again only in the tick where
	 * batteryLevel differs from previousBatteryLevel.
	 */
	public static boolean getNewBatteryLevel;
	public static int currentBatteryNumber;
	public Camera mCamera = null;
	public boolean shiftable = true;
	public boolean loadShift = true;
	static float mainOffsetX = 0.5f;
	/**
	 * Set by scaleScene: true on API 13 and up in portrait mode, false below that; with
	 * hasHardwareMenuKey it chooses the base of the scene's Y scale.
	 */
	private static boolean ICS;
	/**
	 * Parsed from the "setTextSize" preference; the status timer maps 1, 2 and 3 to text scales
	 * 1.5, 1 and 0.5, and any other value keeps the current scale.
	 */
	private static int setTextSize;
	private static float textSize;
	public static String backColor;
	public static String core1Color;
	public static String core2Color;
	public static String core3Color;
	public static String outerCoreColor;
	public static boolean removeParticles;
	private static boolean removeBackground;
	public static boolean removeOuterCore;
	private static boolean removeGauge;
	public static boolean removeText;
	public static String textColor;
	/**
	 * Extra Y scale added to a base of 0.5 or 1.0, parsed from "setScreenYSize" (default .07) but
	 * overwritten by scaleScene on the first scene build.
	 */
	private static float screenY;
	/**
	 * The scene's Y scale last computed; for example, no menu key and screenY 0.07 give 1.0 + 0.07
	 * = 1.07.
	 */
	private static float currentScreenYAxis;
	private static boolean isFahreinheit;
	public static int apiLevel;
	public static String particleColor;
	public static int setParticleIndex;
	public static String gaugeColor;
	public static String changeColor;
	private static boolean isLowPowerGlowEffect;
	private static String coreType;
	public static boolean setCoreDoesNotSpinPrefs;
	private static boolean screenYaxisChanged;
	private static boolean hasGlow;
	/**
	 * Percentage threshold from "lowPowerGlowValue" (default 25); a level at or below it marks the
	 * battery low, so 25 is low and 26 is not.
	 */
	private static int lowPowerGlowValue;
	/**
	 * Last level seen by the status timer. Each core loader resets it to 0, so the next tick sees
	 * a difference for any real level and recomputes batteryIsLow. For example, at 42% the tick
	 * compares 42 with 0, stores 42 and, with a threshold of 25, sets batteryIsLow to false.
	 */
	public int previousBatteryLevel = 0;
	private static boolean batteryIsLow = false;
	private static String coreGlowColor;
	private static String lowPowerGlowColor;
	private static boolean textOnTop;
	public static boolean batteryLevelChanged = false;

	// ===========================================================
	// Fields
	// ===========================================================

	public static float r = 0.0f, g = 0.749f, b = 1.0f;
	/**
	 * Default RGB triples in the 0 to 1 range, used as sprite tints. This triple and the
	 * background's r, g, b above are each overwritten by one set*Color method from a colour name;
	 * a name missing from that method's table leaves the triple unchanged.
	 */
	public static float core1r = 0.0f, core1g = 0.749f, core1b = 1.0f;
	public static float core2r = 0.0f, core2g = 0.749f, core2b = 1.0f;
	public static float core3r = 0.0f, core3g = 0.749f, core3b = 1.0f;
	public static float outerCorer = 0.0f, outerCoreg = 0.749f, outerCoreb = 1.0f;
	public static float pr = 0.0f, pg = 0.749f, pb = 1.0f;
	public static float gauger = 0.0f, gaugeg = 0.749f, gaugeb = 1.0f;
	public static float textr = 0.0f, textg = 0.749f, textb = 1.0f;
	public static float glowr = 0.0f, glowg = 0.749f, glowb = 1.0f;
	public static float lowr = 0.0f, lowg = 0.749f, lowb = 1.0f;
	/**
	 * Core sprites built anew by loadCoreRegions on every core-type load and detached by
	 * unLoadCore; the timers registered on them leave the scene with them.
	 */
	private BatteryCore core1, core2, core3;
	/**
	 * 448 by 128 atlas that holds only the 7 by 2 particle tile sheet; the particle SpriteGroup
	 * batches its draws from this same texture.
	 */
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;
	protected ITextureRegion mCoreTextureRegion;
	protected ITexture mCoreTexture;
	protected ITextureRegion mCore2TextureRegion;
	protected ITexture mCore2Texture;
	protected ITextureRegion mCore3TextureRegion;
	protected ITexture mCore3Texture;
	protected ITextureRegion mGaugeRegion;
	protected ITexture mGaugeMeterTexture;
	protected ITextureRegion mOuterRegion;
	protected ITexture mOuterTexture;
	protected ITextureRegion mSmallCoreTextureRegion;
	protected ITexture mSmallCoreTexture;
	protected ITextureRegion mcoreGlowTextureRegion;
	protected ITexture mCoreGlowTexture;
	protected ITexture chromeTexture;
	protected ITextureRegion chromeTextureRegion;
	/**
	 * Batch of at most 25 particle sprites, the count that loadPoints creates.
	 */
	private SpriteGroup mSpriteGroupDefault;
	protected ITexture particleTexture;
	protected ITiledTextureRegion particleTextureRegion;
	private Font mFont;
	private AssetBitmapTexture bGroundTexture;
	private ITextureRegion bGroundTextureRegion;
	/**
	 * Gauge background; its timer reapplies visibility and colour every second without checking a
	 * flag.
	 */
	private Sprite gaugeMeter;
	private Sprite outerLining;
	protected ITexture indicaterTexture;
	protected ITextureRegion indicaterTextureRegion;
	/**
	 * Dirty flags. onSharedPreferenceChanged sets all of them, and each is cleared only by the
	 * timer or loader that applies its part. A change therefore reaches the screen on that part's
	 * next one-second tick.
	 */
	private static boolean backGroundPrefsChanged;
	private static boolean core1PrefsChanged;
	private static boolean core2PrefsChanged;
	private static boolean core3PrefsChanged;
	private static boolean outerCorePrefsChanged;
	private static boolean textPrefsChanged;
	private static boolean coreTypePrefsChanged;
	private static boolean coreGlowPrefsChanged;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public WallpaperService.Engine onCreateEngine() {
		// Flags the new engine so that its next visibility event runs the extra pause/resume
		// cycle.
		reload = true;

		// The service itself is passed as the renderer listener, so the engine's GL callbacks
		// reach the resource and scene methods below.
		return new WallpaperEngine(this);
	}

	/**
	 * Chooses orientation mode, camera and resolution policy from the current display size in
	 * pixels. The choice is made once per engine options request; later rotations are handled by
	 * onConfigurationChanged and do not change MODE.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		Display display;
		int width;
		int height;

		// Display metrics give the current pixel size, so the comparison below reflects the
		// orientation the device is in when the options are built.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		display.getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

		/*
		 * Instantiate the camera object by declaring it as a SmoothCamera
		 * object.
		 */
		if (width > height) {
			// Only a display strictly wider than tall selects landscape mode 1; a square display
			// falls through to portrait mode 0.
			CAMERA_WIDTH = 1280;
			CAMERA_HEIGHT = 768;
			MODE = 1;
			shiftable = false;
			// The landscape camera passes CAMERA_HEIGHT as its width, so it keeps a 768 by 1280
			// extent offset to (-140, 340), while the resolution policy below uses the 1280:768
			// ratio.
			mCamera = new SmoothCamera(-140, 340, CAMERA_HEIGHT, CAMERA_WIDTH,
					200, 0f, 0f);
		} else {
			CAMERA_WIDTH = 768;
			CAMERA_HEIGHT = 1280;
			MODE = 0;

			mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 200,
					0f, 0f);
		}

		// Orientation is fixed to match the mode, so the engine does not flip the camera itself on
		// rotation.
		if (MODE == 0) {
			return new EngineOptions(true,
					ScreenOrientation.PORTRAIT_FIXED,
					new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
					mCamera);
		} else {
			return new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_FIXED,
					new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
					mCamera);
		}

	}

	/**
	 * Re-places and rescales the scene when the device rotates, relative to the mode chosen at
	 * engine creation; mScene must already exist. In mode 0 portrait, a hardware menu key gives a
	 * Y offset of 50 and no key gives 0. Both ICS branches give 50, so only the key matters there.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (MODE == 0) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				if ((hasHardwareMenuKey) && (ICS)) {

					mScene.setPosition(0, 50);
				} else if ((hasHardwareMenuKey) && (!ICS)) {
					mScene.setPosition(0, 50);
				} else {
					mScene.setPosition(0, 0);
				}

				shiftable = true;
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

				// Portrait-mode scene seen in landscape is raised 40 units, and the camera is
				// allowed to follow the new surface size.
				mScene.setPosition(0, 40);
				shiftable = false;
				mCamera.setResizeOnSurfaceSizeChanged(true);
			}

		} else if (MODE == 1) {

			// Mode 1 turned upright uses scale 1.0 by 1.1 and offset (-150, 400); turned back to
			// landscape it restores the 0.6 by 1.7 stretch that scaleScene applies, at the origin.
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				mScene.setScaleX(1.0f);
				mScene.setScaleY(1.1f);
				mScene.setPosition(-150, 400);
				shiftable = true;
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

				mScene.setScaleX(.6f);
				mScene.setScaleY(1.7f);
				mScene.setPosition(0, 0);
				shiftable = false;
			}
		}
	}

	/**
	 * Loads every texture that does not depend on the core-type preference: background, gauge,
	 * outer ring, level marker, font and particle atlas. Core textures are loaded later by
	 * loadCoreType. The callback at the end must run for the engine to go on to onCreateScene.
	 */
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {

		/* Load textures. */
		bGroundTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/bground6.png",
				TextureOptions.BILINEAR);
		this.bGroundTextureRegion = TextureRegionFactory
				.extractFromTexture(this.bGroundTexture);

		// The background keeps the default bitmap format, while the next three textures are
		// reduced to RGBA_4444.
		this.bGroundTexture.load();

		mGaugeMeterTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/gaugeMeter.png",
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		this.mGaugeRegion = TextureRegionFactory
				.extractFromTexture(this.mGaugeMeterTexture);
		this.mGaugeMeterTexture.load();

		mOuterTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/outerNew.png",
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		this.mOuterRegion = TextureRegionFactory
				.extractFromTexture(this.mOuterTexture);
		this.mOuterTexture.load();

		indicaterTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/indicater2.png",
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		this.indicaterTextureRegion = TextureRegionFactory
				.extractFromTexture(this.indicaterTexture);
		this.indicaterTexture.load();
		/* Load font. */
		this.mFont = FontFactory.create(this.mEngine.getFontManager(),
				this.mEngine.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22, true,
				Color.WHITE_ABGR_PACKED_INT);
		this.mFont.load();

		// RGBA_4444 with bilinear filtering; 448 by 128 is the space the builder has to place the
		// tiled particle image.
		mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				this.mEngine.getTextureManager(), 448, 128,
				BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);

		// Splits the particle image into 7 columns by 2 rows, 14 tiles; the particle timers pick
		// tile 0 to 8 from setParticleIndex.
		this.particleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this.getAssets(),
						"gfx/glowParticles.png", 7, 2);
		// BlackPawn packing with zero spacing and padding; a build failure is only printed, and
		// loading continues.
		try {
			this.mBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 0));
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
		this.mBitmapTextureAtlas.load();

		// Signals the engine that resources are ready; onCreateScene is called after this.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Frees the current core set: the four textures are unloaded and nulled, and the glow and
	 * three core sprites are detached. Everything runs under the engine lock so the update thread
	 * does not run a frame while the set changes. It expects a set to have been loaded before;
	 * loadCoreType calls it only when mCoreTexture is non-null.
	 */
	private void unLoadCore() {

		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();

		mCoreTexture.unload();
		mCoreTexture = null;
		mCoreTextureRegion = null;

		mCore2Texture.unload();
		mCore2Texture = null;
		mCore2TextureRegion = null;

		mCore3Texture.unload();
		mCore3Texture = null;
		mCore3TextureRegion = null;

		mCoreGlowTexture.unload();
		mCoreGlowTexture = null;
		mcoreGlowTextureRegion = null;

		core1.detachSelf();
		core2.detachSelf();
		core3.detachSelf();
		coreGlow.detachSelf();

		engineLock.unlock();

	}

	/**
	 * Loads the first core image set. Under the engine lock it creates the shared glow texture and
	 * three core textures from assets, takes each whole texture as a region and loads it. After
	 * unlocking it builds the sprites with loadCoreRegions and resets previousBatteryLevel. This
	 * variant also requests garbage collection before unlocking.
	 */
	private void loadCoreType1() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCore.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core2r.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core3r.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);

		this.mCore3Texture.load();

		System.gc();
		engineLock.unlock();

		// Sprites are built after the lock is released; loadCoreRegions attaches them to mScene
		// and reads the region fields set above.
		loadCoreRegions();

		// Zero forces the next status tick to treat the level as changed and recompute
		// batteryIsLow for the new glow sprite.
		previousBatteryLevel = 0;
	}

	/**
	 * Same sequence as loadCoreType1 with the Type2 core images; only the glow image is shared
	 * with the other sets.
	 */
	private void loadCoreType2() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCoreType2.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core2rType2.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core3rType2.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);
		this.mCore3Texture.load();
		engineLock.unlock();

		loadCoreRegions();
		previousBatteryLevel = 0;
	}

	/**
	 * Same load sequence as the other core loaders, using the IronMan image set.
	 */
	private void loadCoreIronMan() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCoreTypeIronMan.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core2TypeIronMan.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core3TypeIronMan.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);
		this.mCore3Texture.load();

		engineLock.unlock();
		loadCoreRegions();
		previousBatteryLevel = 0;
	}

	/**
	 * Same load sequence as the other core loaders, using the Sharingan image set.
	 */
	private void loadCoreSharingan() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCoreSharingan.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core2Sharingan.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core3Sharingan.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);
		this.mCore3Texture.load();
		engineLock.unlock();

		loadCoreRegions();
		previousBatteryLevel = 0;

	}

	/**
	 * Same load sequence as the other core loaders, using the Radiation image set.
	 */
	private void loadCoreRadiation() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCoreRadiation.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core2Radiation.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/core3Radiation.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);
		this.mCore3Texture.load();
		engineLock.unlock();

		loadCoreRegions();
		previousBatteryLevel = 0;

	}

	/**
	 * Same load sequence as the other core loaders, using the Type3 image set; its file names
	 * start with capital letters, and asset lookup matches case.
	 */
	private void loadCoreType3() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCoreType3.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/Core2Type3r.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/Core3Type3.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);
		this.mCore3Texture.load();
		engineLock.unlock();

		loadCoreRegions();
		previousBatteryLevel = 0;

	}

	/**
	 * Same load sequence as the other core loaders, using the Type4 image set.
	 */
	private void loadCoreType4() throws IOException {
		final EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		mCoreGlowTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/glow.png",
				TextureOptions.BILINEAR);
		this.mcoreGlowTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreGlowTexture);
		this.mCoreGlowTexture.load();

		mCoreTexture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/batteryCoreType4.png",
				TextureOptions.BILINEAR);
		this.mCoreTextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCoreTexture);
		this.mCoreTexture.load();

		mCore2Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/Core2Type4r.png",
				TextureOptions.BILINEAR);
		this.mCore2TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore2Texture);
		this.mCore2Texture.load();

		mCore3Texture = new AssetBitmapTexture(this.getTextureManager(),
				this.getAssets(), "gfx/Core3Type4r.png",
				TextureOptions.BILINEAR);
		this.mCore3TextureRegion = TextureRegionFactory
				.extractFromTexture(this.mCore3Texture);
		this.mCore3Texture.load();
		engineLock.unlock();

		loadCoreRegions();
		previousBatteryLevel = 0;
	}

	/**
	 * Sets the scene's initial scale and offset and records ICS and hasHardwareMenuKey for the
	 * screen-Y timer. On API 13 and up in portrait, a permanent menu key gives Y scale 0.5 + 0.43
	 * = 0.93 with a 50 offset, and no key gives 1.0 + 0.07 = 1.07. Below API 13 portrait only gets
	 * the offset. Landscape gets a 0.6 by 1.7 stretch. Because it runs after the first preference
	 * load, the screenY it writes replaces the preference value until the next change.
	 */
	private void scaleScene() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			if (MODE == 0) {
				boolean hasMenuKey = ViewConfiguration.get(getBaseContext())
						.hasPermanentMenuKey();
				if (hasMenuKey) {
					screenY = 0.43f;
					currentScreenYAxis = 0.5f + screenY;
					mScene.setScaleY(currentScreenYAxis);

					mScene.setY(50);
					// ICS is true for any API from 13 up. Together with hasHardwareMenuKey it
					// picks the base of the Y scale in the one-second timer: 0.5 with a menu key,
					// 1.0 without.
					ICS = true;
					hasHardwareMenuKey = true;
				} else {
					screenY = 0.07f;
					currentScreenYAxis = 1.0f + screenY;
					mScene.setScaleY(currentScreenYAxis);
					ICS = true;
					hasHardwareMenuKey = false;
				}

			}
		} else {
			if (MODE == 0) {
				mScene.setY(50);
				hasHardwareMenuKey = true;
				ICS = false;
			}
		}
		if (MODE == 1) {
			mScene.setScaleX(.6f);
			mScene.setScaleY(1.7f);
		}
	}

	/**
	 * Acts only while coreTypePrefsChanged is set. It unloads any loaded set, then dispatches on
	 * the coreType name. A name matching none of the seven leaves no core loaded, since the old
	 * set is already gone. The flag is cleared either way, and an IOException from a loader is
	 * only printed.
	 */
	private void loadCoreType() {
		if (coreTypePrefsChanged) {
			if (mCoreTexture != null) {
				unLoadCore();
			}

			if (coreType.equals("Core1")) {
				try {
					loadCoreType1();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (coreType.equals("Core2")) {
				try {
					loadCoreType2();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (coreType.equals("IronMan")) {
				try {
					loadCoreIronMan();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (coreType.equals("Sharingan")) {
				try {
					loadCoreSharingan();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (coreType.equals("Radiation")) {
				try {
					loadCoreRadiation();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (coreType.equals("Core3")) {
				try {
					loadCoreType3();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (coreType.equals("Core4")) {
				try {
					loadCoreType4();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			coreTypePrefsChanged = false;
		}
	}

	/**
	 * Builds the whole scene. Preferences are read first, so colours, flags and coreType exist
	 * before any sprite is created. scaleScene needs mScene, so it follows the scene's creation.
	 * Children are then attached in drawing order: background, gauge and marker, particles, glow
	 * and cores, outer ring, then text. Later children draw over earlier ones.
	 */
	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		this.mScene = new Scene();

		// load the preferences just in case BEFORE the scene is created.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// The listener is registered before the manual call, and the null key is fine because the
		// handler ignores it and rereads every setting.
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		onSharedPreferenceChanged(mPrefs, null);
		scaleScene();
		// end of preferences

		final Sprite bground = new Sprite(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2 - 200, this.bGroundTextureRegion,
				this.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(final GLState pGLState,
					final Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// enables dithering for this sprite only -- basically makes
				// gradients look better
				pGLState.enableDither();
			}
		};

		// Tinted with the background triple and stretched 1.5 by 3 about its centre, which sits
		// 200 below the camera centre: (384, 440) in portrait, (640, 184) in landscape.
		bground.setColor(r, g, b);
		bground.setCullingEnabled(true);
		bground.setScaleY(3f);
		bground.setScaleX(1.5f);
		// Background visibility and tint change only when backGroundPrefsChanged is set; the flag
		// is cleared after applying.
		bground.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (backGroundPrefsChanged) {
							if (removeBackground) {
								// Hiding moves the sprite to (2000, 2000), outside the camera,
								// instead of detaching it, so showing it again only needs a move
								// back.
								bground.setPosition(2000, 2000);
							} else if (!removeBackground) {
								bground.setPosition(CAMERA_WIDTH / 2,
										CAMERA_HEIGHT / 2 - 200);
							}

							bground.setColor(r, g, b);

							backGroundPrefsChanged = false;
						}
					}
				}));

		mScene.attachChild(bground);

		// Gauge and marker are attached before the particles, and the particles before the cores,
		// so the cores draw over both.
		loadIndicater();
		loadPoints();
		loadCoreType();

		// Centred 3 left and 7 above the camera centre, (381, 647) in portrait.
		outerLining = new BatteryCore(CAMERA_WIDTH / 2 - 3,
				CAMERA_HEIGHT / 2 + 7, this.mOuterRegion,
				this.getVertexBufferObjectManager());
		// Fades alpha from 1.0 to 0.3 over one second and back, looping without end.
		outerLining.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(1, 1.0f, 0.30f),
						new AlphaModifier(1, 0.30f, 1.0f))));
		// Outer-ring visibility and tint are applied only when outerCorePrefsChanged is set, in
		// the same way as the background.
		outerLining.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (outerCorePrefsChanged) {
							if (removeOuterCore) {
								outerLining.setPosition(2000, 2000);
							} else if (!removeOuterCore) {
								outerLining.setPosition(CAMERA_WIDTH / 2 - 3,
										CAMERA_HEIGHT / 2 + 7);
							}

							outerLining.setColor(outerCorer, outerCoreg,
									outerCoreb);

							outerCorePrefsChanged = false;
						}
					}
				}));

		mScene.attachChild(outerLining);

		// A Text holds at most the length of its sample string, 19 characters here, enough for
		// "Battery Level: 100%".
		final Text currentBatteryLevel = new Text(205, 350, this.mFont,
				"Battery Level: " + batteryLevel + "%",
				"Battery Level: XXXX".length(),
				this.getVertexBufferObjectManager());

		// This scale is replaced on the first status tick, because the preference load leaves
		// textPrefsChanged set and that branch applies the scale from setTextSize.
		currentBatteryLevel.setScale(textSize);

		mScene.attachChild(currentBatteryLevel);

		// Capacity is "Status: " plus 13 characters, 21 in all; the longest text the timer writes,
		// "Status: Not Charging ", is exactly 21.
		final Text chargingStatus = new Text(205, 320, this.mFont, "Status: "
				+ status, "Status: XXXXXXXXXXXXX".length(),
				this.getVertexBufferObjectManager());

		chargingStatus.setScale(textSize);

		mScene.attachChild(chargingStatus);

		// Capacity is 22 characters, which holds a four-digit value such as "Voltage: 4012" with
		// room to spare.
		final Text currentVoltage = new Text(205, 290, this.mFont, "Voltage: "
				+ voltage, "Voltage: XXXXXXXXXXXXX".length(),
				this.getVertexBufferObjectManager());

		currentVoltage.setScale(textSize);

		mScene.attachChild(currentVoltage);

		// The battery reports temperature in tenths of a degree Celsius, so 0.10f scales it; 312
		// shows as 31.2 C, and the timer's Fahrenheit form gives about 88.16 F.
		final Text currentTemperature = new Text(205, 260, this.mFont, "Temp: "
				+ temperature * 0.10f + "C", "Temp: XXXXXXXXXXXXX".length(),
				this.getVertexBufferObjectManager());

		currentTemperature.setScale(textSize);

		mScene.attachChild(currentTemperature);

		// Updates battery level
		mScene.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Each second the four lines are rewritten from the fields the receiver
						// last filled, whether or not any value changed.
						currentBatteryLevel.setText("Battery Level: "
								+ batteryLevel + "%");

						if (isCharging) {
							chargingStatus.setText("Status: Charging ");
						} else if (!isCharging) {
							chargingStatus.setText("Status: Not Charging ");
						}
						currentVoltage.setText("Voltage: " + voltage);

						// Fahrenheit is computed from the Celsius value as C * 9 / 5 + 32.
						if (isFahreinheit) {
							currentTemperature.setText("Temp: "
									+ ((temperature * 0.10f) * 9 / 5 + 32)
									+ "F");
						} else {
							currentTemperature.setText("Temp: "
									+ temperature * 0.10f + "C");
						}

						// Text styling is reapplied only after a preference change: tint,
						// visibility by alpha, scale, then position.
						if (textPrefsChanged) {
							currentBatteryLevel.setColor(textr, textg, textb);
							chargingStatus.setColor(textr, textg, textb);
							currentVoltage.setColor(textr, textg, textb);
							currentTemperature.setColor(textr, textg, textb);

							// Hidden text stays attached and keeps updating; alpha 0 only makes it
							// invisible.
							if (removeText) {
								currentBatteryLevel.setAlpha(0f);
								chargingStatus.setAlpha(0f);
								currentVoltage.setAlpha(0f);
								currentTemperature.setAlpha(0f);
							} else if (!removeText) {
								currentBatteryLevel.setAlpha(1f);
								chargingStatus.setAlpha(1f);
								currentVoltage.setAlpha(1f);
								currentTemperature.setAlpha(1f);
							}

							if (setTextSize == 1) {
								currentBatteryLevel.setScale(1.5f);
								chargingStatus.setScale(1.5f);
								currentVoltage.setScale(1.5f);
								currentTemperature.setScale(1.5f);
							} else if (setTextSize == 2) {
								currentBatteryLevel.setScale(1f);
								chargingStatus.setScale(1f);
								currentVoltage.setScale(1f);
								currentTemperature.setScale(1f);
							} else if (setTextSize == 3) {
								currentBatteryLevel.setScale(.5f);
								chargingStatus.setScale(.5f);
								currentVoltage.setScale(.5f);
								currentTemperature.setScale(.5f);
							}
							// Both layouts put the lines at x 394, 30 units apart; the bottom
							// block starts at y 350 and the top block at y 1060. The first styled
							// tick moves the text from its initial x of 205.
							if (!textOnTop) {
								currentBatteryLevel.setPosition(394, 350);
								chargingStatus.setPosition(394, 320);
								currentVoltage.setPosition(394, 290);
								currentTemperature.setPosition(394, 260);
							} else if (textOnTop) {
								currentBatteryLevel.setPosition(394, 1060);
								chargingStatus.setPosition(394, 1030);
								currentVoltage.setPosition(394, 1000);
								currentTemperature.setPosition(394, 970);
							}
							textPrefsChanged = false;
						}
						getNewBatteryLevel = false;

						// The low-power state is recomputed only when the level changes. For
						// example, with threshold 25, a drop from 26 to 25 sets batteryIsLow and a
						// rise to 26 clears it.
						if (batteryLevel != previousBatteryLevel) {

							previousBatteryLevel = batteryLevel;
							getNewBatteryLevel = true;

							if (batteryLevel <= lowPowerGlowValue) {
								batteryIsLow = true;
							} else {
								batteryIsLow = false;
							}
						}

						// A core-type change is applied from this timer, so the swap runs on the
						// engine's update thread.
						if (coreTypePrefsChanged) {
							loadCoreType();

							coreTypePrefsChanged = false;
						}

						// Applies screenY over a base chosen by the layout found in scaleScene:
						// 1.0 without a menu key on API 13 and up, 0.5 with one, and 1.0 below API
						// 13. If no case matches, as in landscape mode 1, the flag stays set and
						// is checked again next second.
						if (screenYaxisChanged) {
							if ((ICS) && (!hasHardwareMenuKey) && (MODE == 0)) {
								currentScreenYAxis = screenY + 1.0f;
								mScene.setScaleY(currentScreenYAxis);
								screenYaxisChanged = false;
							} else if ((ICS) && (hasHardwareMenuKey)
									&& (MODE == 0)) {
								currentScreenYAxis = screenY + 0.5f;
								mScene.setScaleY(currentScreenYAxis);
								screenYaxisChanged = false;
							} else if ((!ICS) && (hasHardwareMenuKey)
									&& (MODE == 0)) {
								currentScreenYAxis = screenY + 1.0f;
								mScene.setScaleY(currentScreenYAxis);
								screenYaxisChanged = false;
							}

						}

					}

				}));

		// Re-registers the battery receiver every few seconds
		mScene.registerUpdateHandler(new TimerHandler(3f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// Each pass unregisters the previous receiver and registers a new one.
						// ACTION_BATTERY_CHANGED is a sticky broadcast, so registration delivers
						// the current battery intent at once, and the fields are refreshed at
						// least every three seconds.
						if (recieverExists) {
							unregisterReceiver(mBatInfoReceiver);

							recieverExists = false;
						}
						if (!recieverExists) {
							recieverExists = true;
							getBatteryLevel();

						}

					}
				}));

		/* Create the scene */
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	/**
	 * Glow sprite of the current core set; replaced by loadCoreRegions and detached by unLoadCore.
	 */
	private Sprite coreGlow;

	/**
	 * Builds the glow and the three core sprites on the region fields a core loader has just
	 * filled, and attaches them in that order, so core3 draws on top. All four sit near (390,
	 * 645), the same spot for every core type. Each gets a one-second timer that applies its own
	 * preference flag.
	 */
	private void loadCoreRegions() {

		coreGlow = new BatteryCore(395, 640, mcoreGlowTextureRegion,
				getVertexBufferObjectManager());

		// The glow fades from alpha 1 to 0 over 5 seconds and back, a 10-second cycle.
		coreGlow.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(5f, 1.0f, 0.0f),
						new AlphaModifier(5f, 0.0f, 1.0f))));
		// Additive blending (source alpha, one) adds the glow's colour to what is beneath, so it
		// brightens the cores instead of covering them.
		coreGlow.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		coreGlow.setColor(glowr, glowg, glowb);
		coreGlow.setCullingEnabled(true);
		coreGlow.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (coreGlowPrefsChanged) {

							// Restarting only at alpha 0 catches the state the disabled branch
							// leaves (alpha 0, no modifiers), so turning the glow back on restarts
							// its loop. While the loop is running, this check leaves it alone.
							if (hasGlow && coreGlow.getAlpha() == 0) {
								// Restart the glow loop once it has faded out
								coreGlow.clearEntityModifiers();
								coreGlow.setPosition(395, 640);

								coreGlow
										.registerEntityModifier(new LoopEntityModifier(
												new SequenceEntityModifier(
														new AlphaModifier(5f,
																1.0f, 0.0f),
														new AlphaModifier(5f,
																0.0f, 1.0f))));
							}

							else if (!hasGlow) {
								coreGlow.clearEntityModifiers();
								coreGlow.setPosition(2000, 2000);
								coreGlow.setAlpha(0);
							}

							coreGlowPrefsChanged = false;
						}

						// The low-power colour is used only when the effect is enabled and the
						// battery is low; the normal glow colour covers the two cases where the
						// battery is not low. With the effect off and the battery low, no branch
						// matches, and the glow keeps its current tint.
						if ((isLowPowerGlowEffect) && (batteryIsLow)) {
							coreGlow.setColor(lowr, lowg, lowb);
						} else if (!isLowPowerGlowEffect
								&& !batteryIsLow) {

							coreGlow.setColor(glowr, glowg, glowb);
						} else if ((isLowPowerGlowEffect)
								&& (!batteryIsLow)) {

							coreGlow.setColor(glowr, glowg, glowb);
						}

					}
				}));

		mScene.attachChild(coreGlow);
		// The glow before a reload may already have cleared the flag; the new glow applies
		// setCoreCanGlow on its own first tick.
		coreGlowPrefsChanged = true;

		// core1 turns from 0 to 360 degrees every 10 seconds, core2 from 0 to -360 every 8
		// seconds, and core3 from 0 to 360 every 12 seconds, so neighbouring layers turn against
		// each other at different rates.
		core1 = new BatteryCore(385, 650, mCoreTextureRegion,
				getVertexBufferObjectManager());
		core1.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(10f, 0f, 360f)));

		// The tint is set at construction, so a rebuilt core shows its colour before its timer's
		// first tick.
		core1.setColor(core1r, core1g, core1b);
		core1.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (core1PrefsChanged) {

							core1.setColor(core1r, core1g, core1b);

							core1PrefsChanged = false;

						}

					}
				}));

		mScene.attachChild(core1);

		core2 = new BatteryCore(385, 650, mCore2TextureRegion,
				getVertexBufferObjectManager());
		core2.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(8f, 0f, -360f)));

		core2.setColor(core2r, core2g, core2b);
		core2.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (core2PrefsChanged) {

							core2.setColor(core2r, core2g, core2b);

							core2PrefsChanged = false;
						}

					}
				}));

		mScene.attachChild(core2);

		core3 = new BatteryCore(385, 650, mCore3TextureRegion,
				getVertexBufferObjectManager());
		core3.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(12f, 0f, 360f)));

		core3.setColor(core3r, core3g, core3b);

		core3.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (core3PrefsChanged) {

							core3.setColor(core3r, core3g, core3b);

							core3PrefsChanged = false;
						}

					}
				}));

		mScene.attachChild(core3);
	}

	/**
	 * Holds the last receiver registered; unregisterReceiver needs this same instance, and each
	 * getBatteryLevel call replaces it.
	 */
	public BroadcastReceiver mBatInfoReceiver;

	/**
	 * Creates and registers a new battery receiver each call; callers must unregister the previous
	 * one first, as the three-second timer does.
	 */
	private void getBatteryLevel() {
		mBatInfoReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// Missing extras fall back to 0 for the level and -1 for the rest, so a missing
				// temperature would show as -0.1 C.
				batteryLevel = intent.getIntExtra("level", 0);
				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				// A full battery counts as charging, so the status line reads "Charging" while
				// plugged in at 100%.
				isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING)
						|| (status == BatteryManager.BATTERY_STATUS_FULL);
				voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
				temperature = intent.getIntExtra(
						BatteryManager.EXTRA_TEMPERATURE, -1);
			}
		};

		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

	}

	/**
	 * True while mBatInfoReceiver is registered; the three-second timer and onDestroy unregister
	 * only when it is set.
	 */
	public boolean recieverExists = false;

	/**
	 * Builds the gauge and the level marker and attaches both to mScene, which must already exist.
	 * Both timers reapply visibility and the gauge colour every second without a flag, so gauge
	 * preferences show within a second.
	 */
	public void loadIndicater() {

		gaugeMeter = new Sprite(389, 205, this.mGaugeRegion,
				this.getVertexBufferObjectManager());
		gaugeMeter.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						if (removeGauge) {
							gaugeMeter.setPosition(2000, 2000);
						} else if (!removeGauge) {
							gaugeMeter.setPosition(389, 205);
						}

						gaugeMeter.setColor(gauger, gaugeg, gaugeb);

					}
				}));
		mScene.attachChild(gaugeMeter);

		// The marker starts at (637, 180), the 100% position, and keeps it until a level of 1 or
		// more arrives.
		Sprite indicater1 = new BatteryIndicater(637, 180, this.indicaterTextureRegion,
				this.getVertexBufferObjectManager());

		// The marker pulses alpha between 1.0 and 0.3, one second each way.
		indicater1
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new AlphaModifier(1,
								1.0f, 0.3f), new AlphaModifier(1, 0.3f, 1.0f))));

		indicater1.setCullingEnabled(true);

		indicater1.registerUpdateHandler(new TimerHandler(1f, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						// One slot per ten percent: 10 to 19 sits at x 187, and each later band
						// adds 50, up to 587 for 90 to 99; 1 to 9 sits at 138 and 100 at 637. For
						// example, 47% gives (337, 185). Level 0 matches no band, so the marker
						// stays where it was.
						if (removeGauge) {
							indicater1.setPosition(2000, 2000);
						} else if (!removeGauge && (batteryLevel <= 9)
								&& (batteryLevel >= 1)) {

							indicater1.setPosition(138, 180);

						} else if (!removeGauge && (batteryLevel <= 19)
								&& (batteryLevel >= 10)) {

							indicater1.setPosition(187, 185);

						} else if (!removeGauge && (batteryLevel <= 29)
								&& (batteryLevel >= 20)) {

							indicater1.setPosition(237, 185);

						} else if (!removeGauge && (batteryLevel <= 39)
								&& (batteryLevel >= 30)) {

							indicater1.setPosition(287, 185);

						} else if (!removeGauge && (batteryLevel <= 49)
								&& (batteryLevel >= 40)) {

							indicater1.setPosition(337, 185);

						} else if (!removeGauge && (batteryLevel <= 59)
								&& (batteryLevel >= 50)) {

							indicater1.setPosition(387, 180);

						} else if (!removeGauge && (batteryLevel <= 69)
								&& (batteryLevel >= 60)) {

							indicater1.setPosition(437, 185);

						} else if (!removeGauge && (batteryLevel <= 79)
								&& (batteryLevel >= 70)) {

							indicater1.setPosition(487, 185);

						} else if (!removeGauge && (batteryLevel <= 89)
								&& (batteryLevel >= 80)) {

							indicater1.setPosition(537, 185);

						} else if (!removeGauge && (batteryLevel <= 99)
								&& (batteryLevel >= 90)) {

							indicater1.setPosition(587, 185);

						} else if (!removeGauge && (batteryLevel == 100)) {

							indicater1.setPosition(637, 180);

						}

						indicater1.setColor(gauger, gaugeg, gaugeb);
					}
				}));

		mScene.attachChild(indicater1);

	}

	/**
	 * Creates the 25 particles inside one batched SpriteGroup, all starting at the parked position
	 * (0, -100). Each particle gets a deep copy of the tiled region so its tile index can differ
	 * from the others'. Its timer handles hiding, restarting, tile choice and tint every second.
	 */
	private void loadPoints() {

		mSpriteGroupDefault = new SpriteGroup(0, 0, this.mBitmapTextureAtlas,
				25, this.mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mSpriteGroupDefault);

		for (int i = 0; i < 25; i++) {

			final GlowPoints particle = new GlowPoints(0, -100,
					this.particleTextureRegion.deepCopy(),
					this.getVertexBufferObjectManager());

			particle.setColor(pr, pg, pb);

			particle.registerUpdateHandler(new TimerHandler(1f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {

							// Hiding clears the particle's modifiers and parks it at (0, -100).
							// When shown again, a particle still at that parked y gets a new path
							// from reloadPath.
							if (removeParticles) {
								particle.clearEntityModifiers();
								particle.setPosition(0, -100);
							} else if (!removeParticles
									&& (particle.getY() == -100)) {
								particle.reloadPath();
							}

							// Values 0 to 8 select the tile of the same number; any other value
							// keeps the current tile.
							if (setParticleIndex == 0) {
								particle.setCurrentTileIndex(0);
							} else if (setParticleIndex == 1) {
								particle.setCurrentTileIndex(1);
							} else if (setParticleIndex == 2) {
								particle.setCurrentTileIndex(2);
							} else if (setParticleIndex == 3) {
								particle.setCurrentTileIndex(3);
							} else if (setParticleIndex == 4) {
								particle.setCurrentTileIndex(4);
							} else if (setParticleIndex == 5) {
								particle.setCurrentTileIndex(5);
							} else if (setParticleIndex == 6) {
								particle.setCurrentTileIndex(6);
							} else if (setParticleIndex == 7) {
								particle.setCurrentTileIndex(7);
							} else if (setParticleIndex == 8) {
								particle.setCurrentTileIndex(8);
							}

							// Particle tint is reapplied every tick without a flag.
							particle.setColor(pr, pg, pb);
						}
					}));

			mSpriteGroupDefault.attachChild(particle);

		}
	}

	// preferences
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Ignores the key and the prefs argument and rereads every setting from mPrefs, so any
		// single change reapplies the whole configuration. The numeric settings are stored as
		// strings and parsed here; text that is not a number would throw. The colour names are
		// then turned into triples, and every dirty flag is raised for the timers.
		setTextSize = Integer.parseInt(mPrefs.getString("setTextSize", "2"));
		setParticleIndex = Integer.parseInt(mPrefs.getString(
				"setParticleIndex", "1"));

		backColor = mPrefs.getString("backColor", "Medium Blue");
		core1Color = mPrefs.getString("core1Color", "Light Blue");
		core2Color = mPrefs.getString("core2Color", "Light Blue");
		core3Color = mPrefs.getString("core3Color", "Light Blue");
		outerCoreColor = mPrefs.getString("outerCoreColor", "Medium Blue");
		removeParticles = mPrefs.getBoolean("removeParticles", false);
		removeBackground = mPrefs.getBoolean("removeBackground", false);
		removeOuterCore = mPrefs.getBoolean("removeOuterCore", false);
		removeGauge = mPrefs.getBoolean("removeGauge", false);
		particleColor = mPrefs.getString("particleColor", "Medium Blue");
		gaugeColor = mPrefs.getString("gaugeColor", "Light Blue");
		textColor = mPrefs.getString("textColor", "Light Blue");
		removeText = mPrefs.getBoolean("removeText", false);
		// coreType is matched exactly by loadCoreType against its seven names; the default "Core1"
		// selects the first image set.
		coreType = mPrefs.getString("setCoreType", "Core1");
		coreDoesNotSpin = mPrefs.getBoolean("stopSpinning", false);
		screenY = Float.parseFloat(mPrefs.getString("setScreenYSize", ".07"));
		isFahreinheit = mPrefs.getBoolean("fahreinheit", false);
		coreGlowColor = mPrefs.getString("setCoreGlowColor", "Light Blue");
		isLowPowerGlowEffect = mPrefs.getBoolean("enableLowPowerGlowEffect",
				false);
		lowPowerGlowValue = Integer.parseInt(mPrefs.getString(
				"lowPowerGlowValue", "25"));
		hasGlow = mPrefs.getBoolean("setCoreCanGlow", true);
		textOnTop = mPrefs.getBoolean("setTextOnTop", false);
		lowPowerGlowColor = mPrefs.getString("setLowPowerGlowColor",
				"Medium Red");

		// Names are converted after all of them are read, so each setter sees the fresh value.
		setBackgroundColor();
		setCore1Color();
		setCore2Color();
		setCore3Color();
		setOuterCoreColor();
		setParticleColor();
		setGaugeColor();
		setTextColor();
		setCoreGlowColor();
		setLowPowerGlowColor();

		// Raising every flag makes each part reapply its state on its next tick, including a full
		// core reload even when the core type is unchanged.
		coreTypePrefsChanged = true;
		core1PrefsChanged = true;
		core2PrefsChanged = true;
		core3PrefsChanged = true;
		outerCorePrefsChanged = true;
		textPrefsChanged = true;
		backGroundPrefsChanged = true;
		setCoreDoesNotSpinPrefs = true;
		screenYaxisChanged = true;
		coreGlowPrefsChanged = true;

		// ICS and hasHardwareMenuKey are set by scaleScene, which runs after the first load from
		// onCreateScene. On the first load in a process both are still false, and this block does
		// nothing.
		if ((ICS) && (hasHardwareMenuKey)) {
			// Only a provisional base; the status timer recomputes currentScreenYAxis from screenY
			// as soon as screenYaxisChanged is seen.
			currentScreenYAxis = 0.5f;
		} else if (ICS) {
			currentScreenYAxis = 0.0f;
		}

	}

	// end of preferences

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Everything was attached in onCreateScene, so this step only reports completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Home-screen offsets are ignored, so the scene does not pan when the user swipes between
	 * pages.
	 */
	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
	}

	/**
	 * GL wallpaper engine that draws only on request and drives frames from its own thread; the
	 * enclosing service's scene and receiver are reached through the outer instance.
	 */
	protected class WallpaperEngine extends BaseLiveWallpaperService.BaseWallpaperGLEngine {
		private final String TAG = WallpaperEngine.class.getName();
		// The engine's current render thread; hiding clears it and a newer thread replaces it.
		private volatile Thread render;

		public WallpaperEngine(IRendererListener pRendererListener) {
			super(pRendererListener);
			// With RENDERMODE_WHEN_DIRTY the GL view draws only after requestRender, which is why
			// the render thread is started right away.
			this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			startRenderThread();
		}

		/**
		 * The field is assigned before the thread starts, so the new thread finds itself current
		 * on its first check, and any earlier thread of this engine finds the mismatch and
		 * returns.
		 */
		private void startRenderThread() {
			Runnable mRunnable = new Runnable() {

				@Override
				public void run() {
					// Requests a frame on every pass with no pause, because the engine draws only
					// on request. The loop ends when this engine is hidden or starts a newer
					// thread, so other engines keep theirs.
					while (render == Thread.currentThread()) {
						requestRender();
					}

				}

			};
			render = new Thread(mRunnable);
			render.start();
		}

		/**
		 * When hidden, clearing render ends the frame loop before GL pauses. When shown, a pending
		 * reload with a built scene runs an extra pause/resume cycle. In preview the flag is set
		 * again so each showing repeats the cycle; otherwise it is cleared. A new render thread is
		 * started after resuming.
		 */
		@Override
		public void onVisibilityChanged(final boolean pVisibility) {
			if (!pVisibility) {
				render = null;
				onPause();
			} else {
				if (reload && mScene != null) {
					onPause();
					reload = false;
					if (isPreview()) {
						onResume();
						reload = true;
					} else {
						onResume();
						reload = false;
					}
				}
				onResume();
				startRenderThread();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
		}

		/**
		 * Unregisters the battery receiver only if one is registered, and resets
		 * previousBatteryLevel so a later scene recomputes the low-power state on its first tick.
		 */
		@Override
		public void onDestroy() {
			if (recieverExists) {
				unregisterReceiver(mBatInfoReceiver);
				recieverExists = false;
				previousBatteryLevel = 0;
			}
			System.gc();
			super.onDestroy();
		}

	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void setBackgroundColor() {

		// Maps the background colour name to r, g, b through a table of 26 names: light, medium
		// and dark shades of eight hues, plus Black and White. The default "Medium Blue" gives
		// (0.2, 0.2, 1.0). The match is exact and case-sensitive.
		if (backColor.equals("Light Blue")) {
			r = 0f;
			g = .749f;
			b = 1.0f;
		} else if (backColor.equals("Medium Blue")) {
			r = 0.2f;
			g = 0.2f;
			b = 1.0f;
		} else if (backColor.equals("Dark Blue")) {
			r = 0.0f;
			g = 0.0f;
			b = 0.4f;
		} else if (backColor.equals("Light Green")) {
			r = 0.678f;
			g = 1.0f;
			b = 0.184f;
		} else if (backColor.equals("Medium Green")) {
			r = 0.196f;
			g = 0.804f;
			b = 0.196f;
		} else if (backColor.equals("Dark Green")) {
			r = 0.133f;
			g = 0.545f;
			b = 0.133f;
		} else if (backColor.equals("Light Red")) {
			r = 0.941f;
			g = 0.502f;
			b = 0.502f;
		} else if (backColor.equals("Medium Red")) {
			r = 1.0f;
			g = 0.0f;
			b = 0.0f;
		} else if (backColor.equals("Dark Red")) {
			r = 0.698f;
			g = 0.133f;
			b = 0.133f;
		} else if (backColor.equals("Light Purple")) {
			r = .933f;
			g = .510f;
			b = .933f;
		} else if (backColor.equals("Medium Purple")) {
			r = 0.600f;
			g = 0.196f;
			b = 0.800f;
		} else if (backColor.equals("Dark Purple")) {
			r = 0.580f;
			g = 0.0f;
			b = 0.827f;
		} else if (backColor.equals("Light Orange")) {
			r = 1.0f;
			g = 0.627f;
			b = 0.478f;
		} else if (backColor.equals("Medium Orange")) {
			r = 1.0f;
			g = 0.647f;
			b = 0.0f;
		} else if (backColor.equals("Dark Orange")) {
			r = 1.0f;
			g = 0.549f;
			b = 0.0f;
		} else if (backColor.equals("Light Yellow")) {
			r = 1.0f;
			g = 1.0f;
			b = 0.878f;
		} else if (backColor.equals("Medium Yellow")) {
			r = 1.0f;
			g = 1.0f;
			b = 0.0f;
		} else if (backColor.equals("Dark Yellow")) {
			r = 0.933f;
			g = 0.867f;
			b = 0.510f;
		} else if (backColor.equals("Light Grey")) {
			r = 0.827f;
			g = 0.827f;
			b = 0.827f;
		} else if (backColor.equals("Medium Grey")) {
			r = 0.745f;
			g = 0.745f;
			b = 0.745f;
		} else if (backColor.equals("Dark Grey")) {
			r = 0.412f;
			g = 0.412f;
			b = 0.412f;
		} else if (backColor.equals("Light Brown")) {
			r = .804f;
			g = .522f;
			b = .247f;
		} else if (backColor.equals("Medium Brown")) {
			r = .745f;
			g = .322f;
			b = .176f;
		} else if (backColor.equals("Dark Brown")) {
			r = .515f;
			g = .271f;
			b = .075f;
		} else if (backColor.equals("Black")) {
			r = 0.0f;
			g = 0.0f;
			b = 0.0f;
		} else if (backColor.equals("White")) {
			r = 1.0f;
			g = 1.0f;
			b = 1.0f;
		}
	}

	/**
	 * Uses the same 26-name table for the innermost core; the triple is applied when a core set is
	 * built and by core1's timer after a change. The default "Light Blue" gives (0, 0.749, 1.0).
	 */
	public void setCore1Color() {
		if (core1Color.equals("Light Blue")) {
			core1r = 0f;
			core1g = .749f;
			core1b = 1.0f;
		} else if (core1Color.equals("Medium Blue")) {
			core1r = 0.2f;
			core1g = 0.2f;
			core1b = 1.0f;
		} else if (core1Color.equals("Dark Blue")) {
			core1r = 0.0f;
			core1g = 0.0f;
			core1b = 0.4f;
		} else if (core1Color.equals("Light Green")) {
			core1r = 0.678f;
			core1g = 1.0f;
			core1b = 0.184f;
		} else if (core1Color.equals("Medium Green")) {
			core1r = 0.196f;
			core1g = 0.804f;
			core1b = 0.196f;
		} else if (core1Color.equals("Dark Green")) {
			core1r = 0.133f;
			core1g = 0.545f;
			core1b = 0.133f;
		} else if (core1Color.equals("Light Red")) {
			core1r = 0.941f;
			core1g = 0.502f;
			core1b = 0.502f;
		} else if (core1Color.equals("Medium Red")) {
			core1r = 1.0f;
			core1g = 0.0f;
			core1b = 0.0f;
		} else if (core1Color.equals("Dark Red")) {
			core1r = 0.698f;
			core1g = 0.133f;
			core1b = 0.133f;
		} else if (core1Color.equals("Light Purple")) {
			core1r = .933f;
			core1g = .510f;
			core1b = .933f;
		} else if (core1Color.equals("Medium Purple")) {
			core1r = 0.600f;
			core1g = 0.196f;
			core1b = 0.800f;
		} else if (core1Color.equals("Dark Purple")) {
			core1r = 0.580f;
			core1g = 0.0f;
			core1b = 0.827f;
		} else if (core1Color.equals("Light Orange")) {
			core1r = 1.0f;
			core1g = 0.627f;
			core1b = 0.478f;
		} else if (core1Color.equals("Medium Orange")) {
			core1r = 1.0f;
			core1g = 0.647f;
			core1b = 0.0f;
		} else if (core1Color.equals("Dark Orange")) {
			core1r = 1.0f;
			core1g = 0.549f;
			core1b = 0.0f;
		} else if (core1Color.equals("Light Yellow")) {
			core1r = 1.0f;
			core1g = 1.0f;
			core1b = 0.878f;
		} else if (core1Color.equals("Medium Yellow")) {
			core1r = 1.0f;
			core1g = 1.0f;
			core1b = 0.0f;
		} else if (core1Color.equals("Dark Yellow")) {
			core1r = 0.933f;
			core1g = 0.867f;
			core1b = 0.510f;
		} else if (core1Color.equals("Light Grey")) {
			core1r = 0.827f;
			core1g = 0.827f;
			core1b = 0.827f;
		} else if (core1Color.equals("Medium Grey")) {
			core1r = 0.745f;
			core1g = 0.745f;
			core1b = 0.745f;
		} else if (core1Color.equals("Dark Grey")) {
			core1r = 0.412f;
			core1g = 0.412f;
			core1b = 0.412f;
		} else if (core1Color.equals("Light Brown")) {
			core1r = .804f;
			core1g = .522f;
			core1b = .247f;
		} else if (core1Color.equals("Medium Brown")) {
			core1r = .745f;
			core1g = .322f;
			core1b = .176f;
		} else if (core1Color.equals("Dark Brown")) {
			core1r = .515f;
			core1g = .271f;
			core1b = .075f;
		} else if (core1Color.equals("Black")) {
			core1r = 0.0f;
			core1g = 0.0f;
			core1b = 0.0f;
		} else if (core1Color.equals("White")) {
			core1r = 1.0f;
			core1g = 1.0f;
			core1b = 1.0f;
		}
	}

	/**
	 * Uses the same name table for the middle core; core2's timer applies the triple once
	 * core2PrefsChanged is set.
	 */
	public void setCore2Color() {

		if (core2Color.equals("Light Blue")) {
			core2r = 0f;
			core2g = .749f;
			core2b = 1.0f;
		} else if (core2Color.equals("Medium Blue")) {
			core2r = 0.2f;
			core2g = 0.2f;
			core2b = 1.0f;
		} else if (core2Color.equals("Dark Blue")) {
			core2r = 0.0f;
			core2g = 0.0f;
			core2b = 0.4f;
		} else if (core2Color.equals("Light Green")) {
			core2r = 0.678f;
			core2g = 1.0f;
			core2b = 0.184f;
		} else if (core2Color.equals("Medium Green")) {
			core2r = 0.196f;
			core2g = 0.804f;
			core2b = 0.196f;
		} else if (core2Color.equals("Dark Green")) {
			core2r = 0.133f;
			core2g = 0.545f;
			core2b = 0.133f;
		} else if (core2Color.equals("Light Red")) {
			core2r = 0.941f;
			core2g = 0.502f;
			core2b = 0.502f;
		} else if (core2Color.equals("Medium Red")) {
			core2r = 1.0f;
			core2g = 0.0f;
			core2b = 0.0f;
		} else if (core2Color.equals("Dark Red")) {
			core2r = 0.698f;
			core2g = 0.133f;
			core2b = 0.133f;
		} else if (core2Color.equals("Light Purple")) {
			core2r = .933f;
			core2g = .510f;
			core2b = .933f;
		} else if (core2Color.equals("Medium Purple")) {
			core2r = 0.600f;
			core2g = 0.196f;
			core2b = 0.800f;
		} else if (core2Color.equals("Dark Purple")) {
			core2r = 0.580f;
			core2g = 0.0f;
			core2b = 0.827f;
		} else if (core2Color.equals("Light Orange")) {
			core2r = 1.0f;
			core2g = 0.627f;
			core2b = 0.478f;
		} else if (core2Color.equals("Medium Orange")) {
			core2r = 1.0f;
			core2g = 0.647f;
			core2b = 0.0f;
		} else if (core2Color.equals("Dark Orange")) {
			core2r = 1.0f;
			core2g = 0.549f;
			core2b = 0.0f;
		} else if (core2Color.equals("Light Yellow")) {
			core2r = 1.0f;
			core2g = 1.0f;
			core2b = 0.878f;
		} else if (core2Color.equals("Medium Yellow")) {
			core2r = 1.0f;
			core2g = 1.0f;
			core2b = 0.0f;
		} else if (core2Color.equals("Dark Yellow")) {
			core2r = 0.933f;
			core2g = 0.867f;
			core2b = 0.510f;
		} else if (core2Color.equals("Light Grey")) {
			core2r = 0.827f;
			core2g = 0.827f;
			core2b = 0.827f;
		} else if (core2Color.equals("Medium Grey")) {
			core2r = 0.745f;
			core2g = 0.745f;
			core2b = 0.745f;
		} else if (core2Color.equals("Dark Grey")) {
			core2r = 0.412f;
			core2g = 0.412f;
			core2b = 0.412f;
		} else if (core2Color.equals("Light Brown")) {
			core2r = .804f;
			core2g = .522f;
			core2b = .247f;
		} else if (core2Color.equals("Medium Brown")) {
			core2r = .745f;
			core2g = .322f;
			core2b = .176f;
		} else if (core2Color.equals("Dark Brown")) {
			core2r = .515f;
			core2g = .271f;
			core2b = .075f;
		} else if (core2Color.equals("Black")) {
			core2r = 0.0f;
			core2g = 0.0f;
			core2b = 0.0f;
		} else if (core2Color.equals("White")) {
			core2r = 1.0f;
			core2g = 1.0f;
			core2b = 1.0f;
		}
	}

	/**
	 * Uses the same name table for the outer core layer; core3's timer applies it after a change,
	 * and loadCoreRegions applies it on every rebuild.
	 */
	public void setCore3Color() {
		if (core3Color.equals("Light Blue")) {
			core3r = 0f;
			core3g = .749f;
			core3b = 1.0f;
		} else if (core3Color.equals("Medium Blue")) {
			core3r = 0.2f;
			core3g = 0.2f;
			core3b = 1.0f;
		} else if (core3Color.equals("Dark Blue")) {
			core3r = 0.0f;
			core3g = 0.0f;
			core3b = 0.4f;
		} else if (core3Color.equals("Light Green")) {
			core3r = 0.678f;
			core3g = 1.0f;
			core3b = 0.184f;
		} else if (core3Color.equals("Medium Green")) {
			core3r = 0.196f;
			core3g = 0.804f;
			core3b = 0.196f;
		} else if (core3Color.equals("Dark Green")) {
			core3r = 0.133f;
			core3g = 0.545f;
			core3b = 0.133f;
		} else if (core3Color.equals("Light Red")) {
			core3r = 0.941f;
			core3g = 0.502f;
			core3b = 0.502f;
		} else if (core3Color.equals("Medium Red")) {
			core3r = 1.0f;
			core3g = 0.0f;
			core3b = 0.0f;
		} else if (core3Color.equals("Dark Red")) {
			core3r = 0.698f;
			core3g = 0.133f;
			core3b = 0.133f;
		} else if (core3Color.equals("Light Purple")) {
			core3r = .933f;
			core3g = .510f;
			core3b = .933f;
		} else if (core3Color.equals("Medium Purple")) {
			core3r = 0.600f;
			core3g = 0.196f;
			core3b = 0.800f;
		} else if (core3Color.equals("Dark Purple")) {
			core3r = 0.580f;
			core3g = 0.0f;
			core3b = 0.827f;
		} else if (core3Color.equals("Light Orange")) {
			core3r = 1.0f;
			core3g = 0.627f;
			core3b = 0.478f;
		} else if (core3Color.equals("Medium Orange")) {
			core3r = 1.0f;
			core3g = 0.647f;
			core3b = 0.0f;
		} else if (core3Color.equals("Dark Orange")) {
			core3r = 1.0f;
			core3g = 0.549f;
			core3b = 0.0f;
		} else if (core3Color.equals("Light Yellow")) {
			core3r = 1.0f;
			core3g = 1.0f;
			core3b = 0.878f;
		} else if (core3Color.equals("Medium Yellow")) {
			core3r = 1.0f;
			core3g = 1.0f;
			core3b = 0.0f;
		} else if (core3Color.equals("Dark Yellow")) {
			core3r = 0.933f;
			core3g = 0.867f;
			core3b = 0.510f;
		} else if (core3Color.equals("Light Grey")) {
			core3r = 0.827f;
			core3g = 0.827f;
			core3b = 0.827f;
		} else if (core3Color.equals("Medium Grey")) {
			core3r = 0.745f;
			core3g = 0.745f;
			core3b = 0.745f;
		} else if (core3Color.equals("Dark Grey")) {
			core3r = 0.412f;
			core3g = 0.412f;
			core3b = 0.412f;
		} else if (core3Color.equals("Light Brown")) {
			core3r = .804f;
			core3g = .522f;
			core3b = .247f;
		} else if (core3Color.equals("Medium Brown")) {
			core3r = .745f;
			core3g = .322f;
			core3b = .176f;
		} else if (core3Color.equals("Dark Brown")) {
			core3r = .515f;
			core3g = .271f;
			core3b = .075f;
		} else if (core3Color.equals("Black")) {
			core3r = 0.0f;
			core3g = 0.0f;
			core3b = 0.0f;
		} else if (core3Color.equals("White")) {
			core3r = 1.0f;
			core3g = 1.0f;
			core3b = 1.0f;
		}
	}

	/**
	 * Uses the same name table for the pulsing ring; the ring's timer applies it only while
	 * outerCorePrefsChanged is set. The default "Medium Blue" gives (0.2, 0.2, 1.0).
	 */
	public void setOuterCoreColor() {
		if (outerCoreColor.equals("Light Blue")) {
			outerCorer = 0f;
			outerCoreg = .749f;
			outerCoreb = 1.0f;
		} else if (outerCoreColor.equals("Medium Blue")) {
			outerCorer = 0.2f;
			outerCoreg = 0.2f;
			outerCoreb = 1.0f;
		} else if (outerCoreColor.equals("Dark Blue")) {
			outerCorer = 0.0f;
			outerCoreg = 0.0f;
			outerCoreb = 0.4f;
		} else if (outerCoreColor.equals("Light Green")) {
			outerCorer = 0.678f;
			outerCoreg = 1.0f;
			outerCoreb = 0.184f;
		} else if (outerCoreColor.equals("Medium Green")) {
			outerCorer = 0.196f;
			outerCoreg = 0.804f;
			outerCoreb = 0.196f;
		} else if (outerCoreColor.equals("Dark Green")) {
			outerCorer = 0.133f;
			outerCoreg = 0.545f;
			outerCoreb = 0.133f;
		} else if (outerCoreColor.equals("Light Red")) {
			outerCorer = 0.941f;
			outerCoreg = 0.502f;
			outerCoreb = 0.502f;
		} else if (outerCoreColor.equals("Medium Red")) {
			outerCorer = 1.0f;
			outerCoreg = 0.0f;
			outerCoreb = 0.0f;
		} else if (outerCoreColor.equals("Dark Red")) {
			outerCorer = 0.698f;
			outerCoreg = 0.133f;
			outerCoreb = 0.133f;
		} else if (outerCoreColor.equals("Light Purple")) {
			outerCorer = .933f;
			outerCoreg = .510f;
			outerCoreb = .933f;
		} else if (outerCoreColor.equals("Medium Purple")) {
			outerCorer = 0.600f;
			outerCoreg = 0.196f;
			outerCoreb = 0.800f;
		} else if (outerCoreColor.equals("Dark Purple")) {
			outerCorer = 0.580f;
			outerCoreg = 0.0f;
			outerCoreb = 0.827f;
		} else if (outerCoreColor.equals("Light Orange")) {
			outerCorer = 1.0f;
			outerCoreg = 0.627f;
			outerCoreb = 0.478f;
		} else if (outerCoreColor.equals("Medium Orange")) {
			outerCorer = 1.0f;
			outerCoreg = 0.647f;
			outerCoreb = 0.0f;
		} else if (outerCoreColor.equals("Dark Orange")) {
			outerCorer = 1.0f;
			outerCoreg = 0.549f;
			outerCoreb = 0.0f;
		} else if (outerCoreColor.equals("Light Yellow")) {
			outerCorer = 1.0f;
			outerCoreg = 1.0f;
			outerCoreb = 0.878f;
		} else if (outerCoreColor.equals("Medium Yellow")) {
			outerCorer = 1.0f;
			outerCoreg = 1.0f;
			outerCoreb = 0.0f;
		} else if (outerCoreColor.equals("Dark Yellow")) {
			outerCorer = 0.933f;
			outerCoreg = 0.867f;
			outerCoreb = 0.510f;
		} else if (outerCoreColor.equals("Light Grey")) {
			outerCorer = 0.827f;
			outerCoreg = 0.827f;
			outerCoreb = 0.827f;
		} else if (outerCoreColor.equals("Medium Grey")) {
			outerCorer = 0.745f;
			outerCoreg = 0.745f;
			outerCoreb = 0.745f;
		} else if (outerCoreColor.equals("Dark Grey")) {
			outerCorer = 0.412f;
			outerCoreg = 0.412f;
			outerCoreb = 0.412f;
		} else if (outerCoreColor.equals("Light Brown")) {
			outerCorer = .804f;
			outerCoreg = .522f;
			outerCoreb = .247f;
		} else if (outerCoreColor.equals("Medium Brown")) {
			outerCorer = .745f;
			outerCoreg = .322f;
			outerCoreb = .176f;
		} else if (outerCoreColor.equals("Dark Brown")) {
			outerCorer = .515f;
			outerCoreg = .271f;
			outerCoreb = .075f;
		} else if (outerCoreColor.equals("Black")) {
			outerCorer = 0.0f;
			outerCoreg = 0.0f;
			outerCoreb = 0.0f;
		} else if (outerCoreColor.equals("White")) {
			outerCorer = 1.0f;
			outerCoreg = 1.0f;
			outerCoreb = 1.0f;
		}
	}

	/**
	 * Uses the same name table for the particles; each particle's timer reapplies the triple every
	 * second, so no flag is needed. The default "Medium Blue" gives (0.2, 0.2, 1.0).
	 */
	public void setParticleColor() {

		if (particleColor.equals("Light Blue")) {
			pr = 0f;
			pg = .749f;
			pb = 1.0f;
		} else if (particleColor.equals("Medium Blue")) {
			pr = 0.2f;
			pg = 0.2f;
			pb = 1.0f;
		} else if (particleColor.equals("Dark Blue")) {
			pr = 0.0f;
			pg = 0.0f;
			pb = 0.4f;
		} else if (particleColor.equals("Light Green")) {
			pr = 0.678f;
			pg = 1.0f;
			pb = 0.184f;
		} else if (particleColor.equals("Medium Green")) {
			pr = 0.196f;
			pg = 0.804f;
			pb = 0.196f;
		} else if (particleColor.equals("Dark Green")) {
			pr = 0.133f;
			pg = 0.545f;
			pb = 0.133f;
		} else if (particleColor.equals("Light Red")) {
			pr = 0.941f;
			pg = 0.502f;
			pb = 0.502f;
		} else if (particleColor.equals("Medium Red")) {
			pr = 1.0f;
			pg = 0.0f;
			pb = 0.0f;
		} else if (particleColor.equals("Dark Red")) {
			pr = 0.698f;
			pg = 0.133f;
			pb = 0.133f;
		} else if (particleColor.equals("Light Purple")) {
			pr = .933f;
			pg = .510f;
			pb = .933f;
		} else if (particleColor.equals("Medium Purple")) {
			pr = 0.600f;
			pg = 0.196f;
			pb = 0.800f;
		} else if (particleColor.equals("Dark Purple")) {
			pr = 0.580f;
			pg = 0.0f;
			pb = 0.827f;
		} else if (particleColor.equals("Light Orange")) {
			pr = 1.0f;
			pg = 0.627f;
			pb = 0.478f;
		} else if (particleColor.equals("Medium Orange")) {
			pr = 1.0f;
			pg = 0.647f;
			pb = 0.0f;
		} else if (particleColor.equals("Dark Orange")) {
			pr = 1.0f;
			pg = 0.549f;
			pb = 0.0f;
		} else if (particleColor.equals("Light Yellow")) {
			pr = 1.0f;
			pg = 1.0f;
			pb = 0.878f;
		} else if (particleColor.equals("Medium Yellow")) {
			pr = 1.0f;
			pg = 1.0f;
			pb = 0.0f;
		} else if (particleColor.equals("Dark Yellow")) {
			pr = 0.933f;
			pg = 0.867f;
			pb = 0.510f;
		} else if (particleColor.equals("Light Grey")) {
			pr = 0.827f;
			pg = 0.827f;
			pb = 0.827f;
		} else if (particleColor.equals("Medium Grey")) {
			pr = 0.745f;
			pg = 0.745f;
			pb = 0.745f;
		} else if (particleColor.equals("Dark Grey")) {
			pr = 0.412f;
			pg = 0.412f;
			pb = 0.412f;
		} else if (particleColor.equals("Light Brown")) {
			pr = .804f;
			pg = .522f;
			pb = .247f;
		} else if (particleColor.equals("Medium Brown")) {
			pr = .745f;
			pg = .322f;
			pb = .176f;
		} else if (particleColor.equals("Dark Brown")) {
			pr = .515f;
			pg = .271f;
			pb = .075f;
		} else if (particleColor.equals("Black")) {
			pr = 0.0f;
			pg = 0.0f;
			pb = 0.0f;
		} else if (particleColor.equals("White")) {
			pr = 1.0f;
			pg = 1.0f;
			pb = 1.0f;
		}

	}

	/**
	 * Uses the same name table for the gauge and level marker, which both reapply the triple every
	 * second.
	 */
	public void setGaugeColor() {

		if (gaugeColor.equals("Light Blue")) {
			gauger = 0f;
			gaugeg = .749f;
			gaugeb = 1.0f;
		} else if (gaugeColor.equals("Medium Blue")) {
			gauger = 0.2f;
			gaugeg = 0.2f;
			gaugeb = 1.0f;
		} else if (gaugeColor.equals("Dark Blue")) {
			gauger = 0.0f;
			gaugeg = 0.0f;
			gaugeb = 0.4f;
		} else if (gaugeColor.equals("Light Green")) {
			gauger = 0.678f;
			gaugeg = 1.0f;
			gaugeb = 0.184f;
		} else if (gaugeColor.equals("Medium Green")) {
			gauger = 0.196f;
			gaugeg = 0.804f;
			gaugeb = 0.196f;
		} else if (gaugeColor.equals("Dark Green")) {
			gauger = 0.133f;
			gaugeg = 0.545f;
			gaugeb = 0.133f;
		} else if (gaugeColor.equals("Light Red")) {
			gauger = 0.941f;
			gaugeg = 0.502f;
			gaugeb = 0.502f;
		} else if (gaugeColor.equals("Medium Red")) {
			gauger = 1.0f;
			gaugeg = 0.0f;
			gaugeb = 0.0f;
		} else if (gaugeColor.equals("Dark Red")) {
			gauger = 0.698f;
			gaugeg = 0.133f;
			gaugeb = 0.133f;
		} else if (gaugeColor.equals("Light Purple")) {
			gauger = .933f;
			gaugeg = .510f;
			gaugeb = .933f;
		} else if (gaugeColor.equals("Medium Purple")) {
			gauger = 0.600f;
			gaugeg = 0.196f;
			gaugeb = 0.800f;
		} else if (gaugeColor.equals("Dark Purple")) {
			gauger = 0.580f;
			gaugeg = 0.0f;
			gaugeb = 0.827f;
		} else if (gaugeColor.equals("Light Orange")) {
			gauger = 1.0f;
			gaugeg = 0.627f;
			gaugeb = 0.478f;
		} else if (gaugeColor.equals("Medium Orange")) {
			gauger = 1.0f;
			gaugeg = 0.647f;
			gaugeb = 0.0f;
		} else if (gaugeColor.equals("Dark Orange")) {
			gauger = 1.0f;
			gaugeg = 0.549f;
			gaugeb = 0.0f;
		} else if (gaugeColor.equals("Light Yellow")) {
			gauger = 1.0f;
			gaugeg = 1.0f;
			gaugeb = 0.878f;
		} else if (gaugeColor.equals("Medium Yellow")) {
			gauger = 1.0f;
			gaugeg = 1.0f;
			gaugeb = 0.0f;
		} else if (gaugeColor.equals("Dark Yellow")) {
			gauger = 0.933f;
			gaugeg = 0.867f;
			gaugeb = 0.510f;
		} else if (gaugeColor.equals("Light Grey")) {
			gauger = 0.827f;
			gaugeg = 0.827f;
			gaugeb = 0.827f;
		} else if (gaugeColor.equals("Medium Grey")) {
			gauger = 0.745f;
			gaugeg = 0.745f;
			gaugeb = 0.745f;
		} else if (gaugeColor.equals("Dark Grey")) {
			gauger = 0.412f;
			gaugeg = 0.412f;
			gaugeb = 0.412f;
		} else if (gaugeColor.equals("Light Brown")) {
			gauger = .804f;
			gaugeg = .522f;
			gaugeb = .247f;
		} else if (gaugeColor.equals("Medium Brown")) {
			gauger = .745f;
			gaugeg = .322f;
			gaugeb = .176f;
		} else if (gaugeColor.equals("Dark Brown")) {
			gauger = .515f;
			gaugeg = .271f;
			gaugeb = .075f;
		} else if (gaugeColor.equals("Black")) {
			gauger = 0.0f;
			gaugeg = 0.0f;
			gaugeb = 0.0f;
		} else if (gaugeColor.equals("White")) {
			gauger = 1.0f;
			gaugeg = 1.0f;
			gaugeb = 1.0f;
		}

	}

	/**
	 * Uses the same name table for the four text lines; the status timer applies it only while
	 * textPrefsChanged is set.
	 */
	public void setTextColor() {
		if (textColor.equals("Light Blue")) {
			textr = 0f;
			textg = .749f;
			textb = 1.0f;
		} else if (textColor.equals("Medium Blue")) {
			textr = 0.2f;
			textg = 0.2f;
			textb = 1.0f;
		} else if (textColor.equals("Dark Blue")) {
			textr = 0.0f;
			textg = 0.0f;
			textb = 0.4f;
		} else if (textColor.equals("Light Green")) {
			textr = 0.678f;
			textg = 1.0f;
			textb = 0.184f;
		} else if (textColor.equals("Medium Green")) {
			textr = 0.196f;
			textg = 0.804f;
			textb = 0.196f;
		} else if (textColor.equals("Dark Green")) {
			textr = 0.133f;
			textg = 0.545f;
			textb = 0.133f;
		} else if (textColor.equals("Light Red")) {
			textr = 0.941f;
			textg = 0.502f;
			textb = 0.502f;
		} else if (textColor.equals("Medium Red")) {
			textr = 1.0f;
			textg = 0.0f;
			textb = 0.0f;
		} else if (textColor.equals("Dark Red")) {
			textr = 0.698f;
			textg = 0.133f;
			textb = 0.133f;
		} else if (textColor.equals("Light Purple")) {
			textr = .933f;
			textg = .510f;
			textb = .933f;
		} else if (textColor.equals("Medium Purple")) {
			textr = 0.600f;
			textg = 0.196f;
			textb = 0.800f;
		} else if (textColor.equals("Dark Purple")) {
			textr = 0.580f;
			textg = 0.0f;
			textb = 0.827f;
		} else if (textColor.equals("Light Orange")) {
			textr = 1.0f;
			textg = 0.627f;
			textb = 0.478f;
		} else if (textColor.equals("Medium Orange")) {
			textr = 1.0f;
			textg = 0.647f;
			textb = 0.0f;
		} else if (textColor.equals("Dark Orange")) {
			textr = 1.0f;
			textg = 0.549f;
			textb = 0.0f;
		} else if (textColor.equals("Light Yellow")) {
			textr = 1.0f;
			textg = 1.0f;
			textb = 0.878f;
		} else if (textColor.equals("Medium Yellow")) {
			textr = 1.0f;
			textg = 1.0f;
			textb = 0.0f;
		} else if (textColor.equals("Dark Yellow")) {
			textr = 0.933f;
			textg = 0.867f;
			textb = 0.510f;
		} else if (textColor.equals("Light Grey")) {
			textr = 0.827f;
			textg = 0.827f;
			textb = 0.827f;
		} else if (textColor.equals("Medium Grey")) {
			textr = 0.745f;
			textg = 0.745f;
			textb = 0.745f;
		} else if (textColor.equals("Dark Grey")) {
			textr = 0.412f;
			textg = 0.412f;
			textb = 0.412f;
		} else if (textColor.equals("Light Brown")) {
			textr = .804f;
			textg = .522f;
			textb = .247f;
		} else if (textColor.equals("Medium Brown")) {
			textr = .745f;
			textg = .322f;
			textb = .176f;
		} else if (textColor.equals("Dark Brown")) {
			textr = .515f;
			textg = .271f;
			textb = .075f;
		} else if (textColor.equals("Black")) {
			textr = 0.0f;
			textg = 0.0f;
			textb = 0.0f;
		} else if (textColor.equals("White")) {
			textr = 1.0f;
			textg = 1.0f;
			textb = 1.0f;
		}
	}

	/**
	 * Uses the same name table for the glow's normal tint, used whenever the battery is not low.
	 */
	public void setCoreGlowColor() {
		if (coreGlowColor.equals("Light Blue")) {
			glowr = 0f;
			glowg = .749f;
			glowb = 1.0f;
		} else if (coreGlowColor.equals("Medium Blue")) {
			glowr = 0.2f;
			glowg = 0.2f;
			glowb = 1.0f;
		} else if (coreGlowColor.equals("Dark Blue")) {
			glowr = 0.0f;
			glowg = 0.0f;
			glowb = 0.4f;
		} else if (coreGlowColor.equals("Light Green")) {
			glowr = 0.678f;
			glowg = 1.0f;
			glowb = 0.184f;
		} else if (coreGlowColor.equals("Medium Green")) {
			glowr = 0.196f;
			glowg = 0.804f;
			glowb = 0.196f;
		} else if (coreGlowColor.equals("Dark Green")) {
			glowr = 0.133f;
			glowg = 0.545f;
			glowb = 0.133f;
		} else if (coreGlowColor.equals("Light Red")) {
			glowr = 0.941f;
			glowg = 0.502f;
			glowb = 0.502f;
		} else if (coreGlowColor.equals("Medium Red")) {
			glowr = 1.0f;
			glowg = 0.0f;
			glowb = 0.0f;
		} else if (coreGlowColor.equals("Dark Red")) {
			glowr = 0.698f;
			glowg = 0.133f;
			glowb = 0.133f;
		} else if (coreGlowColor.equals("Light Purple")) {
			glowr = .933f;
			glowg = .510f;
			glowb = .933f;
		} else if (coreGlowColor.equals("Medium Purple")) {
			glowr = 0.600f;
			glowg = 0.196f;
			glowb = 0.800f;
		} else if (coreGlowColor.equals("Dark Purple")) {
			glowr = 0.580f;
			glowg = 0.0f;
			glowb = 0.827f;
		} else if (coreGlowColor.equals("Light Orange")) {
			glowr = 1.0f;
			glowg = 0.627f;
			glowb = 0.478f;
		} else if (coreGlowColor.equals("Medium Orange")) {
			glowr = 1.0f;
			glowg = 0.647f;
			glowb = 0.0f;
		} else if (coreGlowColor.equals("Dark Orange")) {
			glowr = 1.0f;
			glowg = 0.549f;
			glowb = 0.0f;
		} else if (coreGlowColor.equals("Light Yellow")) {
			glowr = 1.0f;
			glowg = 1.0f;
			glowb = 0.878f;
		} else if (coreGlowColor.equals("Medium Yellow")) {
			glowr = 1.0f;
			glowg = 1.0f;
			glowb = 0.0f;
		} else if (coreGlowColor.equals("Dark Yellow")) {
			glowr = 0.933f;
			glowg = 0.867f;
			glowb = 0.510f;
		} else if (coreGlowColor.equals("Light Grey")) {
			glowr = 0.827f;
			glowg = 0.827f;
			glowb = 0.827f;
		} else if (coreGlowColor.equals("Medium Grey")) {
			glowr = 0.745f;
			glowg = 0.745f;
			glowb = 0.745f;
		} else if (coreGlowColor.equals("Dark Grey")) {
			glowr = 0.412f;
			glowg = 0.412f;
			glowb = 0.412f;
		} else if (coreGlowColor.equals("Light Brown")) {
			glowr = .804f;
			glowg = .522f;
			glowb = .247f;
		} else if (coreGlowColor.equals("Medium Brown")) {
			glowr = .745f;
			glowg = .322f;
			glowb = .176f;
		} else if (coreGlowColor.equals("Dark Brown")) {
			glowr = .515f;
			glowg = .271f;
			glowb = .075f;
		} else if (coreGlowColor.equals("Black")) {
			glowr = 0.0f;
			glowg = 0.0f;
			glowb = 0.0f;
		} else if (coreGlowColor.equals("White")) {
			glowr = 1.0f;
			glowg = 1.0f;
			glowb = 1.0f;
		}
	}

	/**
	 * Uses the same name table for the low-battery glow tint, used only when the effect is enabled
	 * and the level is at or below lowPowerGlowValue. The default "Medium Red" gives (1.0, 0, 0).
	 */
	public void setLowPowerGlowColor() {
		if (lowPowerGlowColor.equals("Light Blue")) {
			lowr = 0f;
			lowg = .749f;
			lowb = 1.0f;
		} else if (lowPowerGlowColor.equals("Medium Blue")) {
			lowr = 0.2f;
			lowg = 0.2f;
			lowb = 1.0f;
		} else if (lowPowerGlowColor.equals("Dark Blue")) {
			lowr = 0.0f;
			lowg = 0.0f;
			lowb = 0.4f;
		} else if (lowPowerGlowColor.equals("Light Green")) {
			lowr = 0.678f;
			lowg = 1.0f;
			lowb = 0.184f;
		} else if (lowPowerGlowColor.equals("Medium Green")) {
			lowr = 0.196f;
			lowg = 0.804f;
			lowb = 0.196f;
		} else if (lowPowerGlowColor.equals("Dark Green")) {
			lowr = 0.133f;
			lowg = 0.545f;
			lowb = 0.133f;
		} else if (lowPowerGlowColor.equals("Light Red")) {
			lowr = 0.941f;
			lowg = 0.502f;
			lowb = 0.502f;
		} else if (lowPowerGlowColor.equals("Medium Red")) {
			lowr = 1.0f;
			lowg = 0.0f;
			lowb = 0.0f;
		} else if (lowPowerGlowColor.equals("Dark Red")) {
			lowr = 0.698f;
			lowg = 0.133f;
			lowb = 0.133f;
		} else if (lowPowerGlowColor.equals("Light Purple")) {
			lowr = .933f;
			lowg = .510f;
			lowb = .933f;
		} else if (lowPowerGlowColor.equals("Medium Purple")) {
			lowr = 0.600f;
			lowg = 0.196f;
			lowb = 0.800f;
		} else if (lowPowerGlowColor.equals("Dark Purple")) {
			lowr = 0.580f;
			lowg = 0.0f;
			lowb = 0.827f;
		} else if (lowPowerGlowColor.equals("Light Orange")) {
			lowr = 1.0f;
			lowg = 0.627f;
			lowb = 0.478f;
		} else if (lowPowerGlowColor.equals("Medium Orange")) {
			lowr = 1.0f;
			lowg = 0.647f;
			lowb = 0.0f;
		} else if (lowPowerGlowColor.equals("Dark Orange")) {
			lowr = 1.0f;
			lowg = 0.549f;
			lowb = 0.0f;
		} else if (lowPowerGlowColor.equals("Light Yellow")) {
			lowr = 1.0f;
			lowg = 1.0f;
			lowb = 0.878f;
		} else if (lowPowerGlowColor.equals("Medium Yellow")) {
			lowr = 1.0f;
			lowg = 1.0f;
			lowb = 0.0f;
		} else if (lowPowerGlowColor.equals("Dark Yellow")) {
			lowr = 0.933f;
			lowg = 0.867f;
			lowb = 0.510f;
		} else if (lowPowerGlowColor.equals("Light Grey")) {
			lowr = 0.827f;
			lowg = 0.827f;
			lowb = 0.827f;
		} else if (lowPowerGlowColor.equals("Medium Grey")) {
			lowr = 0.745f;
			lowg = 0.745f;
			lowb = 0.745f;
		} else if (lowPowerGlowColor.equals("Dark Grey")) {
			lowr = 0.412f;
			lowg = 0.412f;
			lowb = 0.412f;
		} else if (lowPowerGlowColor.equals("Light Brown")) {
			lowr = .804f;
			lowg = .522f;
			lowb = .247f;
		} else if (lowPowerGlowColor.equals("Medium Brown")) {
			lowr = .745f;
			lowg = .322f;
			lowb = .176f;
		} else if (lowPowerGlowColor.equals("Dark Brown")) {
			lowr = .515f;
			lowg = .271f;
			lowb = .075f;
		} else if (lowPowerGlowColor.equals("Black")) {
			lowr = 0.0f;
			lowg = 0.0f;
			lowb = 0.0f;
		} else if (lowPowerGlowColor.equals("White")) {
			lowr = 1.0f;
			lowg = 1.0f;
			lowb = 1.0f;
		}
	}

	/**
	 * Static access to the flag that onCreateEngine sets and onVisibilityChanged consumes.
	 */
	public static boolean isReload() {
		return reload;
	}

	public static void setReload(boolean reload) {
		MainActivity.reload = reload;
	}

}
