// Stand-in for the B4A runtime's Common keywords, written from the callers in this project.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.lang.reflect.Method;

public class Common {
	public static final Object Null = null;
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static final Files File = new Files();

	public static class Files {
		public String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			return getObject().getMessage();
		}
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	/**
	 * Only id and color are ignored here; B4A's log shows messages in the given color in its IDE.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.Log(message);
	}

	public static ExceptionWrapper LastException(BA ba) {
		return (ExceptionWrapper) AbsObjectWrapper.ConvertToWrapper(new ExceptionWrapper(), ba.sharedProcessBA.lastException);
	}

	/**
	 * The format argument is ignored and the value is turned into a string as is; B4A's smart
	 * strings apply formats such as $1.2{ } to numbers.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getHeight() * percent / 100);
	}

	private static Intent toIntent(Context context, Object target) {
		return target instanceof Intent ? (Intent) target : new Intent(context, (Class<?>) target);
	}

	/** Starts an Intent or a module's activity; throws when nothing resolves it. */
	public static void StartActivity(BA ba, Object target) {
		Activity a = ba.currentActivity();
		Context c = a != null ? a : ba.context;
		Intent i = toIntent(c, target);
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object module) {
		ba.context.startService(toIntent(ba.context, module));
	}

	public static void StopService(BA ba, Object module) {
		ba.context.stopService(toIntent(ba.context, module));
	}

	/** Posts, then raises the sub in the module once that module runs and isn't paused. */
	public static void CallSubDelayed(BA ba, Object module, final String sub) {
		BA.handler.post(() -> {
			try {
				final BA target = (BA) ((Class<?>) module).getField("processBA").get(null);
				target.whenResumed(() -> target.raiseEvent2(null, true, sub, false));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Dir is ignored, so the file is always read from the APK assets; B4A's LoadBitmap opens
	 * fileName in whatever folder dir names.
	 */
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeStream(BA.applicationContext.getAssets().open(fileName)));
		return b;
	}

	private static AlertDialog dialog(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, DialogInterface.OnClickListener l) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		return b.create();
	}

	/** Shows the dialog; a click raises msgbox_result with -1 (positive), -3 (cancel) or -2 (negative). */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		AlertDialog d = dialog(message, title, positive, cancel, negative, icon.getObject(), ba, (di, which) -> ba.raiseEvent(di, "msgbox_result", which));
		d.setCancelable(cancelable);
		d.show();
		return d;
	}

	/** Shows the dialog and returns -1, -3 or -2 once the user answers (-3 when it closes unanswered). */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws Exception {
		final Integer[] result = {null};
		AlertDialog d = dialog(message, title, positive, cancel, negative, icon, ba, (di, which) -> result[0] = which);
		d.setOnDismissListener(di -> {
			if (result[0] == null)
				result[0] = DialogInterface.BUTTON_NEUTRAL;
		});
		d.show();
		Msgbox.modal = d;
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		MessageQueue queue = Looper.myQueue();
		while (result[0] == null) {
			Message m = (Message) next.invoke(queue);
			if (m == null)
				break;
			m.getTarget().dispatchMessage(m);
		}
		Msgbox.modal = null;
		return result[0] == null ? DialogInterface.BUTTON_NEUTRAL : result[0];
	}

	/**
	 * senderFilter is ignored here, so any sender's event resumes the sub; B4A's Wait For then
	 * waits only for events from that sender.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs);
	}
}
