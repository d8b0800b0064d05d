/*
 * Custom dialog whose constructor applies its style and layout, then looks up the title, the input
 * field and two buttons. The setters only pass text and listeners on to those views. The buttons
 * do nothing until setCancelListener and setCheckListener are called, and neither one closes the
 * dialog by itself.
 */
package com.welreria.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.R;

/**
 * PIN码输入对话框：标题、PIN码输入框、取消与验证两个按钮
 */
public class PinMaDialog extends Dialog {
	private TextView titleTxv;
	public EditText msgTxv;
	private Button cancelBtn, checkBtn;

	public PinMaDialog(Context context) {
		super(context, R.style.PinMaDialogStyle);
		setContentView(R.layout.pinmadialog);
		titleTxv = (TextView) findViewById(R.id.title);
		msgTxv = (EditText) findViewById(R.id.pin_input_editText);
		cancelBtn = (Button) findViewById(R.id.cancel);
		checkBtn = (Button) findViewById(R.id.check);
	}

	/**
	 * Takes a String, so String arguments pick this overload and set the layout's title view,
	 * while other CharSequence arguments reach Dialog's own window title.
	 */
	public void setTitle(String title) {
		titleTxv.setText(title);
	}

	public void setMessage(String message) {
		msgTxv.setText(message);
	}

	public String getMessage() {
		return msgTxv.getText().toString();
	}

	public void setCancelText(String text) {
		cancelBtn.setText(text);
	}

	public void setCheckText(String text) {
		checkBtn.setText(text);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelBtn.setOnClickListener(listener);
	}

	public void setCheckListener(View.OnClickListener listener) {
		checkBtn.setOnClickListener(listener);
	}
}
