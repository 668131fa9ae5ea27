package com.qk.batterycorelwpaid;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen. It edits the preferences that MainActivity reads, so the
 * running wallpaper hears each change through its OnSharedPreferenceChangeListener.
 */
public class LiveWallpaperSettings extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(MainActivity.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
