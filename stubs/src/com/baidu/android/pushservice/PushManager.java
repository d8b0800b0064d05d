// Stand-in for the Baidu push SDK class com.baidu.android.pushservice.PushManager (the push service cannot
// be reached here). pushMessage is the stand-in's own door through which the platform server stand-in
// delivers a push.
package com.baidu.android.pushservice;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Random;
import java.util.UUID;

/**
 * startWork binds the app: it keeps the application context, gives the install its ids (kept in
 * the app's preferences, as the service keeps them per install) and broadcasts the bind result to
 * the app's PushMessageReceiver. Pushes then reach the receiver's onMessage.
 */
public class PushManager {
	private static final String TAG = "PushManager";
	private static final String PREFS = "baidu_push";
	private static volatile Context appContext;
	private static final Random RANDOM = new Random();

	/**
	 * loginType is ignored in this stub. The real service uses it to tell how apiKey is read.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		final Context app = context.getApplicationContext();
		appContext = app;
		SharedPreferences sp = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String userId = sp.getString("user_id", null);
		String channelId = sp.getString("channel_id", null);
		if (userId == null) {
			userId = String.valueOf(UUID.randomUUID().getMostSignificantBits() >>> 1);
			channelId = String.valueOf(RANDOM.nextLong() >>> 1);
			sp.edit().putString("user_id", userId).putString("channel_id", channelId).apply();
		}
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(app.getPackageName());
		intent.putExtra("method", PushMessageReceiver.METHOD_BIND);
		// Always 0 here, so binding never fails, whereas the real service reports errors such as
		// an invalid key.
		intent.putExtra("error_msg", 0);
		// Derived from the API key in this stub. The real service hands out the app id when
		// binding.
		intent.putExtra("appid", String.valueOf((String.valueOf(apiKey).hashCode() >>> 1) % 10000000));
		intent.putExtra("user_id", userId);
		intent.putExtra("channel_id", channelId);
		intent.putExtra("request_id", String.valueOf(RANDOM.nextInt() >>> 1));
		send(app, intent);
	}

	/**
	 * Stand-in only: delivers a push carrying this message text (the JSON a real push carries) to
	 * the app's receiver, as the push service would. Dropped when startWork was never called.
	 */
	public static void pushMessage(String message) {
		Context app = appContext;
		if (app == null) {
			Log.w(TAG, "push dropped, the app is not bound: " + message);
			return;
		}
		Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
		intent.setPackage(app.getPackageName());
		intent.putExtra("message_string", message);
		intent.putExtra("extra_extra_custom_content", (String) null);
		send(app, intent);
	}

	private static void send(final Context app, final Intent intent) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A push for an application that is no longer running is dropped.
				if (app == ActivityThread.currentApplication()) {
					app.sendBroadcast(intent);
				} else {
					Log.w(TAG, "dropped, the app bound is gone: " + intent);
				}
			}
		});
	}
}
