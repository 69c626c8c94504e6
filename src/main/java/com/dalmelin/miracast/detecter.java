/*
 * Watches the display list in the background and brings main to the front when mirroring to a
 * presentation display starts or stops. Android's lifecycle calls reach processBA, which raises
 * service_create, service_start and service_destroy into the matching underscore methods.
 * _service_create must run before any display callback: it fills the shared _dm and _listener and
 * registers the listener. Each listener callback then arrives at _display_event, and
 * _service_destroy unregisters that same _listener.
 */
package com.dalmelin.miracast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Display;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class detecter extends Service {
	static detecter mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return detecter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.dalmelin.miracast", "com.dalmelin.miracast.detecter");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		// Unpausing has to come before service_create is raised, because raiseEvent drops events
		// while the shared paused flag is set.
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (detecter) Create ***");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (detecter) Start **");
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (detecter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
		// Pausing comes after service_destroy is raised; in the other order the destroy event
		// would be dropped and the listener would stay registered.
		processBA.setActivityPaused(true);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public static JavaObject _dm = null;
public static Object _listener = null;
public static String  _process_globals() throws Exception{
detecter._dm = new JavaObject();
detecter._listener = new Object();
return "";
}
public static String  _service_create() throws Exception{
JavaObject _context = null;
_context = new JavaObject();
_context.InitializeContext(detecter.processBA);
detecter._dm = _context.RunMethodJO("getSystemService",new Object[]{_context.GetField("DISPLAY_SERVICE")});
detecter._listener = detecter._dm.CreateEvent(detecter.processBA,"android.hardware.display.DisplayManager.DisplayListener","Display",Common.Null);
// A null handler makes Android deliver the callbacks on the looper of the thread that registers
// the listener.
detecter._dm.RunMethod("registerDisplayListener",new Object[]{detecter._listener,Common.Null});
return "";
}
public static Object  _display_event(String _methodname,Object[] _args) throws Exception{
Object[] _pds = null;
int _state = 0;
JavaObject _pd = null;
_pds = (Object[])(detecter._dm.RunMethodJO("getDisplays",new Object[]{detecter._dm.GetField("DISPLAY_CATEGORY_PRESENTATION")}).getObject());
for (int _i = 0;_i < _pds.length;_i++) {
_pd = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _pds[_i]);
// Any display that reports FLAG_PRESENTATION sets _state to 1, and with none it stays 0. For
// example, an external display flagged PRESENTATION|SECURE gives a nonzero AND, and so 1.
if ((((Number)_pd.RunMethod("getFlags",(Object[])(Common.Null))).intValue() & Display.FLAG_PRESENTATION)!=0) { 
_state = 1;
 };
 }
;
// Main is started only when the result differs from main.mirroringState, so a display change that
// keeps the state opens nothing.
if (_state!=main.mirroringState) { 
Common.LogImpl("",_methodname+": mirroring "+BA.NumberToString(_state),0);
Common.StartActivity(detecter.processBA,(Object)(main.getObject()));
 };
return null;
}
public static String  _service_destroy() throws Exception{
detecter._dm.RunMethod("unregisterDisplayListener",new Object[]{detecter._listener});
return "";
}
}
