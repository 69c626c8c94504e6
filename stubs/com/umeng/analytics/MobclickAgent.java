// Stand-in for Umeng analytics (a service that can't be had here): logs what it gets.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	/**
	 * Only logs; Umeng's agent records these calls for its analytics service.
	 */
	public static void onEvent(Context context, String event) {
		Log.i("Umeng", "onEvent " + event);
	}

	public static void onResume(Context context) {
		Log.i("Umeng", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("Umeng", "onPause");
	}
}
