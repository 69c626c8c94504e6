// Stand-in for the B4A runtime's ActivityWrapper: loads layouts into the activity and binds their views.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	/** Inflates res/layout/<name>.xml; each view with an id fills the module's field _<id> and raises <id>_click. */
	public void LoadLayout(String name, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(name, "layout", BA.packageName);
		LayoutInflater.from(ba.context).inflate(id, ba.vg, true);
		bind(ba, ba.vg);
	}

	@SuppressWarnings("unchecked")
	private static void bind(final BA ba, ViewGroup group) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof ViewGroup)
				bind(ba, (ViewGroup) v);
			if (v.getId() == View.NO_ID)
				continue;
			final String id = ba.context.getResources().getResourceEntryName(v.getId());
			v.setOnClickListener(view -> ba.raiseEvent(view, id + "_click"));
			try {
				java.lang.reflect.Field f = ba.activity.getClass().getField("_" + id);
				AbsObjectWrapper<View> w = (AbsObjectWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(v);
				f.set(ba.activity, w);
			} catch (NoSuchFieldException e) {
				// a view that the module doesn't name
			}
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), ba.activity.getIntent());
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}
}
