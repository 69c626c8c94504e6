// Stand-in for the B4A runtime's BALayout: the activity's root view group, children placed at left/top.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	/**
	 * Sets only Common.Density in this stub; B4A's real BALayout.setDeviceScale also keeps the
	 * scale for its own layout math.
	 */
	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}
}
