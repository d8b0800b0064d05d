/*
 * Keeps a list of activities in registration order; nothing here removes an entry when an activity
 * finishes on its own, so entries leave only through finishActivity or finishButMain.
 */
package com.welreria.ErrorHandler;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;
import android.app.Application;

import com.welreria.HomePageActivity;

/**
 * Keeps the activities the screens register with addActivity, so that a logout can close all but
 * the home page and an exit can close them all.
 */
public class WelreriaApplication extends Application {
	private List<Activity> activityList = new LinkedList<Activity>();

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** Finishes every added activity (app exit). */
	public void finishActivity() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/** Finishes every added activity except the home page. */
	public void finishButMain() {
		// Building a new list avoids removing from activityList while iterating it; every
		// HomePageActivity entry is kept, duplicates included.
		List<Activity> kept = new LinkedList<Activity>();
		for (Activity activity : activityList) {
			if (activity instanceof HomePageActivity) {
				kept.add(activity);
			} else {
				activity.finish();
			}
		}
		activityList = kept;
	}
}
