// Stand-in for Samsung AllShare (a device framework that can't be had here): connects only on a samsung phone,
// as only those carry the framework.
package com.sec.android.allshare;

import android.content.Context;
import android.os.Build;

public class ServiceConnector {
	public enum ServiceState { ENABLED }

	public interface IServiceConnectEventListener {
		void onCreated(ServiceProvider provider, ServiceState state);

		void onDeleted(ServiceProvider provider);
	}

	public static ServiceProvider createServiceProvider(Context context, IServiceConnectEventListener listener) {
		if (!"samsung".equalsIgnoreCase(Build.MANUFACTURER))
			return null;
		ServiceProvider provider = new ServiceProvider();
		listener.onCreated(provider, ServiceState.ENABLED);
		return provider;
	}
}
