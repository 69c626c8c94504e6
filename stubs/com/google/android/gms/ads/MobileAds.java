// Stand-in for Google Mobile Ads (a service that can't be had here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	/**
	 * Only logs here; the real call starts the Mobile Ads SDK.
	 */
	public static void initialize(Context context, String appId) {
		Log.i("Ads", "initialize " + appId);
	}
}
