/*
 * A dialog that shows the user's cars in a swipeable ViewFlow with a dot indicator, together with
 * a nick name, a type and either a go or a reload button. Each constructor inflates the fixed
 * layout through setCustomView, creates a SharedPreferencesUtil and reads the default display's
 * metrics. Callers supply the adapter, the texts and the go listener, and call showReload or
 * showSelector to switch between the two buttons. The close button wipes the session and dismisses
 * the dialog, and the Back key is swallowed.
 */
package com.welreria.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.adapter.CarBgViewFlowAdapter;
import com.welreria.adapter.ImageViewFlowAdapter;
import com.welreria.telematics.adapter.entity.mp.Vin;

import java.util.ArrayList;

public class CarSelectorDialog extends Dialog {

	private TextView nick_name, type;
	public ViewFlow selector_viewflow;
	private CircleFlowIndicator selector_flowindicator;
	private Button go;
	private Button reload;
	private Button close_button;
	/**
	 * Filled with the default display's metrics at the end of each constructor.
	 */
	DisplayMetrics display = new DisplayMetrics();
	private static String uriStr = "http://m.baidu.com/s?st=10a001&tn=webmkt&pre=web_am_software&word=inkanet ";
	/**
	 * Read only inside the close button's click handler. Each constructor assigns it before
	 * returning, so it is set before any click, whether it is assigned before or after
	 * setCustomView.
	 */
	SharedPreferencesUtil sp;

	public CarSelectorDialog(Context context) {
		super(context, R.style.PinMaDialogStyle);

		setCustomView();
		sp = new SharedPreferencesUtil(context);
		// 获取屏幕尺寸
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display_tmp = windowManager.getDefaultDisplay();

		display_tmp.getMetrics(display);

	}

	public CarSelectorDialog(Context context, int theme) {
		super(context, R.style.PinMaDialogStyle);
		setCustomView();
		sp = new SharedPreferencesUtil(context);
		// 获取屏幕尺寸
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display_tmp = windowManager.getDefaultDisplay();

		display_tmp.getMetrics(display);

	}

	public CarSelectorDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.PinMaDialogStyle);

		// 设置是否可取消
		setCancelable(cancelable);

		// 设置释放事件
		setOnCancelListener(cancelListener);
		sp = new SharedPreferencesUtil(context);
		setCustomView();

		// 获取屏幕尺寸
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display_tmp = windowManager.getDefaultDisplay();

		display_tmp.getMetrics(display);

	}

	private void setCustomView() {

		View mView = LayoutInflater.from(getContext()).inflate(
				R.layout.car_selector_layout, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				-2, display.heightPixels / 2);

		nick_name = (TextView) mView.findViewById(R.id.nick_name);
		type = (TextView) mView.findViewById(R.id.type);

		selector_viewflow = (ViewFlow) mView
				.findViewById(R.id.selector_viewflow);
		selector_flowindicator = (CircleFlowIndicator) mView
				.findViewById(R.id.selector_flowindicator);

		go = (Button) mView.findViewById(R.id.go);
		reload = (Button) mView.findViewById(R.id.reload);
		close_button = (Button) mView.findViewById(R.id.close_button);

		// Clears the same in-memory session fields as CancelUtil.cancel and the same saved keys
		// except uid. It then only dismisses the dialog and does not open LoginActivity.
		close_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.putValue("token", "");
				sp.putValue("pin", "");
				sp.putValue("vin", "");
				sp.putValue("longitude", "");
				sp.putValue("latitude", "");
				sp.putValue("carNumber", "");
				sp.putValue("owner", "");

				ConstanceUtil.vin = null;
				ConstanceUtil.uid = null;
				ConstanceUtil.token = null;
				ConstanceUtil.BRAND = "";
				ConstanceUtil.CAR_SERIES = "";
				ConstanceUtil.CAR_NICKNAME = "";
				ConstanceUtil.USER_RESOURCEID = "";
				ConstanceUtil.CAR_RESOURCEID = "";
				ConstanceUtil.CAR_INDEX = 0;
				ConstanceUtil.vinList = new ArrayList<Vin>();
				ConstanceUtil.UNREAD_TOTAL = 0L;
				
				//标注用户未登录
				ConstanceUtil.isLoginApp = false;
				
				CarSelectorDialog.this.dismiss();

			}
		});

		setReloadListener();

		// Goes through super because this class's own setContentView does nothing.
		super.setContentView(mView);

	}


	/**
	 * Does nothing, so callers cannot replace the car selector layout installed by setCustomView.
	 */
	@Override
	public void setContentView(View view) {
		// not support
	}

	/**
	 * The declared reflection exceptions are checked, so callers must catch or declare them, even
	 * though setting the listener throws none of them.
	 */
	public void setCheckListener(View.OnClickListener listener)
			throws NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException {
		go.setOnClickListener(listener);
	}

	public void setReloadListener() {
		reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
	}

	/**
	 * showReload and showSelector each hide one of go and reload and show the other, so exactly
	 * one is visible after either call.
	 */
	public void showReload() {
		go.setVisibility(View.GONE);
		reload.setVisibility(View.VISIBLE);
	}

	public void showSelector() {
		reload.setVisibility(View.GONE);
		go.setVisibility(View.VISIBLE);
	}

	/**
	 * Both overloads bind the indicator after setting the adapter, so the dots are attached to
	 * this ViewFlow whichever adapter type is used.
	 */
	public void setViewFlowAdapter(ImageViewFlowAdapter adapter) {
		selector_viewflow.setAdapter(adapter);
		selector_viewflow.setFlowIndicator(selector_flowindicator);
	}

	public void setViewFlowAdapter(CarBgViewFlowAdapter adapter) {
		selector_viewflow.setAdapter(adapter);
		selector_viewflow.setFlowIndicator(selector_flowindicator);
	}

	public void setNick_name(String nick) {
		nick_name.setText(nick);
	}

	public void setType(String mtype) {
		type.setText(mtype);
	}

	/**
	 * Consumes the Back key, so the dialog cannot be left with Back. The close button or the
	 * caller's go listener are the ways out.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽返回事件
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
