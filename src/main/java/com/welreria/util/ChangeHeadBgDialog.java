/*
 * A dialog with three buttons, take photo, choose and cancel, for changing a background. The class
 * attaches no behaviour itself, so each button does nothing until the caller passes a listener
 * through the matching setter. Every constructor inflates the same layout with PinMaDialogStyle.
 */
package com.welreria.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.welreria.R;

public class ChangeHeadBgDialog extends Dialog {

	private Button choose;
	private Button takePhoto;
	private Button cancel;

	public ChangeHeadBgDialog(Context context) {
		super(context, R.style.PinMaDialogStyle);

		setCustomView();

	}

	/**
	 * cancelable and cancelListener are applied before the layout is inflated.
	 */
	public ChangeHeadBgDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.PinMaDialogStyle);

		// 设置是否可取消
		setCancelable(cancelable);

		// 设置释放事件
		setOnCancelListener(cancelListener);

		setCustomView();
	}

	public ChangeHeadBgDialog(Context context, int theme) {
		super(context, R.style.PinMaDialogStyle);

		setCustomView();

	}

	private void setCustomView() {

		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.change_bg_dialog_layout, null);

		takePhoto = (Button) mView.findViewById(R.id.takephotograph);
		choose = (Button) mView.findViewById(R.id.choose);
		cancel = (Button) mView.findViewById(R.id.cancel);

		super.setContentView(mView);

	}

	/**
	 * Does nothing, so the three-button layout cannot be replaced after construction.
	 */
	@Override
	public void setContentView(View view) {
		// not support
	}

	// Dialog Button
	public void setChooseListener(View.OnClickListener listener)
			throws NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		choose.setOnClickListener(listener);
	}

	/**
	 * Like setChooseListener, it declares checked reflection exceptions that callers must handle.
	 * setCancelListener declares none.
	 */
	public void setTakePhotoListener(View.OnClickListener listener)
			throws NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		takePhoto.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancel.setOnClickListener(listener);
	}
}
