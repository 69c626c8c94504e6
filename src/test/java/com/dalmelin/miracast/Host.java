/*
 * Drives main inside Robolectric the way a phone and a person would: it starts the activity and
 * taps views, keys and dialog buttons. It also plays the system's part, running the services the
 * app starts and stops and returning from the activities it opens. Every action goes through step,
 * which runs the action and then run, while a helper thread answers any modal dialog with the next
 * queued tap. run records opened intents for the tests to check, and screen and screenshot report
 * what is visible.
 */
package com.dalmelin.miracast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import anywheresoftware.b4a.Msgbox;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** Runs main in Robolectric as its host: the phone's and the user's part only. */
public class Host {
	final Application app = RuntimeEnvironment.getApplication();
	final ShadowApplication phone = shadowOf(app);
	final HashMap<String, ServiceController<?>> services = new HashMap<>();
	/**
	 * The step helper thread also reads this queue, hence a concurrent queue; a tap that thread
	 * takes is no longer seen by the loop in tap.
	 */
	final ConcurrentLinkedQueue<String> taps = new ConcurrentLinkedQueue<>();
	final ArrayList<Intent> opened = new ArrayList<>();
	ActivityController<main> controller;
	boolean resumed;
	int broadcastsSeen;

	/** A stock Android 15 phone: a browser for http/https and the cast settings screen, nothing else. */
	public Host() throws Exception {
		// Every static non-final field of the modules and Msgbox is reset to false, 0 or null, so
		// process state left by an earlier Host does not carry into this one.
		for (Class<?> c : new Class<?>[] {main.class, starter.class, detecter.class, firebasemessaging.class, Msgbox.class})
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
				}
		// This is set after the reset, which would otherwise leave it false.
		main.isFirst = true;
		// With this on, starting an activity that no registered component resolves throws, so only
		// the browser and cast-settings filters below can open.
		phone.checkActivities(true);
		IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
		browser.addDataScheme("http");
		browser.addDataScheme("https");
		resolves("com.android.browser/.BrowserActivity", browser);
		resolves("com.android.settings/.CastSettings", new IntentFilter("android.settings.CAST_SETTINGS"));
	}

	void resolves(String component, IntentFilter filter) {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName c = ComponentName.unflattenFromString(component);
		pm.addActivityIfNotPresent(c);
		// Implicit startActivity only matches filters that have CATEGORY_DEFAULT, so without it
		// neither component would resolve.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(c, filter);
	}

	public main start(Intent intent) {
		step(() -> {
			controller = Robolectric.buildActivity(main.class, intent).setup();
			resumed = true;
		});
		return controller.get();
	}

	/** Lets the main looper run, runs the services that the app starts or stops, and returns from any activity it opens. */
	void run() {
		// Repeats until a pass finds no started or stopped service and no started activity, since
		// each of those can post more work. For example, a service that starts main causes one
		// more pass.
		for (boolean busy = true; busy; ) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
			busy = false;
			for (Intent i; (i = phone.getNextStartedService()) != null; busy = true) {
				String name = i.getComponent().getClassName();
				if (!services.containsKey(name))
					services.put(name, Robolectric.buildService(service(name), i).create());
				// A service class is created once and then gets one startCommand per start intent,
				// as Android does.
				services.get(name).withIntent(i).startCommand(0, 0);
			}
			for (Intent i; (i = phone.getNextStoppedService()) != null; busy = true)
				if (services.containsKey(i.getComponent().getClassName()))
					services.remove(i.getComponent().getClassName()).destroy();
			for (Intent i; (i = phone.getNextStartedActivity()) != null; busy = true) {
				System.out.println("activity intent: " + i.toUri(0));
				opened.add(i);
				// The opened activity is not run; main is paused and resumed as if the user came
				// back to it.
				returnToMain();
			}
			for (; broadcastsSeen < phone.getBroadcastIntents().size(); broadcastsSeen++)
				System.out.println("broadcast: " + phone.getBroadcastIntents().get(broadcastsSeen).toUri(0) + " " + phone.getBroadcastIntents().get(broadcastsSeen).getExtras());
		}
	}

	@SuppressWarnings("unchecked")
	static Class<? extends android.app.Service> service(String name) {
		try {
			return (Class<? extends android.app.Service>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	void returnToMain() {
		if (resumed)
			controller.pause();
		controller.resume();
		resumed = true;
	}

	public void pause() {
		step(() -> {
			controller.pause();
			resumed = false;
		});
	}

	/** Performs the taps in order: a view's id name, back, menu, or a button text of the dialog on screen. */
	public void tap(String... steps) {
		taps.addAll(Arrays.asList(steps));
		// A tap consumed by the helper thread for a modal dialog is skipped here. For example,
		// with tap(back, Rate!), if back opens a modal exit dialog, that dialog takes Rate!; a
		// non-modal dialog instead gets Rate! from this loop as a button click.
		for (String t; (t = taps.poll()) != null; ) {
			final String tap = t;
			System.out.println("tap: " + tap);
			step(() -> {
				main m = controller.get();
				AlertDialog d = dialog();
				int key = tap.equals("back") ? KeyEvent.KEYCODE_BACK : tap.equals("menu") ? KeyEvent.KEYCODE_MENU : 0;
				// Back goes to a showing dialog first; any other text that is not a key is tried
				// as a button of the dialog, and otherwise as a view id name.
				if (key == KeyEvent.KEYCODE_BACK && d != null)
					d.onBackPressed();
				else if (key != 0)
					m.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
				else if (d != null && button(d, tap) != null)
					button(d, tap).performClick();
				else
					view(tap).performClick();
			});
		}
	}

	/** Runs a step while a second thread answers a modal dialog with the next tap, as a person would. */
	void step(Runnable action) {
		Thread answering = new Thread(() -> {
			try {
				// Polls Msgbox.modal every 20 ms, because the main thread may be held inside the
				// modal dialog. A dialog already answered is skipped so it gets only one tap. The
				// click is posted to the main looper; if no tap is left or no button matches, the
				// dialog is dismissed.
				for (AlertDialog answered = null; ; Thread.sleep(20)) {
					final AlertDialog d = Msgbox.modal;
					if (d == null || d == answered)
						continue;
					answered = d;
					System.out.print(screen(d));
					final String tap = taps.poll();
					System.out.println("tap: " + tap);
					new Handler(getMainLooper()).post(() -> {
						if (tap != null && button(d, tap) != null)
							button(d, tap).performClick();
						else
							d.dismiss();
					});
				}
			} catch (InterruptedException e) {
				// the step is over
			}
		});
		answering.start();
		try {
			action.run();
			run();
		} catch (RuntimeException e) {
			System.out.println("error: " + e);
		} finally {
			// Ends the helper, whose sleep then throws InterruptedException.
			answering.interrupt();
		}
		System.out.print(screen(dialog()));
	}

	View view(String id) {
		main m = controller.get();
		return m.findViewById(m.getResources().getIdentifier(id, "id", m.getPackageName()));
	}

	String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	static boolean logged(String message) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
	}

	static AlertDialog dialog() {
		return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
	}

	static ArrayList<Button> buttons(AlertDialog d) {
		ArrayList<Button> shown = new ArrayList<>();
		for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE})
			if (d.getButton(which) != null && d.getButton(which).getVisibility() == View.VISIBLE)
				shown.add(d.getButton(which));
		return shown;
	}

	static Button button(AlertDialog d, String text) {
		for (Button b : buttons(d))
			if (b.getText().toString().equals(text))
				return b;
		return null;
	}

	/** The screen's texts, and the dialog showing with its title, message and buttons. */
	String screen(AlertDialog d) {
		StringBuilder s = new StringBuilder();
		texts(controller.get().getWindow().getDecorView(), s);
		if (d != null) {
			s.append("dialog: ").append(shadowOf(d).getTitle()).append(" | ").append(shadowOf(d).getMessage()).append(" | buttons:");
			for (Button b : buttons(d))
				s.append(" [").append(b.getText()).append("]");
			s.append('\n');
		}
		return s.toString();
	}

	void texts(View v, StringBuilder s) {
		if (v instanceof TextView && v.isShown())
			s.append(v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName())
				.append(" @").append(v.getTop()).append(": ").append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), s);
	}

	public void screenshot(String file) throws Exception {
		View decor = controller.get().getWindow().getDecorView();
		// The decor view must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
