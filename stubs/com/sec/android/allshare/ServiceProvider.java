// Stand-in for Samsung AllShare (a device framework that can't be had here).
package com.sec.android.allshare;

import com.sec.android.allshare.screen.ScreenCastManager;

public class ServiceProvider {
	private final ScreenCastManager screenCastManager = new ScreenCastManager();

	public ScreenCastManager getScreenCastManager() {
		return screenCastManager;
	}
}
