/*
 * Checks, one test per job, what the wallpaper service shows after battery broadcasts and setting
 * changes, by reading its scene. Every test but the first calls start, which sends a battery
 * broadcast, creates the service and advances it five seconds. Each test then changes settings
 * with set and advances time with run, so a change reaches the scene before it is asserted.
 * Sprites are found by asset path, while texts and particles are found by their place among the
 * scene's children, so the asserts depend on that order.
 */
package com.qk.batterycorelwpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.os.BatteryManager;
import android.service.wallpaper.WallpaperService;

import java.util.Arrays;

import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One test for each job the wallpaper does. */
public class WallpaperJobsTest extends WallpaperTestBase {

	/**
	 * Reads the package as Android would. The first service answering the wallpaper intent must be
	 * MainActivity, guarded by BIND_WALLPAPER, and its wallpaper meta-data must name
	 * LiveWallpaperSettings as the settings screen.
	 */
	@Test
	public void offersTheWallpaperToAndroid() throws Exception {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		ServiceInfo wallpaper = packages.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
				PackageManager.GET_META_DATA).get(0).serviceInfo;
		assertEquals(MainActivity.class.getName(), wallpaper.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, wallpaper.permission);

		XmlResourceParser xml = wallpaper.loadXmlMetaData(packages, WallpaperService.SERVICE_META_DATA);
		// Skips the start-document event, so the parser stands on the root element whose attribute
		// is read below.
		while (xml.next() != XmlResourceParser.START_TAG) {
		}
		// The attribute is looked up by the Android namespace URI, not by the android: prefix.
		assertEquals(LiveWallpaperSettings.class.getName(),
				xml.getAttributeValue("http://schemas.android.com/apk/res/android", "settingsActivity"));
	}

	@Test
	public void startsTheScene() {
		start(50);

		// The scene is laid out on a fixed 768 by 1280 portrait camera, and the positions asserted
		// in these tests are in those units.
		assertEquals(ScreenOrientation.PORTRAIT_FIXED, service.onCreateEngineOptions().getScreenOrientation());
		assertEquals(768, service.mCamera.getWidth(), 0);
		assertEquals(1280, service.mCamera.getHeight(), 0);
		// Thirteen direct children, among them the eight asset sprites and four texts checked
		// below.
		assertEquals(13, service.mScene.getChildCount());
		for (String asset : new String[] { "gfx/bground6.png", "gfx/gaugeMeter.png", "gfx/indicater2.png", "gfx/glow.png",
				"gfx/batteryCore.png", "gfx/core2r.png", "gfx/core3r.png", "gfx/outerNew.png" }) {
			// Each texture must be loaded to hardware, not just created. The asset name is the
			// failure message.
			assertTrue(asset, sprite(asset).getTextureRegion().getTexture().isLoadedToHardware());
		}
		assertTrue(sprite("gfx/indicater2.png") instanceof BatteryIndicater);
		// 25 particles in total, summed over the children of every scene child, as particles()
		// collects them.
		assertEquals(25, particles().size());
		assertEquals(4, texts().size());
	}

	@Test
	public void readsTheBattery() {
		start(42);
		// Texts come in the order level, status, voltage, temperature. The temperature arrives in
		// tenths of a degree, so the 300 sent by start shows as 30.0C, and 4100 is the fixed
		// voltage that battery() sends.
		assertEquals("Battery Level: 42%", texts().get(0).getText());
		assertEquals("Status: Not Charging ", texts().get(1).getText());
		assertEquals("Voltage: 4100", texts().get(2).getText());
		assertEquals("Temp: 30.0C", texts().get(3).getText());

		// 250 tenths is 25.0C, and 25 * 9 / 5 + 32 gives the 77.0F asserted below.
		battery(100, BatteryManager.BATTERY_STATUS_CHARGING, 250);
		set("fahreinheit", true);
		run(3);
		assertEquals("Battery Level: 100%", texts().get(0).getText());
		assertEquals("Status: Charging ", texts().get(1).getText());
		assertEquals("Temp: 77.0F", texts().get(3).getText());
	}

	@Test
	public void movesAndColoursTheGauge() {
		start(42);
		Sprite marker = sprite("gfx/indicater2.png");
		Sprite gauge = sprite("gfx/gaugeMeter.png");
		// Level 42 falls in the 40 to 49 band, whose marker spot is 337, 185.
		assertAt(marker, 337, 185);

		set("gaugeColor", "Medium Green");
		run(1);
		assertColour(gauge, 0.196f, 0.804f, 0.196f);
		assertColour(marker, 0.196f, 0.804f, 0.196f);

		set("removeGauge", true);
		run(1);
		// Hiding moves both sprites to 2000, 2000, outside the 768 by 1280 camera, instead of
		// taking them out of the scene.
		assertAt(gauge, 2000, 2000);
		assertAt(marker, 2000, 2000);
	}

	@Test
	public void spinsTheCoreByTheLevel() {
		start(100);
		// At level 100 the first ring turns about 72 degrees in one second. The half-degree
		// tolerance covers float error over the ten steps.
		assertEquals(72, turn(1), 0.5f);

		set("stopSpinning", true);
		run(2);
		// With spinning stopped the ring does not move at all, so the tolerance here is zero.
		assertEquals(0, turn(1), 0);

		set("stopSpinning", false);
		run(2);
		assertEquals(72, turn(1), 0.5f);
	}

	/** How far the first ring turns in the seconds. */
	private float turn(float seconds) {
		// The ring is found by the Core1 asset, so this helper works only while Core1 is the core
		// type.
		Sprite ring = sprite("gfx/batteryCore.png");
		float before = ring.getRotation();
		run(seconds);
		// Folds the difference into 0 to 360, whichever way the ring wraps. For example, 350 to 10
		// gives -340, and (-340 % 360 + 360) % 360 is 20.
		return ((ring.getRotation() - before) % 360 + 360) % 360;
	}

	@Test
	public void loadsEachCoreType() {
		start(50);
		String[][] types = { { "Core2", "gfx/batteryCoreType2.png", "gfx/core2rType2.png", "gfx/core3rType2.png" },
				{ "Core3", "gfx/batteryCoreType3.png", "gfx/Core2Type3r.png", "gfx/Core3Type3.png" },
				{ "Core4", "gfx/batteryCoreType4.png", "gfx/Core2Type4r.png", "gfx/Core3Type4r.png" },
				{ "IronMan", "gfx/batteryCoreTypeIronMan.png", "gfx/core2TypeIronMan.png", "gfx/core3TypeIronMan.png" },
				{ "Sharingan", "gfx/batteryCoreSharingan.png", "gfx/core2Sharingan.png", "gfx/core3Sharingan.png" },
				{ "Radiation", "gfx/batteryCoreRadiation.png", "gfx/core2Radiation.png", "gfx/core3Radiation.png" },
				{ "Core1", "gfx/batteryCore.png", "gfx/core2r.png", "gfx/core3r.png" } };
		// Holds the previous type's first-ring asset, starting with Core1's, which each switch
		// must remove from the scene.
		String unloaded = "gfx/batteryCore.png";
		for (String[] type : types) {
			set("setCoreType", type[0]);
			run(1);
			assertNull(type[0], sprite(unloaded));
			// The swap leaves the child count at 13.
			assertEquals(13, service.mScene.getChildCount());
			for (int ring = 1; ring < 4; ring++) {
				assertTrue(type[ring], sprite(type[ring]).getTextureRegion().getTexture().isLoadedToHardware());
			}
			// Ending the list with Core1 checks that the first type can come back after the
			// others.
			unloaded = type[1];
		}
	}

	@Test
	public void coloursEachPart() {
		start(50);
		String[][] choices = { { "backColor", "Dark Red" }, { "core1Color", "Medium Green" }, { "core2Color", "Dark Blue" },
				{ "core3Color", "Medium Orange" }, { "outerCoreColor", "Light Purple" }, { "particleColor", "Dark Grey" },
				{ "textColor", "White" }, { "setCoreGlowColor", "Black" } };
		for (String[] choice : choices) {
			set(choice[0], choice[1]);
		}
		// All eight choices are made first and then applied together over two seconds of updates.
		run(2);
		assertColour(sprite("gfx/bground6.png"), 0.698f, 0.133f, 0.133f);
		assertColour(sprite("gfx/batteryCore.png"), 0.196f, 0.804f, 0.196f);
		assertColour(sprite("gfx/core2r.png"), 0, 0, 0.4f);
		assertColour(sprite("gfx/core3r.png"), 1, 0.647f, 0);
		assertColour(sprite("gfx/outerNew.png"), 0.933f, 0.510f, 0.933f);
		// Particle 24 is the last of the 25 particles.
		assertColour(particles().get(24), 0.412f, 0.412f, 0.412f);
		assertColour(texts().get(3), 1, 1, 1);
		assertColour(sprite("gfx/glow.png"), 0, 0, 0);
	}

	@Test
	public void hidesParts() {
		start(50);
		String[] hide = { "removeBackground", "removeOuterCore", "removeParticles", "removeText" };
		for (String key : hide) {
			set(key, true);
		}
		run(1);
		assertAt(sprite("gfx/bground6.png"), 2000, 2000);
		assertAt(sprite("gfx/outerNew.png"), 2000, 2000);
		// A hidden particle sits at 0, -100, just outside the y range that visible particles keep.
		assertAt(particles().get(0), 0, -100);
		// Hidden text keeps its place and turns fully transparent.
		assertEquals(0, texts().get(0).getAlpha(), 0);

		for (String key : hide) {
			set(key, false);
		}
		run(2);
		// Shown again, each sprite returns to its own spot, and the particles move up from -100.
		assertAt(sprite("gfx/bground6.png"), 384, 440);
		assertAt(sprite("gfx/outerNew.png"), 381, 647);
		assertTrue(particles().get(0).getY() > -100);
		assertEquals(1, texts().get(0).getAlpha(), 0);
	}

	@Test
	public void particlesDriftUpInTheChosenTile() {
		start(50);
		for (GlowPoints particle : particles()) {
			// Every particle starts with x from 200 to 600, y strictly between -100 and 1300, and
			// tile 1.
			assertTrue(particle.getX() >= 200 && particle.getX() <= 600);
			assertTrue(particle.getY() > -100 && particle.getY() < 1300);
			assertEquals(1, particle.getCurrentTileIndex());
		}
		float y = particles().get(0).getY();
		set("setParticleIndex", "4");
		run(1);
		// y grows as the particle drifts up.
		assertTrue(particles().get(0).getY() > y);
		// Particle 7 checks that the new tile reached more than the first particle.
		assertEquals(4, particles().get(7).getCurrentTileIndex());
	}

	@Test
	public void glowTurnsOffAndShowsTheLowPowerColour() {
		start(100);
		set("setCoreCanGlow", false);
		run(3);
		// With glow off, the glow is moved away and made fully transparent.
		assertAt(sprite("gfx/glow.png"), 2000, 2000);
		assertEquals(0, sprite("gfx/glow.png").getAlpha(), 0);

		battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING, 300);
		set("setCoreCanGlow", true);
		set("enableLowPowerGlowEffect", true);
		// At level 20 with the low-power effect on, eight seconds bring the glow back to 395, 640
		// in red.
		run(8);
		assertAt(sprite("gfx/glow.png"), 395, 640);
		assertColour(sprite("gfx/glow.png"), 1, 0, 0);
	}

	@Test
	public void sizesAndPlacesTheText() {
		start(50);
		// The setTextSize values 1, 2 and 3 give scales 1.5, 1 and 0.5, read from the voltage
		// text.
		float[] scales = { 1.5f, 1, 0.5f };
		for (int size = 1; size <= 3; size++) {
			set("setTextSize", String.valueOf(size));
			run(1);
			assertEquals(scales[size - 1], texts().get(2).getScaleX(), 0);
		}
		assertAt(texts().get(0), 394, 350);

		set("setTextOnTop", true);
		run(1);
		// On top, the level text moves to y 1060 and the temperature text to 970, 90 below it.
		assertAt(texts().get(0), 394, 1060);
		assertAt(texts().get(3), 394, 970);
	}

	@Test
	public void scalesTheScreenHeight() {
		start(50);
		// With the default height the scene is scaled to 0.93 in y and placed at y 50. A height of
		// .2 gives 0.7.
		assertEquals(0.93f, service.mScene.getScaleY(), 0.001f);
		assertEquals(50, service.mScene.getY(), 0);

		set("setScreenYSize", ".2");
		run(1);
		assertEquals(0.7f, service.mScene.getScaleY(), 0.001f);
	}

	@Test
	public void followsTheOrientation() {
		start(50);
		Configuration turned = new Configuration();
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Called directly, as the system would call it on rotation. Landscape puts the scene at y
		// 40 and turns on the camera's resize on surface change.
		service.onConfigurationChanged(turned);
		assertEquals(40, service.mScene.getY(), 0);
		assertTrue(service.mCamera.isResizeOnSurfaceSizeChanged());

		turned.orientation = Configuration.ORIENTATION_PORTRAIT;
		service.onConfigurationChanged(turned);
		assertEquals(50, service.mScene.getY(), 0);
	}

	@Test
	public void runsOnlyWhileShown() throws ReflectiveOperationException, InterruptedException {
		start(50);
		// Two engines drive the service's one AndEngine engine, which keeps running while either
		// is shown.
		WallpaperService.Engine shown = service.onCreateEngine();
		WallpaperService.Engine other = service.onCreateEngine();
		shown.onVisibilityChanged(true);
		other.onVisibilityChanged(true);
		assertTrue(engine().isRunning());
		// One frame thread an engine, though the constructor and each show start one.
		assertRenderThreads(2);

		shown.onVisibilityChanged(false);
		// Hiding one ends its frame thread, but the shared engine still runs for the other.
		assertRenderThreads(1);
		other.onVisibilityChanged(false);
		assertFalse(engine().isRunning());
		assertRenderThreads(0);

		shown.onDestroy();
		// Destroying an engine unregisters the battery receiver, which clears the flag and leaves
		// no receiver on the application.
		assertFalse(service.recieverExists);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void settingsScreenChangesTheRunningWallpaper() {
		start(50);
		String[] keys = { "setTextSize", "setParticleIndex", "backColor", "core1Color", "core2Color", "core3Color",
				"outerCoreColor", "particleColor", "gaugeColor", "textColor", "setCoreGlowColor", "setLowPowerGlowColor",
				"setCoreType", "setScreenYSize", "lowPowerGlowValue", "removeParticles", "removeBackground",
				"removeOuterCore", "removeGauge", "removeText", "stopSpinning", "fahreinheit",
				"enableLowPowerGlowEffect", "setTextOnTop", "setCoreCanGlow" };
		for (String key : keys) {
			// Every key the wallpaper reads must exist on the settings screen, since
			// findPreference gives null for a missing key.
			assertNotNull(key, preference(key));
		}

		set("backColor", "Dark Green");
		run(1);
		assertColour(sprite("gfx/bground6.png"), 0.133f, 0.545f, 0.133f);
	}

	/** Waits up to five seconds for the live frame threads to reach the count, then checks it holds. */
	private static void assertRenderThreads(int expected) throws InterruptedException {
		// Polls every 10 ms, up to 500 times, because frame threads start and end on their own
		// schedule.
		for (int wait = 0; wait < 500 && renderThreads() != expected; wait++) {
			Thread.sleep(10);
		}
		// A further 100 ms wait and a fresh count make a thread that starts or ends just after the
		// match still fail the check.
		Thread.sleep(100);
		assertEquals(expected, renderThreads());
	}

	/**
	 * Counts each thread once if any frame on its stack belongs to a nested class of
	 * WallpaperEngine, whose name carries a '$' after WallpaperEngine's.
	 */
	private static long renderThreads() {
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().startsWith(MainActivity.WallpaperEngine.class.getName() + "$")))
				.count();
	}
}
