/*
 * Runs the single screen of a screen-mirroring helper on the B4A runtime: Android lifecycle
 * callbacks are turned into named events on the process-wide BA object, which dispatches them to
 * the static underscore methods below. onCreate installs a BALayout, WaitForLayout polls until it
 * has a size, and afterFirstLayout then builds the activity BA, runs the globals initializers and
 * raises activity_create followed by activity_resume. Static fields hold state shared by every
 * instance, and mostCurrent names the instance in front, which the static handlers use to reach
 * views and ad objects. Ads, analytics and the screen-cast service are driven by reflection
 * through JavaObject wrappers. Key presses, resumes and label clicks decide when an interstitial
 * is shown, when the exit dialog appears, and whether the start label reads START or STOP.
 */
package com.dalmelin.miracast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rootsoft.oslibrary.OSLibrary;

import de.amberhome.locale.AHLocale;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tillekesoft.b4a.ToggleWifiData.ToggleWifiData;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static handler reads views and ad objects through it, so they expect
	 * it to be non-null.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width. onCreate resets it, so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. Its value is passed to
	 * that event as the first-time argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's process globals are set only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Key cache for decodeString. Slots 0 to 2 are filled on the first call, and slot 3 is
     * rewritten on every call.
     */
    private static byte[][] xorKeys;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * With includeTitle false, onCreate requests a window with no title bar.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is a different activity.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for activity_keypress. It stays null until the first key event,
     * so the lookup is done once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	public static JavaObject analytics=null;
	public static boolean allShareConnected=false;
	public static JavaObject serviceProvider=null;
	public static JavaObject serviceState=null;
	public static JavaObject screenCastManager=null;
	/**
	 * Mirroring status. _process_globals sets it to 255. Resume sets it to 0 on SDK 17 or later,
	 * and to 1 when a presentation display carries FLAG_PRESENTATION.
	 */
	public static int mirroringState=0;
	public static JavaObject thisActivity=null;
	/**
	 * Starts true so the first resume after process start does not show an interstitial. It is
	 * cleared at the end of every resume.
	 */
	public static boolean skipAdOnResume=false;
	/**
	 * Set when a back press shows an interstitial. The resume that follows the ad clears it and
	 * opens the exit dialog.
	 */
	public static boolean exitAfterAd=false;
	/**
	 * The last starting intent handled by _handlestartintent, so the same intent is not acted on
	 * twice.
	 */
	public static IntentWrapper lastIntent=null;
	/**
	 * Called by reflection from _initads through thisActivity. It installs a listener that turns
	 * ad load success into adfinish_fire and load failure into aderror_fire, passing the error
	 * code.
	 */
	public  void SetAdReLoad(final InterstitialAd ad,final AdRequest adRequest)
	  {
	    ad.setAdListener(new AdListener()
	    {
	      @Override
	      public void onAdLoaded()
	      {
	        BA.Log("onAdLoaded");
	        // The event goes through processBA, so the static _adfinish_fire handler runs instead
	        // of code in this listener.
	        processBA.raiseEventFromUI(this,"adfinish_fire",0);
	      }
	      @Override
	      public void onAdFailedToLoad(int i)
	      {
	        BA.Log("onAdFailedToLoad:"+i);
	        processBA.raiseEventFromUI(this,"aderror_fire",i);
	      }
	    });
	  }
	/**
	 * Called by reflection from _createshortcut. It returns a 48 dp square icon: at density 2.0
	 * the target is 96 px, so a 96x96 source is returned unchanged and any other size is rescaled
	 * with filtering.
	 */
	public Bitmap shortcutIcon(Bitmap src)
	  {
	    float density=this.getResources().getDisplayMetrics().density;
	    int targetSize=(int)(48.0f*density);
	    if (src.getWidth()==targetSize && src.getHeight()==targetSize)
	      return src;
	    return Bitmap.createScaledBitmap(src,targetSize,targetSize,true);
	  }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process creates processBA on the application context, loads
        // its event subs and records the device scale. Later instances reuse it.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.dalmelin.miracast", "com.dalmelin.miracast.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout or ResumeMessage unpauses it, so
        // resume-time delivery waits for a built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature has to run before setContentView, or Android rejects it.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the link to the previous activity BA. afterFirstLayout assigns the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Starts the starter service path. Only when the helper returns true is the first layout
        // poll posted here, 5 ms out.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A poll can fire for an instance that has already been replaced. Such a stale instance
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalmelin.miracast", "com.dalmelin.miracast.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dalmelin.miracast.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once, then the per-instance globals recreate the view and ad
        // wrappers that activity_create fills through LoadLayout and _initads.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this activity or let another take its place, so the
		// resume step is skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and later, so menu items added during
				// activity_create appear in the action bar.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. The reflection is wrapped so a missing action bar only logs.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime culture, so a click raises
			// "<eventname>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button goes to activity_actionbarhomeclick. Every other item falls back to the
    // platform handling, since the item listeners already raise their own events.
    if (item.getItemId() == android.R.id.home) { 
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, carrying the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item title as the sender, and always reports the
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself. _getprocessbawrapper uses its toString to reach the static
     * processBA field, and CallSubDelayed uses it as the target of showExit.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hooks get the first chance. After that, activity_keypress decides only if a handler for
		// it exists.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and the handler runs from a
			// posted runnable. The platform default is not run for it here.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler synchronously. If the handler does not consume the
				// key, the default onKeyDown handles it.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity. A false result for any other key lets the system handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key. Unlike key down, a
			// false result never finishes the activity.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes GetStartingIntent return it, so the next
		// _handlestartintent sees the new extras.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips the pause when create never completed (_activity is null) or when this instance is
        // no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event, so none outlive the pause.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes isAnyActivityVisible return false and lets stale
            // ResumeMessages abort.
            mostCurrent = null;
        }

        // Only an activity that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first create, afterFirstLayout raises activity_resume itself. Here it is
        // posted instead, so it runs after onResume returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference. When run, it aborts if no activity is current or a different
     * instance has become current since it was posted.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first, which routes them to waiting callers. Only the request
		// and result codes are passed to the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
    private static void initializeGlobals() {
		// Dispatches to _globals, which recreates the per-instance wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, each with a granted flag.
        // Two requested permissions therefore produce two events, and grantResults must be at
        // least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Repolls every 5 ms until the layout width is nonzero. It then pins the layout params to the
     * measured size and calls afterFirstLayout. The flag makes any later run a no-op.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

/**
 * Per-instance wrappers. _globals recreates them for each new activity, then the "main" layout and
 * _initads fill them.
 */
public Common __c = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public JavaObject mobileAds = null;
public JavaObject interstitialAd = null;
public JavaObject adRequestBuilder = null;
public JavaObject adRequest = null;
public JavaObject adView = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public starter _starter = null;
public detecter _detecter = null;
public firebasemessaging _firebasemessaging = null;
/**
 * True exactly while some instance is in front, because onPause clears mostCurrent and onResume
 * sets it.
 */
public static boolean  isAnyActivityVisible() {
return main.mostCurrent != null;}
/**
 * Wraps the current context once for reflective calls into this class. It then loads the layout
 * and ads, starts analytics and the screen-cast connection, and verifies the app label. Finally it
 * creates the home-screen shortcut once and makes the detecter service follow the checkbox.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
PackageManagerWrapper _pm = null;
String _appname = "";
if (Common.Not(main.thisActivity.IsInitialized())) { 
main.thisActivity.InitializeContext(main.processBA);
 };
// The layout has to be loaded before _initads, because _initads adds the banner to this activity
// and moves _label4.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
_initads();
try {
main.analytics.InitializeStatic("com.umeng.analytics.MobclickAgent");
 } 
       catch (Exception e6) {
			main.processBA.setLastException(e6);
Common.LogImpl("","",0);
 };
main.allShareConnected = Common.False;
try {
// When the connector class is absent, the exception is only logged and allShareConnected stays
// false.
_connectallshare();
 } 
       catch (Exception e10) {
			main.processBA.setLastException(e10);
Common.LogImpl("","No Allshare",0);
 };
mostCurrent._label1.setText(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(58120))+" MIRACAST"));
_pm = new PackageManagerWrapper();
// The activity finishes when the label cannot be read, and again below when it differs from
// "Miracast".
try {
_appname = _pm.GetApplicationLabel("com.dalmelin.miracast");
 } 
       catch (Exception e15) {
			main.processBA.setLastException(e15);
mostCurrent._activity.Finish();
 };
if ((_appname).equals("Miracast") == false) { 
mostCurrent._activity.Finish();
 };
_createshortcut();
// A checked box starts the detecter service and an unchecked one stops it. _activity_pause applies
// the same rule.
if (mostCurrent._checkbox1.getChecked()) { 
Common.StartService(main.processBA,(Object)(mostCurrent._detecter.getObject()));
 }else {
Common.StopService(main.processBA,(Object)(mostCurrent._detecter.getObject()));
 };
return "";
}
/**
 * The menu and back keys are logged to analytics and consumed. The menu key shows a loaded
 * interstitial or starts a load. Back shows a loaded ad and sets exitAfterAd; otherwise it loads
 * one and schedules the exit dialog. Any other key returns false so it gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _consumed = false;
_consumed = Common.True;
if (_keycode==KeyCodes.KEYCODE_MENU) { 
try {
main.analytics.RunMethod("onEvent",new Object[]{(Object)(_getcontext().getObject()),(Object)("menu_click")});
 } 
       catch (Exception e6) {
			main.processBA.setLastException(e6);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
try {
if (BA.ObjectToBoolean(mostCurrent.interstitialAd.RunMethod("isLoaded",(Object[])(Common.Null)))==Common.True) { 
Common.LogImpl("","ShowAD",0);
mostCurrent.interstitialAd.RunMethod("show",(Object[])(Common.Null));
 }else {
Common.LogImpl("","LoadAD",0);
mostCurrent.interstitialAd.RunMethod("loadAd",new Object[]{(Object)(mostCurrent.adRequest.getObject())});
 };
 } 
       catch (Exception e17) {
			main.processBA.setLastException(e17);
Common.LogImpl("","",0);
 };
 }else 
{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
try {
main.analytics.RunMethod("onEvent",new Object[]{(Object)(_getcontext().getObject()),(Object)("back_click")});
 } 
       catch (Exception e22) {
			main.processBA.setLastException(e22);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
try {
if (BA.ObjectToBoolean(mostCurrent.interstitialAd.RunMethod("isLoaded",(Object[])(Common.Null)))==Common.True) { 
Common.LogImpl("","ShowAD",0);
mostCurrent.interstitialAd.RunMethod("show",(Object[])(Common.Null));
// The exit dialog is deferred until the ad closes and _activity_resume sees this flag.
main.exitAfterAd = Common.True;
 }else {
Common.LogImpl("","LoadAD",0);
mostCurrent.interstitialAd.RunMethod("loadAd",new Object[]{(Object)(mostCurrent.adRequest.getObject())});
// CallSubDelayed runs showExit after the current event returns instead of inside the key handler.
Common.CallSubDelayed(main.processBA,(Object)(getObject()),"showExit");
 };
 } 
       catch (Exception e28) {
			main.processBA.setLastException(e28);
Common.LogImpl("","",0);
// Even if the ad calls fail, the user is still offered the exit dialog.
Common.CallSubDelayed(main.processBA,(Object)(getObject()),"showExit");
 };
 }else {
_consumed = Common.False;
 }}
;
return _consumed;
}
/**
 * Tells analytics the screen paused, then applies the checkbox to the detecter service so the
 * setting holds while the activity is away.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
main.analytics.RunMethod("onPause",new Object[]{(Object)(_getcontext().getObject())});
 } 
       catch (Exception e4) {
			main.processBA.setLastException(e4);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
if (mostCurrent._checkbox1.getChecked()) { 
Common.StartService(main.processBA,(Object)(mostCurrent._detecter.getObject()));
 }else {
Common.StopService(main.processBA,(Object)(mostCurrent._detecter.getObject()));
 };
return "";
}
/**
 * Acts on a new starting intent and reports the resume to analytics. It sets the start label, then
 * checks presentation displays on SDK 17 or later to switch to STOP. After that it shows or loads
 * the interstitial, and opens the exit dialog if a back-press ad has just closed.
 */
public static String  _activity_resume() throws Exception{
AHLocale _locale = null;
CSBuilder _csbuilder1 = null;
CSBuilder _csbuilder2 = null;
OSLibrary _osl = null;
JavaObject _dm = null;
Object[] _pds = null;
int _i = 0;
JavaObject _pd = null;
_handlestartintent();
try {
main.analytics.RunMethod("onResume",new Object[]{(Object)(_getcontext().getObject())});
 } 
       catch (Exception e3) {
			main.processBA.setLastException(e3);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_locale = new AHLocale();
_locale.Initialize();
_csbuilder1 = new CSBuilder();
_csbuilder1.Initialize().Underline().Color(Colors.Black);
// The chosen case depends on the device's ISO-3 language code. Only the default case appends the
// START word.
switch (BA.switchObjectToInt(_locale.getISO3Language(),"","")) {
case 0: {
_csbuilder1.Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(57565))+""));
 break; }
case 1: {
_csbuilder1.Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(57565))+""));
 break; }
default: {
_csbuilder1.Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(57565))+" START"));
 break; }
}
;
_csbuilder1.PopAll();
mostCurrent._label2.setText(BA.ObjectToCharSequence(_csbuilder1.getObject()));
_osl = new OSLibrary();
_osl.Initialize(main.processBA,"");
if (_osl.getSDK()>=17) { 
main.mirroringState = 0;
mostCurrent._label3.setText(BA.ObjectToCharSequence(""));
// The DisplayManager is obtained by reflection, and only displays in the presentation category are
// listed.
_dm = _getcontext().RunMethodJO("getSystemService",new Object[]{_getcontext().GetFieldJO("DISPLAY_SERVICE").getObject()});
_pds = (Object[])(_dm.RunMethodJO("getDisplays",new Object[]{_dm.GetFieldJO("DISPLAY_CATEGORY_PRESENTATION").getObject()}).getObject());
Common.LogImpl("",""+BA.NumberToString(_pds.length)+" "+BA.ObjectToString(_pds),0);
{
final int step44 = 1;
final int limit44 = _pds.length-1;
_i = 0;
// The limit is length minus 1, so zero displays give a limit of -1 and the body is skipped. With
// two displays where only the second has FLAG_PRESENTATION, label3 shows Mirroring, mirroringState
// becomes 1 and label2 turns into red STOP.
for (;_i <= limit44 ;_i = _i + step44 ) {
_pd = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _pds[_i]);
Common.LogImpl("",BA.NumberToString(_i)+":"+BA.ObjectToString(_pd.RunMethod("getName",(Object[])(Common.Null)))+","+BA.ObjectToString(_pd.RunMethod("getFlags",(Object[])(Common.Null))),0);
if ((((Number)_pd.RunMethod("getFlags",(Object[])(Common.Null))).intValue() & Display.FLAG_PRESENTATION)!=0) { 
mostCurrent._label3.setText(BA.ObjectToCharSequence("Mirroring"));
main.mirroringState = 1;
_csbuilder2 = new CSBuilder();
_csbuilder2.Initialize().Underline().Color(Colors.Red);
_csbuilder2.Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(57565))+" STOP"));
_csbuilder2.PopAll();
mostCurrent._label2.setText(BA.ObjectToCharSequence(_csbuilder2.getObject()));
 };
 }
};
 };
try {
if (BA.ObjectToBoolean(mostCurrent.interstitialAd.RunMethod("isLoaded",(Object[])(Common.Null)))==Common.True) { 
Common.LogImpl("","ShowAD",0);
// A loaded ad is shown only when neither skipAdOnResume nor exitAfterAd is set. The first resume
// after process start is therefore ad-free.
if (Common.Not(main.skipAdOnResume) && Common.Not(main.exitAfterAd)) { 
mostCurrent.interstitialAd.RunMethod("show",(Object[])(Common.Null));
 };
 }else {
Common.LogImpl("","LoadAD",0);
mostCurrent.interstitialAd.RunMethod("loadAd",new Object[]{(Object)(mostCurrent.adRequest.getObject())});
 };
 } 
       catch (Exception e52) {
			main.processBA.setLastException(e52);
Common.LogImpl("","",0);
 };
// Cleared after every resume so later resumes may show ads.
main.skipAdOnResume = Common.False;
// Reached on the resume after a back-press ad closes. The flag is cleared before the dialog so it
// fires once.
if (main.exitAfterAd==Common.True) { 
main.exitAfterAd = Common.False;
_showexit();
 };
return "";
}
/**
 * Receives the load error code that SetAdReLoad's listener forwards, and only logs it.
 */
public static String  _aderror_fire(int _i) throws Exception{
Common.LogImpl("","AD Error: "+Common.SmartStringFormatter("",(Object)(_i)),0);
return "";
}
public static String  _adfinish_fire(int _i) throws Exception{
Common.LogImpl("","AD Loaded",0);
return "";
}
/**
 * Builds a listener proxy whose calls arrive as _callback_event, then asks the connector to create
 * a service provider on the process context. The caller catches any failure.
 */
public static JavaObject  _connectallshare() throws Exception{
JavaObject _serviceconnector = null;
Object _service_event = null;
_serviceconnector = new JavaObject();
_serviceconnector.InitializeStatic("com.sec.android.allshare.ServiceConnector");
_service_event = _serviceconnector.CreateEvent(main.processBA,"com.sec.android.allshare.ServiceConnector.IServiceConnectEventListener","Callback",Common.Null);
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _serviceconnector.RunMethod("createServiceProvider",new Object[]{(Object)(_getcontext().getObject()),_service_event}));
}
/**
 * onCreated stores the provider and state, gets the screen-cast manager, registers a listener that
 * reports to _callbackm_event, and marks the service connected. onDeleted clears the flag. Any
 * other event name is only logged.
 */
public static Object  _callback_event(String _eventname,Object[] _args) throws Exception{
Object _service_event = null;
Common.LogImpl("","Event:"+_eventname,0);
if (_eventname.equals("onCreated")) { 
try {
main.serviceProvider = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[0]);
main.serviceState = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[1]);
main.screenCastManager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), main.serviceProvider.RunMethod("getScreenCastManager",(Object[])(Common.Null)));
_service_event = main.screenCastManager.CreateEvent(main.processBA,"com.sec.android.allshare.screen.ScreenCastManager.IScreenCastEventListener","CallbackM",Common.Null);
main.screenCastManager.RunMethod("setScreenCastEventListener",new Object[]{_service_event});
main.allShareConnected = Common.True;
 } 
       catch (Exception e7) {
			main.processBA.setLastException(e7);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 }else if(_eventname.equals("onDeleted")) { 
main.allShareConnected = Common.False;
 };
return null;
}
public static Object  _callbackm_event(String _eventname,Object[] _args) throws Exception{
Common.LogImpl("","MEvent:"+_eventname,0);
return null;
}
/**
 * Starts the consent flow as a resumable sub that runs from state 0 until it reaches a wait or
 * ends.
 */
public static void  _consentstateavailable() throws Exception{
ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: each case sets the next state, and the loop continues until state -1. At the
 * consent form it returns after WaitFor, and the consent_formresult event later calls resume again
 * at state 20 with the form results.
 */
public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
public ResumableSub_ConsentStateAvailable(main parent) {
this.parent = parent;
}
main parent;
ConsentManager _consent = null;
boolean _success = false;
boolean _userprefersadfreeoption = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_consent = parent.mostCurrent._starter._consentmanager;
Common.LogImpl("","ConsentStateAvailable:"+_consent.getConsentState(),0);
break;

case 1:
this.state = 10;
// The form is shown only when consent is unknown and the request location is in the EEA or
// unknown. Otherwise control goes straight to state 10.
if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN) && _consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_consent.ShowConsentForm(main.processBA,"https://sites.google.com/view/examplestudio/privacy-policy",Common.True,Common.True,Common.False);
Common.WaitFor("consent_formresult", main.processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
// result[0] is the success flag and result[1] is whether the user prefers the ad-free option.
_success = (Boolean) result[0];
_userprefersadfreeoption = (Boolean) result[1];
break;

case 4:
this.state = 9;
if (_success) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.LogImpl("","Consent form result: "+Common.SmartStringFormatter("",(Object)(_consent.getConsentState()))+", AdFree: "+Common.SmartStringFormatter("",(Object)(_userprefersadfreeoption)),0);
break;

case 8:
this.state = 9;
Common.LogImpl("","Error: "+Common.SmartStringFormatter("",(Object)(Common.LastException(main.mostCurrent.activityBA).getObject())),0);
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 19;
// Ads are reinitialized only in the EEA-or-unknown case with non-personalized or unknown consent,
// so the new request carries the extras bundle from _initadrequest.
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) { 
this.state = 15;
}else if(_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) { 
this.state = 17;
}
break;

case 15:
this.state = 18;
_initads();
break;

case 17:
this.state = 18;
_initads();
break;

case 18:
this.state = 19;
break;

case 19:
this.state = -1;
break;

            }
        }
    }
}
/**
 * The body is empty. This event is what resumes the WaitFor in ResumableSub_ConsentStateAvailable.
 */
public static void  _consent_formresult(boolean _success,boolean _userprefersadfreeoption) throws Exception{
}
public static Object  _getactivity() throws Exception{
Reflection _r = null;
_r = new Reflection();
return _r.GetActivity(main.processBA);
}
/**
 * Reads the context field of the static processBA through reflection.
 */
public static JavaObject  _getcontext() throws Exception{
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessbawrapper().GetField("context"));
}
public static JavaObject  _getprocessbawrapper() throws Exception{
JavaObject _m = null;
_m = new JavaObject();
// For a class, toString gives "class com.dalmelin.miracast.main". Dropping the "class " prefix
// leaves the name that InitializeStatic needs to read the processBA field.
_m.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _m.GetField("processBA"));
}
/**
 * Gives each new activity instance fresh view and ad wrappers before the layout and _initads fill
 * them.
 */
public static String  _globals() throws Exception{
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent.mobileAds = new JavaObject();
mostCurrent.interstitialAd = new JavaObject();
mostCurrent.adRequestBuilder = new JavaObject();
mostCurrent.adRequest = new JavaObject();
mostCurrent.adView = new JavaObject();
mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Replaces adRequest with a freshly built request. When the location is in the EEA or unknown and
 * consent is non-personalized or unknown, a Bundle with one string entry is attached as network
 * extras for the AdMob adapter.
 */
public static String  _initadrequest() throws Exception{
ConsentManager _consent = null;
JavaObject _extras = null;
JavaObject _jo1 = null;
mostCurrent.adRequestBuilder.InitializeNewInstance("com.google.android.gms.ads.AdRequest.Builder",(Object[])(Common.Null));
_consent = mostCurrent._starter._consentmanager;
if (_consent.getIsRequestLocationInEeaOrUnknown()) { 
_extras = new JavaObject();
_extras.InitializeNewInstance("android.os.Bundle",(Object[])(Common.Null));
_extras.RunMethod("putString",new Object[]{(Object)(""),(Object)("1")});
_jo1 = new JavaObject();
_jo1.InitializeStatic("com.google.ads.mediation.admob.AdMobAdapter");
if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) { 
mostCurrent.adRequestBuilder.RunMethod("addNetworkExtrasBundle",new Object[]{_jo1.getObject(),(Object)(_extras.getObject())});
 }else if(_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) { 
mostCurrent.adRequestBuilder.RunMethod("addNetworkExtrasBundle",new Object[]{_jo1.getObject(),(Object)(_extras.getObject())});
 };
 };
mostCurrent.adRequest = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent.adRequestBuilder.RunMethod("build",(Object[])(Common.Null)));
return "";
}
/**
 * Order matters: SetAdReLoad installs the listener before the first loadAd, so that load's result
 * is reported. The banner height follows the screen height: up to 400 dip gives 32 dip, up to 720
 * dip gives 50, and anything taller gives 90. A 640 dip screen therefore gets a 50 dip banner, and
 * _label4 is moved just below it.
 */
public static String  _initads() throws Exception{
JavaObject _adsize = null;
int _advh = 0;
Common.LogImpl("","InitAD",0);
mostCurrent.mobileAds.InitializeStatic("com.google.android.gms.ads.MobileAds");
mostCurrent.mobileAds.RunMethod("initialize",new Object[]{(Object)(_getcontext().getObject()),(Object)("00000")});
mostCurrent.interstitialAd.InitializeNewInstance("com.google.android.gms.ads.InterstitialAd",new Object[]{_getactivity()});
mostCurrent.interstitialAd.RunMethod("setAdUnitId",new Object[]{(Object)("0000")});
_initadrequest();
main.thisActivity.RunMethod("SetAdReLoad",new Object[]{mostCurrent.interstitialAd.getObject(),mostCurrent.adRequest.getObject()});
mostCurrent.interstitialAd.RunMethod("loadAd",new Object[]{(Object)(mostCurrent.adRequest.getObject())});
_adsize = new JavaObject();
_adsize.InitializeStatic("com.google.android.gms.ads.AdSize");
mostCurrent.adView.InitializeNewInstance("com.google.android.gms.ads.AdView",new Object[]{_getactivity()});
mostCurrent.adView.RunMethod("setAdSize",new Object[]{_adsize.GetField("SMART_BANNER")});
mostCurrent.adView.RunMethod("setAdUnitId",new Object[]{(Object)("0000")});
_advh = 0;
if (Common.PerYToCurrent(100,mostCurrent.activityBA)<=Common.DipToCurrent(400)) { 
_advh = Common.DipToCurrent(32);
 }else if(Common.PerYToCurrent(100,mostCurrent.activityBA)<=Common.DipToCurrent(720)) { 
_advh = Common.DipToCurrent(50);
 }else {
_advh = Common.DipToCurrent(90);
 };
Common.LogImpl("",""+BA.NumberToString(Common.PerYToCurrent(100,mostCurrent.activityBA)),0);
Common.LogImpl("",""+BA.NumberToString(Common.DipToCurrent(400)),0);
Common.LogImpl("","height:"+BA.NumberToString(_advh),0);
// The banner spans the full width at the top-left corner of the activity.
mostCurrent._activity.AddView((View)(mostCurrent.adView.getObject()),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.PerXToCurrent(100,mostCurrent.activityBA),_advh);
mostCurrent.adView.RunMethod("loadAd",new Object[]{(Object)(mostCurrent.adRequest.getObject())});
mostCurrent._label4.setTop(_advh);
return "";
}
/**
 * Below SDK 16 it reports no support. If Wi-Fi is off, it turns Wi-Fi on and stops there.
 * Otherwise it tries the Wi-Fi display settings, then the cast settings, then a vendor-specific
 * action, each only if starting the previous one throws. The last resort is the screen-cast
 * manager UI when connected; if that is not available, it reports no support.
 */
public static String  _label2_click() throws Exception{
OSLibrary _osl = null;
ToggleWifiData _wd = null;
IntentWrapper _i = null;
try {
main.analytics.RunMethod("onEvent",new Object[]{(Object)(_getcontext().getObject()),(Object)("btn1_click")});
 } 
       catch (Exception e3) {
			main.processBA.setLastException(e3);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_osl = new OSLibrary();
_osl.Initialize(main.processBA,"");
if (_osl.getSDK()<16) { 
mostCurrent._label3.setText(BA.ObjectToCharSequence("The mobile can't support Miracast!"));
 }else {
try {
_wd = new ToggleWifiData();
_wd.Initialize(main.processBA);
if (Common.Not(_wd.isWIFI_enabled())) { 
_wd.toggleWIFI();
mostCurrent._label3.setText(BA.ObjectToCharSequence("Turn on Wifi"));
// The user has to tap again once Wi-Fi is on. The settings screens are not opened in the same
// click.
return "";
 };
 } 
       catch (Exception e20) {
			main.processBA.setLastException(e20);
Common.LogImpl("","enable wifi error",0);
 };
mostCurrent._label3.setText(BA.ObjectToCharSequence(""));
try {
_i = new IntentWrapper();
_i.Initialize("android.settings.WIFI_DISPLAY_SETTINGS","");
Common.StartActivity(main.processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e27) {
			main.processBA.setLastException(e27);
Common.LogImpl("","Not standard!",0);
try {
_i = new IntentWrapper();
_i.Initialize("android.settings.CAST_SETTINGS","");
Common.StartActivity(main.processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e33) {
			main.processBA.setLastException(e33);
Common.LogImpl("","Not 6.0!",0);
try {
_i = new IntentWrapper();
_i.Initialize("com.htc.wifidisplay.CONFIGURE_MODE_NORMAL","");
Common.StartActivity(main.processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e39) {
			main.processBA.setLastException(e39);
Common.LogImpl("","",0);
// The screen-cast UI is tried only when _callback_event has marked the service connected.
if (main.allShareConnected==Common.True) { 
try {
main.screenCastManager.RunMethod("activateManagerUI",(Object[])(Common.Null));
return "";
 } 
       catch (Exception e44) {
			main.processBA.setLastException(e44);
Common.LogImpl("","Allshare failure",0);
 };
 };
mostCurrent._label3.setText(BA.ObjectToCharSequence("The mobile can't support Miracast!"));
 };
 };
 };
 };
return "";
}
/**
 * Collects the name and size of every presentation display on SDK 17 or later and shows them in an
 * information box. It waits for the box to close before ending.
 */
public static void  _label4_click() throws Exception{
ResumableSub_Label4_Click rsub = new ResumableSub_Label4_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Label4_Click extends BA.ResumableSub {
public ResumableSub_Label4_Click(main parent) {
this.parent = parent;
}
main parent;
String _msg = "";
OSLibrary _osl = null;
JavaObject _dm = null;
Object[] _pds = null;
JavaObject _p = null;
int _i = 0;
JavaObject _pd = null;
int _result = 0;
int limit14;
int step14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_msg = "";
_osl = new OSLibrary();
_osl.Initialize(main.processBA,"");
break;

case 1:
this.state = 14;
if (_osl.getSDK()>=17) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_dm = _getcontext().RunMethodJO("getSystemService",new Object[]{_getcontext().GetFieldJO("DISPLAY_SERVICE").getObject()});
_pds = (Object[])(_dm.RunMethodJO("getDisplays",new Object[]{_dm.GetFieldJO("DISPLAY_CATEGORY_PRESENTATION").getObject()}).getObject());
Common.LogImpl("",""+BA.NumberToString(_pds.length)+" "+BA.ObjectToString(_pds),0);
_p = new JavaObject();
_p.InitializeNewInstance("android.graphics.Point",(Object[])(Common.Null));
break;

case 4:
this.state = 13;
// With no displays, the message becomes a not-found text. Below SDK 17 the message stays empty.
if ((_pds.length>0)) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
step14 = 1;
limit14 = _pds.length-1;
_i = 0;
this.state = 19;
break;

case 9:
this.state = 20;
_pd = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _pds[_i]);
Common.LogImpl("",BA.NumberToString(_i)+":"+BA.ObjectToString(_pd.RunMethod("getName",(Object[])(Common.Null)))+","+BA.ObjectToString(_pd.RunMethod("getFlags",(Object[])(Common.Null))),0);
// getSize fills the shared Point in place before its fields are read into the message line.
_pd.RunMethod("getSize",new Object[]{(Object)(_p.getObject())});
_msg = _msg+"Display"+BA.NumberToString((_i+1))+" : "+BA.ObjectToString(_pd.RunMethod("getName",(Object[])(Common.Null)))+"("+BA.ObjectToString(_p.GetField(""))+""+BA.ObjectToString(_p.GetField(""))+")\n";
break;

case 10:
this.state = 13;
break;

case 12:
this.state = 13;
_msg = "No deivce found";
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Information"),"","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),main.processBA,Common.False);
// Suspends until the message box reports a button. The sub resumes at state 21 with the button
// code in result[0].
Common.WaitFor("", main.processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 15;
_result = (Integer) result[0];
break;

case 15:
this.state = 18;
if (_result==DialogInterface.BUTTON_NEGATIVE) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
break;

case 18:
this.state = -1;
break;
// State 19 is the loop test, 9 the body and 20 the increment. With two displays the path is 19, 9,
// 20, 19, 9, 20, 19 and then 10.
case 19:
this.state = 10;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
break;
case 20:
this.state = 19;
_i = _i + step14;
break;

            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Logs the click to analytics and opens the developer page in a browser.
 */
public static String  _label5_click() throws Exception{
Phone.PhoneIntents _pi = null;
try {
main.analytics.RunMethod("onEvent",new Object[]{(Object)(_getcontext().getObject()),(Object)("btn2_click")});
 } 
       catch (Exception e3) {
			main.processBA.setLastException(e3);
Common.LogImpl("",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_pi = new Phone.PhoneIntents();
Common.StartActivity(main.processBA,(Object)(_pi.OpenBrowser("https://play.google.com/store/apps/developer?id=ExampleStudio")));
return "";
}
/**
 * Runs each module's process globals once per process. Any checked exception is rethrown
 * unchecked, so a failure stops startup.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            main._process_globals();
            starter._process_globals();
            detecter._process_globals();
            firebasemessaging._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
// Undoes the XOR obfuscation of string bytes using the package name, version name, version code and a value derived from salt.
public static String decodeString(final byte[] data, final int salt) throws Exception {
    // The work sits in the instance initializer of an anonymous Runnable, which runs when the
    // object is constructed. run itself is empty and never called.
    new Runnable() {
        {
            // Integer division truncates, so salts 10 and 14 both add 2 to the constant.
            int seed = salt / 5 + 830491;
            if (xorKeys == null) {
                xorKeys = new byte[4][];
                xorKeys[0] = BA.packageName.getBytes("UTF8");
                xorKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                if (xorKeys[1].length == 0) {
                    xorKeys[1] = "".getBytes("UTF8");
                }
                // Only the low byte of versionCode is kept, so the key is a single byte.
                xorKeys[2] = new byte[]{(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
            }
            // Rebuilt on every call because it depends on salt. It stores the seed as four
            // big-endian bytes.
            xorKeys[3] = new byte[]{(byte) (seed >>> 24), (byte) (seed >>> 16), (byte) (seed >>> 8), (byte) seed};
            for (int part = 0; part < 4; part++) {
                int index = 0;
                try {
                    for (; index < data.length; index++) {
                        // The caller's array is changed in place. Each key cycles by index modulo
                        // its length, so 10 bytes against a 4-byte key use key bytes 0, 1, 2, 3,
                        // 0, 1 and so on.
                        data[index] ^= xorKeys[part][index % xorKeys[part].length];
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public void run() {
        }
    };
    return new String(data, "UTF8");
}
/**
 * Initial process values. mirroringState starts at 255 until a resume checks displays, and
 * skipAdOnResume starts true.
 */
public static String  _process_globals() throws Exception{
main.analytics = new JavaObject();
main.allShareConnected = Common.False;
main.serviceProvider = new JavaObject();
main.serviceState = new JavaObject();
main.screenCastManager = new JavaObject();
main.mirroringState = 255;
main.thisActivity = new JavaObject();
main.skipAdOnResume = Common.True;
main.exitAfterAd = Common.False;
main.lastIntent = new IntentWrapper();
return "";
}
public static String  _handlestartintent() throws Exception{
IntentWrapper _i = null;
String _body = "";
Phone.PhoneIntents _pi = null;
_i = mostCurrent._activity.GetStartingIntent();
Common.LogImpl("",_i.ExtrasToString(),0);
if (!main.lastIntent.equals((Object)(_i))) { 
main.lastIntent = _i;
if (_i.HasExtra("body")) { 
_body = BA.ObjectToString(_i.GetExtra("body"));
if (_body.contains("https://")) { 
_body = _body.substring(_body.indexOf("https://"));
_pi = new Phone.PhoneIntents();
Common.StartActivity(main.processBA,(Object)(_pi.OpenBrowser(_body)));
 }else if(_body.contains("http://")) { 
_body = _body.substring(_body.indexOf("http://"));
_pi = new Phone.PhoneIntents();
Common.StartActivity(main.processBA,(Object)(_pi.OpenBrowser(_body)));
 };
 };
 };
return "";
}
/**
 * Runs once per install, tracked by a boolean preference. It builds a launch intent for this
 * activity and sends it in an install-shortcut broadcast with a name and an icon loaded from
 * assets and scaled by shortcutIcon. The flag is set after the broadcast, so later creates skip
 * it.
 */
public static String  _createshortcut() throws Exception{
Phone _phone = null;
preferenceactivity.PreferenceManager _p = null;
IntentWrapper _i = null;
IntentWrapper _i2 = null;
CanvasWrapper.BitmapWrapper _bmp = null;
_p = new preferenceactivity.PreferenceManager();
if (_p.GetBoolean("mirashortcutinstalled")==Common.False) { 
Common.LogImpl("","",0);
_i = new IntentWrapper();
_i.Initialize("","");
_i.SetComponent("com.dalmelin.miracast/.main");
_i2 = new IntentWrapper();
_i2.Initialize("","");
_i2.PutExtra("android.intent.extra.shortcut.INTENT",(Object)(_i.getObject()));
_i2.PutExtra("android.intent.extra.shortcut.NAME","Miracast");
_bmp = Common.LoadBitmap(Common.File.getDirAssets(),"icons.png");
_i2.PutExtra("android.intent.extra.shortcut.ICON",(Object)(((CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(main.thisActivity.RunMethod("shortcutIcon",new Object[]{(Object)(_bmp.getObject())}))))).getObject()));
_i2.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
_phone = new Phone();
_phone.SendBroadcastIntent(_i2.getObject());
_p.SetBoolean("mirashortcutinstalled",Common.True);
 };
return "";
}
/**
 * Shows a modal dialog and blocks until it closes. A positive result finishes the activity. The
 * negative button, labelled Rate!, opens the app's store listing. Cancel or any other result
 * leaves the activity open.
 */
public static String  _showexit() throws Exception{
int _result = 0;
Phone.PhoneIntents _pi = null;
_result = Common.Msgbox2(BA.ObjectToCharSequence("Exit Miracast Helper"),BA.ObjectToCharSequence("Exit"),"","Cancel","Rate!",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result==DialogInterface.BUTTON_POSITIVE) { 
mostCurrent._activity.Finish();
 }else if(_result==DialogInterface.BUTTON_NEGATIVE) { 
_pi = new Phone.PhoneIntents();
Common.StartActivity(main.processBA,(Object)(_pi.OpenBrowser("https://play.google.com/store/apps/details?id=com.dalmelin.miracast")));
 };
return "";
}
}
