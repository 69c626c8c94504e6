// Stand-in for Google Mobile Ads (a service that can't be had here): loadAd fills the ad at once; show opens
// a placeholder ad activity and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Succeeds at once and calls onAdLoaded before it returns; Google's loadAd loads over the
	 * network and calls the listener later.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded)
			context.startActivity(new Intent(context, AdActivity.class));
		loaded = false;
	}
}
