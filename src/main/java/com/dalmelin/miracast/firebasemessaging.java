/*
 * Turns incoming push-message intents into a notification that reopens main with the message body.
 * A start intent reaches _service_start through processBA, and only the messaging action passes on
 * to _fm_messagearrived. That method reads the title and body extras, builds an explicit intent
 * for main carrying the body, and posts it on the channel messages.
 */
package com.dalmelin.miracast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

public class firebasemessaging extends Service {
	static firebasemessaging mostCurrent;
	public static BA processBA;
	public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.dalmelin.miracast", "com.dalmelin.miracast.firebasemessaging");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Service (firebasemessaging) Create ***");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (firebasemessaging) Start **");
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent));
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Appending an empty string turns a null action into the text null, so equals never throws on a
// start without an action.
if ((_startingintent.getObject().getAction()+"").equals("com.google.firebase.MESSAGING_EVENT")) { 
_fm_messagearrived(_startingintent);
 };
return "";
}
public static String  _fm_messagearrived(IntentWrapper _message) throws Exception{
String _title = "";
String _body = "";
IntentWrapper _i = null;
NotificationManager _nm = null;
_title = BA.ObjectToString(_message.GetExtra("title"));
_body = BA.ObjectToString(_message.GetExtra("body"));
Common.LogImpl("","Message arrived: "+_title,0);
_i = new IntentWrapper();
_i.Initialize("","");
_i.SetComponent("com.dalmelin.miracast/.main");
_i.PutExtra("body",(Object)(_body));
_nm = (NotificationManager) firebasemessaging.processBA.context.getSystemService(Service.NOTIFICATION_SERVICE);
// Creating a channel whose id already exists keeps the existing channel, at most updating its
// name, so repeating this for every message makes no duplicates.
_nm.createNotificationChannel(new NotificationChannel("messages","Messages",NotificationManager.IMPORTANCE_DEFAULT));
// The fixed id 1 makes each message replace the previous notification. Request code 0 with
// FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its extras, so a tap opens main with
// the latest body. FLAG_IMMUTABLE marks the intent as unchangeable, which newer Android releases
// require.
_nm.notify(1,new Notification.Builder(firebasemessaging.processBA.context,"messages").setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(_title).setContentText(_body).setAutoCancel(Common.True)
.setContentIntent(PendingIntent.getActivity(firebasemessaging.processBA.context,0,_i.getObject(),PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE)).build());
return "";
}
}
