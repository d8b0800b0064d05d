/*
 * Builds a confirmation dialog from a string resource plus a fixed question. The positive button
 * launches GetActivationCodeActivity from the given activity; the negative button has no listener
 * and only closes the dialog.
 */
package com.welreria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.welreria.GetActivationCodeActivity;
import com.welreria.R;

/**
 * A job that needs the car's service activated asks first; "激活" opens the activation-code screen.
 */
public class ActivateUtil {

	public static void activate(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.acivate) + "，是否现在激活？")
				.setPositiveButton("激活", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(activity, GetActivationCodeActivity.class));
					}
				}).setNegativeButton("取消", null).show();
	}
}
