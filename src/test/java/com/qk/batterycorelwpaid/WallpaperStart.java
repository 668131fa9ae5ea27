/*
 * Runs the wallpaper once under Robolectric, driven by system properties, and prints the resulting
 * scene tree. Orientation and the battery values are set before the service is created. Then the
 * set property applies choices through the real settings screen, preview chooses the engine kind,
 * and seconds sets how long the engine runs in real time. The scene is printed after the engine is
 * hidden and destroyed.
 */
package com.qk.batterycorelwpaid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: Robolectric does the host's part of a phone, and this prints what the wallpaper
 * shows. Run by the README's start command, never by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWallpaperEngine.class)
public class WallpaperStart {

	@SuppressWarnings("deprecation")
	@Test
	public void run() throws InterruptedException {
		// Any orientation value other than land, including none, gives portrait. The leading plus
		// adds the qualifier to the current ones.
		RuntimeEnvironment.setQualifiers("land".equals(System.getProperty("orientation")) ? "+land" : "+port");

		// When a property is absent, the defaults are level 50, discharging, voltage 4000 and
		// temperature 300 tenths of a degree.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 50));
		battery.putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
		battery.putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 4000));
		battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.getInteger("temperature", 300));
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

		// The service is created after the sticky broadcast, so it reads these values when it
		// starts.
		MainActivity service = Robolectric.buildService(MainActivity.class).create().get();

		LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		// set takes pieces like removeText=true;setTextSize=2. Empty pieces, from no property or a
		// trailing semicolon, are skipped.
		for (String choice : System.getProperty("set", "").split(";")) {
			if (choice.isEmpty()) {
				continue;
			}
			// The limit of 2 keeps any further = inside the value. A piece without = has no value
			// and throws when its key is a list or check box.
			String[] keyValue = choice.split("=", 2);
			Preference preference = settings.findPreference(keyValue[0]);
			if (preference instanceof ListPreference) {
				((ListPreference) preference).setValue(keyValue[1]);
			} else if (preference instanceof CheckBoxPreference) {
				((CheckBoxPreference) preference).setChecked(Boolean.parseBoolean(keyValue[1]));
			} else {
				// Keys missing from the screen, or of another preference kind, are reported and
				// skipped.
				System.out.println("No setting " + keyValue[0]);
			}
		}

		ShadowWallpaperEngine.preview = Boolean.getBoolean("preview");
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// This is real time, unlike the tests' run(): the engine's own update thread moves the
		// scene while the main looper is idled every 20 ms.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 5);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		engine.onVisibilityChanged(false);
		engine.onDestroy();

		print(service.mScene, "");
	}

	private static void print(Entity entity, String indent) {
		// An anonymous class has an empty simple name, so its superclass names the line instead.
		Class<?> type = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
		StringBuilder line = new StringBuilder(indent).append(type.getSimpleName())
				.append(String.format(" at %.1f, %.1f scale %.3f x %.3f rotation %.1f colour %.3f, %.3f, %.3f alpha %.2f",
						entity.getX(), entity.getY(), entity.getScaleX(), entity.getScaleY(), entity.getRotation(),
						entity.getRed(), entity.getGreen(), entity.getBlue(), entity.getAlpha()));
		// AnimatedSprite is tested before Sprite because it is one, so an animated sprite shows
		// its tile, not its texture.
		if (entity instanceof Text) {
			line.append(" text \"").append(((Text) entity).getText()).append('"');
		} else if (entity instanceof AnimatedSprite) {
			line.append(" tile ").append(((AnimatedSprite) entity).getCurrentTileIndex());
		} else if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion().getTexture() instanceof AssetBitmapTexture) {
			line.append(" texture ").append(((AssetBitmapTexture) ((Sprite) entity).getTextureRegion().getTexture()).getAssetPath());
		}
		System.out.println(line);
		// Children follow their parent, each level indented two more spaces.
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(entity.getChildByIndex(i), indent + "  ");
		}
	}
}
