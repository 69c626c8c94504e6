// Stand-in for the B4A runtime's Msgbox: the modal dialog that Common.Msgbox2 shows, closed when the activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
	public static boolean isDismissing;
	public static volatile AlertDialog modal;

	public static void dismiss(boolean closeDialog) {
		AlertDialog d = modal;
		if (closeDialog && d != null) {
			isDismissing = true;
			d.dismiss();
		}
	}
}
