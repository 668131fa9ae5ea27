/*
 * Checks the edge cases behind the wallpaper's jobs: the band edges of the gauge marker, the
 * low-power threshold, the full colour list, unknown setting values, a screen without a menu key,
 * a landscape display and the preview path. Tests drive the service through WallpaperTestBase as
 * the job tests do. Tests that change a static or shadow flag put it back in a finally block, so
 * later tests start from the default.
 */
package com.qk.batterycorelwpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.os.BatteryManager;
import android.service.wallpaper.WallpaperService;

import java.util.HashSet;
import java.util.Set;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowViewConfiguration;

/** The rules and branches that the jobs rest on. */
public class WallpaperRulesTest extends WallpaperTestBase {

	@Test
	public void markerTakesTheBandOfTheLevelAndStaysAtLevelZero() {
		start(55);
		Sprite marker = sprite("gfx/indicater2.png");
		battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		run(4);
		// Level 0 leaves the marker where level 55 put it, at 387, 180, the spot for 50 to 59.
		assertAt(marker, 387, 180);

		// Each edge comes from another band, so a level that misses its band shows.
		int[][] edges = { { 1, 138, 180 }, { 10, 187, 185 }, { 20, 237, 185 }, { 30, 287, 185 }, { 40, 337, 185 },
				{ 50, 387, 180 }, { 60, 437, 185 }, { 70, 487, 185 }, { 80, 537, 185 }, { 90, 587, 185 },
				{ 100, 637, 180 }, { 9, 138, 180 }, { 19, 187, 185 }, { 29, 237, 185 }, { 39, 287, 185 },
				{ 49, 337, 185 }, { 59, 387, 180 }, { 69, 437, 185 }, { 79, 487, 185 }, { 89, 537, 185 },
				{ 99, 587, 185 } };
		// Each level is sent as a new sticky broadcast and given four seconds. In the table, each
		// band of ten from 10 moves x by 50, levels 1 to 9 sit at 138, and y is 180 only for 1 to
		// 9, 50 to 59 and 100.
		for (int[] edge : edges) {
			battery(edge[0], BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
			run(4);
			assertEquals("level " + edge[0], edge[1], marker.getX(), 0);
			assertEquals("level " + edge[0], edge[2], marker.getY(), 0);
		}
	}

	@Test
	public void fullCountsAsCharging() {
		start(100);
		assertEquals("Status: Not Charging ", texts().get(1).getText());

		// BATTERY_STATUS_FULL shows as Charging, just as BATTERY_STATUS_CHARGING does.
		battery(100, BatteryManager.BATTERY_STATUS_FULL, 300);
		run(4);
		assertEquals("Status: Charging ", texts().get(1).getText());
	}

	@Test
	public void lowPowerGlowAtTheThresholdAndNotAbove() {
		start(30);
		set("lowPowerGlowValue", "30");
		set("enableLowPowerGlowEffect", true);
		// A level equal to lowPowerGlowValue already shows the low-power red.
		run(5);
		assertColour(sprite("gfx/glow.png"), 1, 0, 0);

		battery(31, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		// One percent above it, the glow returns to its normal colour.
		run(6);
		assertColour(sprite("gfx/glow.png"), 0, 0.749f, 1);
	}

	/** Every set...Color method knows the same 26 names, each with its own colour. */
	@Test
	public void everyColourSettingKnowsEveryName() {
		start(50);
		Set<String> colours = new HashSet<>();
		for (String name : service.getResources().getStringArray(R.array.setBackColor_Values)) {
			// Commits each name to all ten colour keys at once. The statics are read right after,
			// without run(), so the change listener must set them during the commit.
			service.mPrefs.edit().putString("backColor", name).putString("core1Color", name)
					.putString("core2Color", name).putString("core3Color", name).putString("outerCoreColor", name)
					.putString("particleColor", name).putString("gaugeColor", name).putString("textColor", name)
					.putString("setCoreGlowColor", name).putString("setLowPowerGlowColor", name).commit();
			// The background's r, g, b, joined as text, is the value every other part must match
			// exactly.
			String colour = MainActivity.r + " " + MainActivity.g + " " + MainActivity.b;
			for (float[] part : new float[][] { { MainActivity.core1r, MainActivity.core1g, MainActivity.core1b },
					{ MainActivity.core2r, MainActivity.core2g, MainActivity.core2b },
					{ MainActivity.core3r, MainActivity.core3g, MainActivity.core3b },
					{ MainActivity.outerCorer, MainActivity.outerCoreg, MainActivity.outerCoreb },
					{ MainActivity.pr, MainActivity.pg, MainActivity.pb },
					{ MainActivity.gauger, MainActivity.gaugeg, MainActivity.gaugeb },
					{ MainActivity.textr, MainActivity.textg, MainActivity.textb },
					{ MainActivity.glowr, MainActivity.glowg, MainActivity.glowb },
					{ MainActivity.lowr, MainActivity.lowg, MainActivity.lowb } }) {
				assertEquals(name, colour, part[0] + " " + part[1] + " " + part[2]);
			}
			// add fails on a colour already seen, so no two names may share a colour.
			assertTrue(name, colours.add(colour));
		}
		assertEquals(26, colours.size());
	}

	@Test
	public void unknownChoicesKeepTheState() {
		start(50);
		set("setTextSize", "1");
		// Size 1 is set first, so a kept scale of 1.5 can be told apart from whatever start left.
		run(1);
		set("backColor", "Mauve");
		set("setTextSize", "4");
		set("setParticleIndex", "9");
		run(1);
		// Mauve is not a known name, so the background keeps its start colour. Size 4 and tile 9
		// likewise leave scale 1.5 and tile 1.
		assertColour(sprite("gfx/bground6.png"), 0.2f, 0.2f, 1);
		assertEquals(1.5f, texts().get(0).getScaleX(), 0);
		assertEquals(1, particles().get(0).getCurrentTileIndex());
	}

	@Test
	public void unknownCoreTypeLoadsNoRingsUntilAKnownOne() {
		start(50);
		set("setCoreType", "Core9");
		run(1);
		assertNull(sprite("gfx/glow.png"));
		// An unknown core type leaves no glow sprite and 9 children instead of 13.
		assertEquals(9, service.mScene.getChildCount());

		set("setCoreType", "Sharingan");
		run(1);
		assertNotNull(sprite("gfx/batteryCoreSharingan.png"));
	}

	@Test
	public void screenWithoutMenuKeyScalesFromOne() {
		// Only the service's creation sees no menu key. The finally block restores the flag even
		// if creation throws.
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		try {
			service = Robolectric.buildService(MainActivity.class).create().get();
		} finally {
			ShadowViewConfiguration.setHasPermanentMenuKey(true);
		}
		// Without a menu key the scene scales to 1.07 in y and sits at y 0, and a height of .2
		// gives 1.2 instead of the 0.7 seen with the key.
		assertEquals(1.07f, service.mScene.getScaleY(), 0.001f);
		assertEquals(0, service.mScene.getY(), 0);

		set("setScreenYSize", ".2");
		run(1);
		assertEquals(1.2f, service.mScene.getScaleY(), 0.001f);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeDisplayKeepsThePortraitExtent() {
		start(50);
		EngineOptions options = service.onCreateEngineOptions();
		// A landscape display asks for LANDSCAPE_FIXED with a 1280 to 768 ratio. The camera keeps
		// its 768 width but starts at -140, 340.
		assertEquals(ScreenOrientation.LANDSCAPE_FIXED, options.getScreenOrientation());
		assertEquals(1280 / 768f, options.getResolutionPolicy().getRatio(), 0.001f);
		assertEquals(-140, service.mCamera.getXMin(), 0);
		assertEquals(340, service.mCamera.getYMin(), 0);
		assertEquals(768, service.mCamera.getWidth(), 0);
		assertEquals(0.6f, service.mScene.getScaleX(), 0.001f);
		assertEquals(1.7f, service.mScene.getScaleY(), 0.001f);

		set("setScreenYSize", ".2");
		run(1);
		// In landscape the height setting leaves the y scale at 1.7.
		assertEquals(1.7f, service.mScene.getScaleY(), 0.001f);

		Configuration turned = new Configuration();
		turned.orientation = Configuration.ORIENTATION_PORTRAIT;
		service.onConfigurationChanged(turned);
		// Turning to portrait at run time gives 1.1 in y at -150, 400, and turning back restores
		// 0.6 in x at 0, 0.
		assertEquals(1.1f, service.mScene.getScaleY(), 0.001f);
		assertAt(service.mScene, -150, 400);

		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		service.onConfigurationChanged(turned);
		assertEquals(0.6f, service.mScene.getScaleX(), 0.001f);
		assertAt(service.mScene, 0, 0);
	}

	@Test
	public void previewTakesThePauseAndResumePathOnEveryShow() throws ReflectiveOperationException {
		start(50);
		// The preview flag is static, so it is reset in finally for the engines and tests that
		// follow.
		ShadowWallpaperEngine.preview = true;
		try {
			WallpaperService.Engine preview = service.onCreateEngine();
			for (int show = 0; show < 2; show++) {
				preview.onVisibilityChanged(true);
				// Every show of a preview engine, not just the first, sets isReload and leaves the
				// engine running.
				assertTrue(MainActivity.isReload());
				assertTrue(engine().isRunning());
				preview.onVisibilityChanged(false);
			}
		} finally {
			ShadowWallpaperEngine.preview = false;
		}

		WallpaperService.Engine shown = service.onCreateEngine();
		shown.onVisibilityChanged(true);
		// A normal engine shown afterwards clears isReload.
		assertFalse(MainActivity.isReload());
		assertTrue(engine().isRunning());
		shown.onVisibilityChanged(false);
	}
}
