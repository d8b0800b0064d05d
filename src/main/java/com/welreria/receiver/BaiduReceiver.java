/*
 * Handles push-service callbacks. On bind it records the device id and passes the result to one
 * static listener. On a message it parses the JSON into a PushMessage. In the background it posts
 * a system notification. In the foreground it broadcasts an intent keyed to the message type and
 * shows an alert dialog. Which screen the notification opens depends on ConstanceUtil.isLoginApp.
 */
package com.welreria.receiver;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.welreria.ExamCarActivity;
import com.welreria.HomePageActivity;
import com.welreria.MessageActivity;
import com.welreria.R;
import com.welreria.entity.message.PushMessage;
import com.welreria.util.BaiduPushUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.JsonUtil;

import java.util.List;

public class BaiduReceiver extends PushMessageReceiver {
	public static final String TAG = BaiduReceiver.class.getSimpleName();
	/**
	 * Static, so one listener is shared by every receiver instance, and each setListener call
	 * replaces the previous one.
	 */
	private static IPushResponseListener listener;
	
	public static IPushResponseListener getListener() {
		return listener;
	}

	public static void setListener(IPushResponseListener listener) {
		BaiduReceiver.listener = listener;
	}

	/*
	 * 百度推送绑定完成后调用此方法
	 */
	@Override
	public void onBind(final Context context, int error, String appid, String userId, String channelId,
			String requestId) {
		String responseString = "onBind errorCode=" + error + " appid=" + appid + " userId=" + userId + " channelId="
				+ channelId + " requestId=" + requestId;
		Log.e(TAG, responseString);

		// Only a successful bind (error 0) stores userId as the device id, and a failed bind keeps
		// the earlier value. The listener is told in both cases.
		if (error == 0) {
			ConstanceUtil.deviceId = userId;
		}		

		if (listener != null) {
			listener.onBindFinish(context, error, appid, userId, channelId, requestId);
		}
	}

	/*
	 * 在此接收消息
	 */
	@Override
	public void onMessage(final Context context, String message, String customContentString) {
		String messageString = message;
		PushMessage msg = JsonUtil.parseToMessage(messageString);
		// In the background only the notification is posted and sendBroadCast is not called, so
		// receivers of the check actions hear about the message only while the app is in front.
		if (!BaiduPushUtil.isAppOnForeground(context)) {
			// 使用通知传送消息
			noticeMessage(context,msg.getTitle());
		} else {
			sendBroadCast(msg,context);
			showNoticeDialog(context, msg.getTitle());			
		}
	}
		
	private void showNoticeDialog(final Context context, String msgTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("系统通知");
		builder.setMessage(msgTitle);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();				
			}
			
		});
		AlertDialog ad = builder.create();
		// Making it a system alert window lets the dialog show from a receiver context that has no
		// activity window; this window type needs the system-alert-window permission.
		ad.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// With outside touches ignored, the dialog closes through its OK button.
		ad.setCanceledOnTouchOutside(false);
		ad.show();		
	}	
	private NotificationManager noticeManager;

	private void noticeMessage(Context context, String noticeTitle) {
		noticeManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = new Notification();
		
		notice.defaults = Notification.DEFAULT_VIBRATE;
		notice.defaults |= Notification.DEFAULT_LIGHTS;
		notice.flags |= Notification.FLAG_AUTO_CANCEL;
		notice.icon = R.drawable.logo_36_36;
		notice.audioStreamType = AudioManager.STREAM_SYSTEM;
		notice.tickerText = noticeTitle;
		notice.when = System.currentTimeMillis();
		
		// Logged-in users are sent to the message list, others to the home page. Both branches use
		// notification id 1, so a newer message replaces the shown notification instead of adding
		// one.
		if(ConstanceUtil.isLoginApp){
			Intent intent = new Intent(context, MessageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle extras = new Bundle();
			intent.putExtras(extras);
			PendingIntent pintent = PendingIntent.getActivity(context, 0, intent, 0);
			// recoverBuilder needs API level 24 and turns the fields set above into a builder, so
			// vibration, lights, auto-cancel and the icon carry into the built notification.
			notice = Notification.Builder.recoverBuilder(context, notice).setContentTitle("新消息提醒")
						.setContentText(noticeTitle + "。点击查看").setContentIntent(pintent).build();
			noticeManager.notify(1, notice);
		}else{
			Intent intent = new Intent(context, HomePageActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// setFlags overwrites the REORDER_TO_FRONT flag added on the previous line, leaving
			// NEW_TASK and CLEAR_TOP. Adding two distinct single-bit flags with + gives the same
			// value as OR-ing them.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK+Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pintent = PendingIntent.getActivity(context, 0, intent, 0);
			notice = Notification.Builder.recoverBuilder(context, notice).setContentTitle("新消息提醒")
						.setContentText(noticeTitle + "。点击查看").setContentIntent(pintent).build();
			noticeManager.notify(1, notice);
		}		
	}

	
	private void sendBroadCast(PushMessage msg,Context context){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("msgType", msg.getMessageType());
		b.putString("msgTitle", msg.getTitle());
		// Type "300" sends CHECK_COMPLETE with an eventId, which is "0" when contentId is empty.
		// "311" and "312" send CHECK_FAILED with msgType and msgTitle. Any other type is broadcast with no
		// action and no extras.
		if ("300".equals(msg.getMessageType())) {
			String eventId = "0";
			if(!"".equals(msg.getContentId())){
				eventId = msg.getContentId();
			}
			b.putString("eventId", eventId);
			intent.setAction(ExamCarActivity.CHECK_COMPLETE);
			intent.putExtras(b);
		}else if("311".equals(msg.getMessageType())||"312".equals(msg.getMessageType())){
			intent.setAction(ExamCarActivity.CHECK_FAILED);
			intent.putExtras(b);
		}
		// The intent names no component or package, so it reaches whatever receivers are
		// registered for its action.
		context.sendBroadcast(intent);
	}
	
	/**
	 * Implemented by whoever calls setListener; it gets the same arguments that onBind received.
	 */
	public interface IPushResponseListener {
		void onBindFinish(Context context, int error, String appid, String userId, String channelId, String requestId);
	}

	/**
	 * These overrides leave tag, notification-arrival, notification-click and unbind events
	 * unhandled.
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}
}
