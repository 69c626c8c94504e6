// Stand-in for the B4A OSLibrary: the running SDK level.
package com.rootsoft.oslibrary;

import android.os.Build;
import anywheresoftware.b4a.BA;

public class OSLibrary {
	public void Initialize(BA ba, String eventName) {
	}

	public int getSDK() {
		return Build.VERSION.SDK_INT;
	}
}
