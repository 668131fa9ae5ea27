/*
 * Shared steps for the wallpaper tests: sending a sticky battery broadcast, creating the
 * MainActivity service, advancing its AndEngine engine by calling onUpdate directly, choosing
 * settings on a LiveWallpaperSettings screen, and finding scene parts by asset path or type. A
 * test calls start first, because service stays null until then and every finder reads
 * service.mScene. After a setting changes, run must be called so the engine's updates apply it.
 */
package com.qk.batterycorelwpaid;

import android.content.Intent;
import android.os.BatteryManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's part of a phone for the tests: the battery broadcast, the service, the settings
 * screen, and time given to the engine in steps of a tenth of a second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public abstract class WallpaperTestBase {
	/**
	 * Set by start, or by a test that builds the service itself.
	 */
	MainActivity service;
	/**
	 * Built on first use by preference(), once per test instance.
	 */
	private LiveWallpaperSettings settings;

	@SuppressWarnings("deprecation")
	static void battery(int level, int status, int temperature) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
		battery.putExtra(BatteryManager.EXTRA_STATUS, status);
		battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
		battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
	}

	/** Starts the wallpaper on a battery at the level, and lets it read the battery. */
	void start(int level) {
		battery(level, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		service = Robolectric.buildService(MainActivity.class).create().get();
		// Fifty update steps let the wallpaper read the battery before a test asserts anything.
		run(5);
	}

	Engine engine() throws ReflectiveOperationException {
		// mEngine is private in BaseLiveWallpaperService, so it is read by reflection.
		Field engine = BaseLiveWallpaperService.class.getDeclaredField("mEngine");
		engine.setAccessible(true);
		return (Engine) engine.get(service);
	}

	void run(float seconds) {
		try {
			Engine engine = engine();
			// Each step passes 100 ms, so seconds is rounded to tenths. For example, run(0.25f)
			// gives 3 steps and run(0.04f) gives none.
			for (int step = 0; step < Math.round(seconds * 10); step++) {
				engine.onUpdate(100_000_000L);
			}
		} catch (ReflectiveOperationException e) {
			// A reflection failure fails the test as an AssertionError.
			throw new AssertionError(e);
		}
	}

	/** Chooses on the settings screen, as a user would. */
	@SuppressWarnings("deprecation")
	void set(String key, Object value) {
		// The value's type chooses the preference kind: a Boolean means a check box, anything else
		// a list given as a String. A key missing from the screen gives null, and the call then
		// throws.
		Preference preference = preference(key);
		if (value instanceof Boolean) {
			((CheckBoxPreference) preference).setChecked((Boolean) value);
		} else {
			((ListPreference) preference).setValue((String) value);
		}
	}

	@SuppressWarnings("deprecation")
	Preference preference(String key) {
		// Building the screen once keeps every later set call acting on the same activity.
		if (settings == null) {
			settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		}
		return settings.findPreference(key);
	}

	/** The scene's sprite drawn from the asset, or null. */
	Sprite sprite(String asset) {
		// Only the scene's direct children are searched, and the first match wins.
		for (int i = 0; i < service.mScene.getChildCount(); i++) {
			Entity child = service.mScene.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion().getTexture() instanceof AssetBitmapTexture
					&& ((AssetBitmapTexture) ((Sprite) child).getTextureRegion().getTexture()).getAssetPath().equals(asset)) {
				return (Sprite) child;
			}
		}
		return null;
	}

	List<Text> texts() {
		List<Text> texts = new ArrayList<>();
		// Texts are kept in scene order, which the tests read as level, status, voltage and
		// temperature.
		for (int i = 0; i < service.mScene.getChildCount(); i++) {
			if (service.mScene.getChildByIndex(i) instanceof Text) {
				texts.add((Text) service.mScene.getChildByIndex(i));
			}
		}
		return texts;
	}

	/** The sprite group's particles. */
	List<GlowPoints> particles() {
		List<GlowPoints> particles = new ArrayList<>();
		// Children of every direct child are taken as particles, so any grandchild that is not a
		// GlowPoints throws ClassCastException.
		for (int i = 0; i < service.mScene.getChildCount(); i++) {
			Entity child = service.mScene.getChildByIndex(i);
			for (int j = 0; j < child.getChildCount(); j++) {
				particles.add((GlowPoints) child.getChildByIndex(j));
			}
		}
		return particles;
	}

	static void assertColour(Entity entity, float red, float green, float blue) {
		// The tolerance of 0.001 suits colours given to three decimal places.
		org.junit.Assert.assertArrayEquals(new float[] { red, green, blue },
				new float[] { entity.getRed(), entity.getGreen(), entity.getBlue() }, 0.001f);
	}

	static void assertAt(Entity entity, float x, float y) {
		org.junit.Assert.assertArrayEquals(new float[] { x, y }, new float[] { entity.getX(), entity.getY() }, 0.001f);
	}
}
