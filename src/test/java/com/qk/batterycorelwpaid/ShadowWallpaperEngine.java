package com.qk.batterycorelwpaid;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: no wallpaper manager attaches engines here, so this answers isPreview.
 */
@Implements(className = "android.service.wallpaper.WallpaperService$Engine")
public class ShadowWallpaperEngine {
	static boolean preview;

	@Implementation
	protected boolean isPreview() {
		return preview;
	}
}
