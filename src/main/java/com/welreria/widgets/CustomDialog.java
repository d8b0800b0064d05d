/*
 * A modal progress dialog whose public cancel flag records a cancel; a touch outside never cancels
 * it.
 */
package com.welreria.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welreria.R;

/**
 * The waiting spinner the tasks show while a request runs. The back key cancels it, and cancel
 * then stays true so that the task drops the late reply.
 */
public class CustomDialog extends Dialog {
	public boolean cancel = false;

	public CustomDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.customprogressdialog);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Set only here and never reset in this class, so a dialog cancelled once stays
				// marked.
				cancel = true;
			}
		});
	}
}
