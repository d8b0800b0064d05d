/*
 * Sets Robolectric's ActivityManager shadow to report one running task with the given screen on
 * top, so code asking which activity is on top sees that screen.
 */
package com.welreria.car;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

/** The device's task list, as the exam screen reads it. */
class CarSession {

	/** One task with the given screen on top. */
	static void task(Class<? extends Activity> top) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
		info.topActivity = new ComponentName(app, top);
		// setTasks replaces the whole list, so a task set by an earlier call does not remain.
		Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(info));
	}
}
