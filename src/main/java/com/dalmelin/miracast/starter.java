/*
 * Requests the ad-consent status when the process starts and hands the outcome to main.
 * _process_globals creates the shared ConsentManager, and _service_create initializes it with the
 * event prefix consent and asks for an update. The answer arrives as consent_infoupdated.
 */
package com.dalmelin.miracast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

public class starter extends Service {
	static starter mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.dalmelin.miracast", "com.dalmelin.miracast.starter");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (starter) Create ***");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public static ConsentManager _consentmanager = null;
public static String  _process_globals() throws Exception{
starter._consentmanager = new ConsentManager();
return "";
}
public static String  _service_create() throws Exception{
starter._consentmanager.Initialize(starter.processBA,"consent");
starter._consentmanager.RequestInfoUpdate("pub-0000");
return "";
}
public static String  _consent_infoupdated(boolean _success) throws Exception{
// The flag is logged whether or not the update succeeded, and main is notified in both cases.
Common.LogImpl("","Consent info updated: "+Common.SmartStringFormatter("",(Object)(_success)),0);
// CallSubDelayed does not call at once: B4A runs main's ConsentStateAvailable sub once main is
// active, starting it if needed, so the result still reaches main when it is paused.
Common.CallSubDelayed(starter.processBA,(Object)(main.getObject()),"ConsentStateAvailable");
return "";
}
}
