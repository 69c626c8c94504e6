// Stand-in for Google Mobile Ads (a service that can't be had here): a request with network extras.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;

public class AdRequest {
	private final HashMap<Class<?>, Bundle> extras = new HashMap<>();

	public Bundle getNetworkExtrasBundle(Class<?> adapter) {
		return extras.get(adapter);
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			request.extras.put(adapter, extras);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
