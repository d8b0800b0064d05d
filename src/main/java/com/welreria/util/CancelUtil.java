/*
 * Turns the result code of a dispatched request into user feedback and, for codes 2, 3 and 15014,
 * a full logout. result shows a toast and logs out on those codes, while resultNoToast applies the
 * same logout rule without any toast. Both call getResult on request.getDispatcherBody() directly,
 * so the request must carry a dispatcher body.
 */
package com.welreria.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.LoginActivity;
import com.welreria.R;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;

import java.util.ArrayList;

public class CancelUtil {

	public static void result(Activity activity, OTARequest request) {
		// Code 2 logs out even when there is no error message; the message toast is shown only
		// when a message exists.
		if (request.getDispatcherBody().getResult() == 2) {
			if (request.getDispatcherBody().getErrorMessage() != null) {
				String errermessage = new String(request.getDispatcherBody()
						.getErrorMessage());
				Toast.makeText(
						activity,
						errermessage + "(" + request.getDispatcherBody().getResult() + ")",
						Toast.LENGTH_SHORT).show();
			}
			cancel(activity);
		} else if (request.getDispatcherBody().getResult() == 3) {
			Toast.makeText(activity, activity.getString(R.string.login_timeout), Toast.LENGTH_SHORT).show();
			cancel(activity);
		} else if (request.getDispatcherBody().getResult() == 15014) {
			Toast.makeText(activity, activity.getString(R.string.lock_code), Toast.LENGTH_SHORT).show();
			cancel(activity);
		} else if(request.getDispatcherBody().getResult() == 4){
			Toast.makeText(activity, activity.getString(R.string.no_service), Toast.LENGTH_SHORT).show();
		} else if(request.getDispatcherBody().getResult() == 5){
			Toast.makeText(activity, activity.getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
		} else if(request.getDispatcherBody().getResult() == 10){
			Toast.makeText(activity, activity.getString(R.string.network_timeout), Toast.LENGTH_SHORT).show();
		} else {
			if (request.getDispatcherBody().getErrorMessage() != null) {
				String errermessage = new String(request.getDispatcherBody()
						.getErrorMessage());
				Toast.makeText(
						activity,
						errermessage + "(" + request.getDispatcherBody().getResult() + ")",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Logs out on the same codes as result (2, 3, 15014). Every other code leaves the session and
	 * the screen as they are.
	 */
	public static void resultNoToast(Activity activity, OTARequest request) {
		if (request.getDispatcherBody().getResult() == 2) {
			cancel(activity);
		} else if (request.getDispatcherBody().getResult() == 3) {
			cancel(activity);
		} else if (request.getDispatcherBody().getResult() == 15014) {
			cancel(activity);
		} else {
			//不用navigation的方式弹出toast
			if (request.getDispatcherBody().getResult() == 4){
			}else if(request.getDispatcherBody().getResult() == 5){
			}else{
				if (request.getDispatcherBody().getErrorMessage() != null) {
					new String(request.getDispatcherBody()
							.getErrorMessage());
				}
			}
		}
	}

	/**
	 * 清除登录信息并返回登录界面
	 */
	public static void cancel(Activity activity) {

		// Each saved session key, including uid, is overwritten with an empty string.
		SharedPreferencesUtil sp = new SharedPreferencesUtil(activity);
		sp.putValue("token", "");
		sp.putValue("uid", "");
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
		// A fresh empty list replaces the old one, so later readers of vinList get an empty list
		// rather than null.
		ConstanceUtil.vinList = new ArrayList<Vin>();
		ConstanceUtil.UNREAD_TOTAL = 0L;

		//标注用户未登录
		ConstanceUtil.isLoginApp = false;

		// LoginActivity is started before finishButMain closes the other activities.
		// REORDER_TO_FRONT brings an existing login activity to the front instead of stacking a
		// new one.
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);// 设置intent的目标act
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 目标act已存在时将其移到任务栈前台
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		activity.startActivity(intent);
		((WelreriaApplication) activity.getApplication()).finishButMain();// app全部退出，除了主界面
	}
}
