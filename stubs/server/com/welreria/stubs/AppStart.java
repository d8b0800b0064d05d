/*
 * Moves from screen to screen only by following each activity's next started intent, plus one
 * click on the guide pages' home button. The walk ends at the first screen that starts nothing.
 * Each screen gets 100 rounds of 30 ms, both in looper time and in real time, before it is
 * printed.
 */
package com.welreria.stubs;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The start command (see README): brings the server stand-ins up, launches the app's launcher
 * activity under Robolectric and prints, screen by screen, the activity's name and the texts it
 * shows, following the start path: splash, the guide pages of a first run, then the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		PlatformStub.start();
		WebServiceStub.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welreria");
		@SuppressWarnings("unchecked")
		Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		print(activity, "splash");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
		if (pager != null) {
			for (int page = 0; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page, false);
				shadowOf(Looper.getMainLooper()).idle();
				print(shownPage(pager), activity, "guide page " + (page + 1));
			}
			activity.findViewById(com.welreria.R.id.jump_activity_home_button).performClick();
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		while (next != null) {
			@SuppressWarnings("unchecked")
			Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
			Activity shown = Robolectric.buildActivity(screen, next).setup().get();
			for (int i = 0; i < 100; i++) {
				// real time too: the screen's requests run on background threads
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
				Thread.sleep(30);
			}
			print(shown, "");
			android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				print(dialog.getWindow().getDecorView(), shown, "dialog");
			}
			next = shadowOf(shown).getNextStartedActivity();
		}
	}

	private static void print(Activity activity, String what) {
		print(activity.getWindow().getDecorView(), activity, what);
	}

	private static void print(View root, Activity activity, String what) {
		StringBuilder out = new StringBuilder();
		out.append("== ").append(activity.getClass().getSimpleName());
		if (what.length() > 0) {
			out.append(" (").append(what).append(")");
		}
		out.append('\n');
		texts(root, out);
		System.out.print(out);
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("   ").append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			out.append("   [image]\n");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
	}

	/** The pager's child that is in view: the one whose left edge is at the pager's scroll position. */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return pager;
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
