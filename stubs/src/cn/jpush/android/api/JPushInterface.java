// Stand-in for JPush's cn.jpush.android.api.JPushInterface: push without a push server. It keeps the alias, the tags
// and the stopped state in memory, answers TagAliasCallback (code 0, on the main looper), and lets a test or the start
// command deliver a push with deliverMessage/deliverNotification/deliver: the Intent (JPush action and extras, package
// set to the app's) goes out by Context.sendBroadcast, so the receivers that the manifest declares for it
// (com.evnenor.travel.receiver.JPushReceiver) get it as from the real SDK. Nothing is delivered while push is stopped.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class JPushInterface {

	private static final String TAG = "JPush";

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

	private static final AtomicInteger notificationIds = new AtomicInteger();
	private static Context appContext;
	private static boolean debugMode;
	private static boolean stopped;
	private static String alias;
	private static Set<String> tags = new LinkedHashSet<String>();
	private static String registrationId;
	private static final Set<String> openedMessages = new LinkedHashSet<String>();

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static synchronized void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
		}
		if (debugMode) {
			Log.d(TAG, "init, registration id " + registrationId);
		}
	}

	public static synchronized void stopPush(Context context) {
		stopped = true;
	}

	public static synchronized void resumePush(Context context) {
		stopped = false;
	}

	public static synchronized boolean isPushStopped(Context context) {
		return stopped;
	}

	/** Sets the alias ("" clears it); the callback gets code 0 with the alias and tags now kept. */
	public static void setAlias(Context context, String newAlias, final TagAliasCallback callback) {
		final String a;
		final Set<String> t;
		synchronized (JPushInterface.class) {
			alias = newAlias == null || newAlias.length() == 0 ? null : newAlias;
			a = newAlias;
			t = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, a, t);
				}
			});
		}
	}

	/** Records that the user opened the notification of message {@code msgId}. */
	public static synchronized void reportNotificationOpened(Context context, String msgId) {
		if (msgId != null) {
			openedMessages.add(msgId);
		}
	}

	/** For tests: the alias now set (null when none). */
	public static synchronized String getAlias() {
		return alias;
	}

	/** For tests: the message ids reported opened. */
	public static synchronized Set<String> getOpenedMessages() {
		return new LinkedHashSet<String>(openedMessages);
	}

	/** Delivers a custom message, as JPushReceiver gets it: title, message text and the extra JSON. */
	public static boolean deliverMessage(Context context, String title, String message, String extraJson) {
		Bundle b = new Bundle();
		b.putString(EXTRA_TITLE, title);
		b.putString(EXTRA_MESSAGE, message);
		b.putString(EXTRA_EXTRA, extraJson);
		b.putString(EXTRA_MSG_ID, String.valueOf(System.nanoTime()));
		return deliver(context, ACTION_MESSAGE_RECEIVED, b);
	}

	/** Delivers a notification the SDK itself would show. */
	public static boolean deliverNotification(Context context, String title, String text, String extraJson) {
		Bundle b = new Bundle();
		b.putString(EXTRA_TITLE, title);
		b.putString(EXTRA_MESSAGE, text);
		b.putString(EXTRA_EXTRA, extraJson);
		b.putString(EXTRA_MSG_ID, String.valueOf(System.nanoTime()));
		b.putInt(EXTRA_NOTIFICATION_ID, notificationIds.incrementAndGet());
		return deliver(context, ACTION_NOTIFICATION_RECEIVED, b);
	}

	/** Sends {@code action} with {@code extras} to the app's receivers; false (nothing sent) while push is stopped. */
	public static boolean deliver(Context context, String action, Bundle extras) {
		Context c = context != null ? context : appContext;
		synchronized (JPushInterface.class) {
			if (stopped || c == null) {
				return false;
			}
		}
		Intent intent = new Intent(action);
		intent.setPackage(c.getPackageName());
		if (extras != null) {
			intent.putExtras(extras);
		}
		c.sendBroadcast(intent);
		return true;
	}
}
