// Stand-in for the B4A runtime's ServiceHelper: starts the starter module's service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** Starts the starter service; returns whether the caller runs the Runnable itself. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable afterStart, boolean restarted) {
			activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
			return true;
		}
	}
}
