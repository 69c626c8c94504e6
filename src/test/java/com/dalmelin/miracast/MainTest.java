/*
 * Robolectric tests of main's behaviour, each driving a fresh Host and checking label texts,
 * dialogs, logs, broadcasts, notifications and the intents that main and its services open. JUnit
 * builds a new MainTest per test method, so every test starts from the statics Host resets.
 * restart keeps those statics, to test what survives a new activity.
 */
package com.dalmelin.miracast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	final Host host;

	public MainTest() throws Exception {
		host = new Host();
	}

	void restart() {
		host.controller.pause().stop().destroy();
		host.start(null);
	}

	AlertDialog lastDialog() {
		// Unlike Host.dialog, this returns the latest dialog even when it is no longer showing.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startShowsTheFirstScreenAndInstallsTheShortcutOnce() {
		host.start(null);
		assertEquals((char) 58120 + " MIRACAST", host.text("label1"));
		Spanned start = (Spanned) ((TextView) host.view("label2")).getText();
		assertEquals((char) 57565 + " START", start.toString());
		assertEquals(1, start.getSpans(0, start.length(), UnderlineSpan.class).length);
		// The shortcut is the first broadcast; after restart the count stays 1, so it is sent only
		// on the first start in the process.
		Intent shortcut = host.phone.getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Miracast", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(48, ((Bitmap) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON)).getWidth());
		restart();
		assertEquals(1, host.phone.getBroadcastIntents().size());
		assertFalse(host.controller.get().isFinishing());
	}

	@Test
	public void anotherApplicationLabelClosesTheApp() {
		// Changing the installed app's label makes main finish during start.
		shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).applicationInfo.nonLocalizedLabel = "Copy";
		assertTrue(host.start(null).isFinishing());
	}

	@Test
	public void resumeShowsWhetherAPresentationDisplayMirrors() {
		host.start(null);
		assertEquals("", host.text("label3"));
		int id = ShadowDisplayManager.addDisplay("w1280dp-h720dp", Display.TYPE_EXTERNAL);
		host.step(host::returnToMain);
		assertEquals("Mirroring", host.text("label3"));
		Spanned stop = (Spanned) ((TextView) host.view("label2")).getText();
		assertEquals((char) 57565 + " STOP", stop.toString());
		// 0xFFFF0000 is opaque red in ARGB, so the STOP text is coloured while mirroring.
		assertEquals(0xFFFF0000, stop.getSpans(0, stop.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		// Adding FLAG_PRESENTATION, with another flag besides, still counts as mirroring; removing
		// the display brings back the empty label and START.
		shadowOf(host.app.getSystemService(android.hardware.display.DisplayManager.class).getDisplay(id)).setFlags(Display.FLAG_PRESENTATION | Display.FLAG_SECURE);
		host.step(host::returnToMain);
		assertEquals("Mirroring", host.text("label3"));
		ShadowDisplayManager.removeDisplay(id);
		host.step(host::returnToMain);
		assertEquals("", host.text("label3"));
		assertEquals((char) 57565 + " START", host.text("label2"));
	}

	@Test
	public void startTurnsWifiOnThenOpensTheCastSettings() {
		WifiManager wifi = (WifiManager) host.app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		host.start(null);
		// The first tap only turns Wifi on and says so; the second, with Wifi on, opens the cast
		// settings that Host made resolvable.
		host.tap("label2");
		assertTrue(wifi.isWifiEnabled());
		assertEquals("Turn on Wifi", host.text("label3"));
		host.tap("label2");
		assertEquals("android.settings.CAST_SETTINGS", host.opened.get(0).getAction());
		assertTrue(Host.logged("onEvent btn1_click"));
	}

	@Test
	public void withoutCastSettingsOnlyASamsungPhoneCastsThroughAllShare() {
		// With the cast-settings filter gone, a generic phone reports no support. A phone whose
		// manufacturer is samsung instead starts casting through another path and leaves label3
		// empty.
		shadowOf(host.app.getPackageManager()).clearIntentFilterForActivity(ComponentName.unflattenFromString("com.android.settings/.CastSettings"));
		host.start(null);
		host.tap("label2");
		assertEquals("The mobile can't support Miracast!", host.text("label3"));
		ShadowBuild.setManufacturer("samsung");
		restart();
		host.tap("label2");
		assertTrue(Host.logged("MEvent:onStarted"));
		assertEquals("", host.text("label3"));
	}

	@Test
	public void label4ShowsTheDisplaysAndLabel5TheDevelopersPage() {
		host.start(null);
		host.tap("label4");
		assertEquals("Information", shadowOf(Host.dialog()).getTitle());
		assertEquals("No deivce found", shadowOf(Host.dialog()).getMessage());
		// Back or a touch outside does not close this information dialog.
		assertFalse(shadowOf(Host.dialog()).isCancelable());
		host.tap("label5");
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", host.opened.get(0).getDataString());
		assertTrue(Host.logged("onEvent btn2_click"));
	}

	@Test
	public void label4ListsAPresentationDisplayUntilTheHiddenPointFields() {
		ShadowDisplayManager.addDisplay("w1280dp-h720dp", Display.TYPE_EXTERNAL);
		host.start(null);
		// Clicked directly rather than through tap, since step would print the exception instead
		// of throwing it; the display list is logged before the failure.
		RuntimeException e = assertThrows(RuntimeException.class, () -> host.view("label4").performClick());
		assertTrue(Host.logged("0:Built-in screen,8"));
		assertTrue(e.getCause() instanceof NoSuchFieldException);
	}

	@Test
	public void backShowsTheExitDialogAfterTheAd() {
		main m = host.start(null);
		((InterstitialAd) m.interstitialAd.getObject()).show();
		// Takes the ad's activity intent off the phone so run does not record it; the ad is now
		// used up.
		host.phone.getNextStartedActivity();
		// Back shows the exit dialog, and its Rate! button opens the app's store page.
		host.tap("back", "Rate!");
		AlertDialog exit = lastDialog();
		assertEquals("Exit", shadowOf(exit).getTitle());
		assertEquals("https://play.google.com/store/apps/details?id=com.dalmelin.miracast", host.opened.get(0).getDataString());
		host.opened.clear();
		// With a new ad loaded, back now opens the ad's activity and then a new exit dialog, and
		// Cancel leaves main running.
		host.tap("back", "Cancel");
		assertEquals(AdActivity.class.getName(), host.opened.get(0).getComponent().getClassName());
		assertTrue(lastDialog() != exit && "Exit".equals(shadowOf(lastDialog()).getTitle()));
		assertFalse(m.isFinishing());
	}

	@Test
	public void menuShowsALoadedAdOrLoadsOne() {
		main m = host.start(null);
		InterstitialAd ad = (InterstitialAd) m.interstitialAd.getObject();
		host.tap("menu");
		// Menu shows a loaded ad at once; once that ad is used up, menu loads a new one without
		// opening anything.
		assertEquals(AdActivity.class.getName(), host.opened.get(0).getComponent().getClassName());
		ad.show();
		host.phone.getNextStartedActivity();
		host.opened.clear();
		host.tap("menu");
		assertTrue(ad.isLoaded());
		assertTrue(host.opened.isEmpty());
	}

	@Test
	public void starterAsksForConsentAndTheAdsFollowIt() {
		main m = host.start(null);
		assertTrue(Host.logged("Consent form result: NON_PERSONALIZED, AdFree: false"));
		assertTrue(Host.logged("AD Loaded"));
		assertEquals("1", ((AdRequest) m.adRequest.getObject()).getNetworkExtrasBundle(AdMobAdapter.class).getString(""));
		View banner = (View) m.adView.getObject();
		// The banner sits at the very top, with label4 directly under it.
		assertTrue(banner.isShown());
		assertEquals(0, banner.getTop());
		assertEquals(banner.getBottom(), host.view("label4").getTop());
	}

	@Test
	public void autoDetectBringsMainBackWhenMirroringStarts() {
		host.start(null);
		// Checking checkbox1 starts detecter, which keeps running while main is paused.
		host.tap("checkbox1");
		host.pause();
		assertNotNull(detecter.mostCurrent);
		int[] id = new int[1];
		// Adding the display runs detecter's listener, which starts main; Host records that intent
		// and resumes main, which then shows Mirroring.
		host.step(() -> id[0] = ShadowDisplayManager.addDisplay("w1280dp-h720dp", Display.TYPE_EXTERNAL));
		assertEquals(main.class.getName(), host.opened.get(0).getComponent().getClassName());
		assertEquals("Mirroring", host.text("label3"));
		shadowOf(host.app.getSystemService(android.hardware.display.DisplayManager.class).getDisplay(id[0])).setFlags(Display.FLAG_PRESENTATION | Display.FLAG_SECURE);
		int opened = host.opened.size();
		// A change that leaves mirroring on must not open main again, since detecter compares with
		// main.mirroringState.
		host.step(() -> ShadowDisplayManager.changeDisplay(id[0], "w1280dp-h720dp"));
		assertEquals(opened, host.opened.size());
		host.tap("checkbox1");
		// Unchecking stops detecter, and its onDestroy clears mostCurrent.
		host.pause();
		assertNull(detecter.mostCurrent);
	}

	@Test
	public void aPushMessageOpensTheAddressInItsBody() {
		host.start(null);
		// Goes through startService so that Host.run runs firebasemessaging as the phone would.
		// The notification's saved intent then starts main, and only a body with an address opens
		// the browser.
		host.step(() -> host.app.startService(new Intent("com.google.firebase.MESSAGING_EVENT").setClass(host.app, firebasemessaging.class)
			.putExtra("title", "News").putExtra("body", "New version: https://example.org/x")));
		Notification n = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("News", n.extras.getString(Notification.EXTRA_TITLE));
		host.start(shadowOf(n.contentIntent).getSavedIntent());
		host.start(new Intent(host.app, main.class).putExtra("body", "No address"));
		assertEquals(java.util.List.of("https://example.org/x"), host.opened.stream().filter(i -> Intent.ACTION_VIEW.equals(i.getAction())).map(Intent::getDataString).collect(java.util.stream.Collectors.toList()));
	}
}
