/*
 * Background service that polls a notice endpoint every 30 seconds on a Timer thread, but only
 * while a uid is stored in shared preferences. Each poll asks for one notice. On result 0 it
 * decodes the notices, broadcasts each one inside the app and posts a single notification titled
 * from the last notice. It then asks for the unread count and broadcasts it when that count is
 * non-zero. On result 2 it logs in again with the stored user name and password, saves the new uid
 * and token to preferences and ConstanceUtil, and repeats the notice fetch once.
 */
package com.welreria.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.welreria.ExamCarActivity;
import com.welreria.HomePageActivity;
import com.welreria.MessageActivity;
import com.welreria.R;
import com.welreria.http.InboxNoticeHttp;
import com.welreria.http.LoginHttp;
import com.welreria.http.UnreadMessageHttp;
import com.welreria.telematics.adapter.entity.mp.ContentId;
import com.welreria.telematics.adapter.entity.mp.GetUnreadMessageCountResp;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListReq;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class BootService extends Service {
	/**
	 * Title of the most recent notice handled; noticeMessages reads it for the ticker and content
	 * text, so it must be set before that call.
	 */
	String msg;
	/**
	 * Broadcast action for the unread count, which travels under the MESSAGE extra key.
	 */
	public static String MESSAGEACTION = "com.welreria.message";
	public static String MESSAGE = "message";
	/**
	 * One timer with one background thread runs every poll, so polls never overlap; it is
	 * cancelled in onDestroy.
	 */
	private Timer timer = new Timer();
	private InboxNoticeHttp http;
	private LoginHttp loginHttp;
	private GetUnreadMessageCountResp unreadMessageCountResp;
	/**
	 * Reused across polls; its range is reset at the start of each poll, and the retry after
	 * re-login sends it unchanged.
	 */
	private MessageNoticeListReq messageNoticeListReq = new MessageNoticeListReq();
	private MP_UserLoggingInReq userLoggingInReq = new MP_UserLoggingInReq();
	private MessageNoticeListResp messageNoticeListResp;
	private MP_UserLoggingInResp userLoggingInResp;
	private NotificationManager noticeManager;
	private Intent intent;
	private Bundle bundle;
	private UnreadMessageHttp unreadMessageHttp;
	private SharedPreferencesUtil sp;
	private String username;
	private String password;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		// All helpers, sp included, are created before the timer is scheduled, because the first
		// poll starts at once on the timer thread with zero delay.
		unreadMessageHttp = new UnreadMessageHttp(this);
		http = new InboxNoticeHttp(this);
		loginHttp = new LoginHttp(this);
		intent = new Intent();
		bundle = new Bundle();
		sp = new SharedPreferencesUtil(BootService.this);
		// poll for new notices every 30 seconds
		timer.schedule(new TimerTask() {									
			@Override
			public void run() {
				getNoticeMessage();
			}
		}, 0, 30000);
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// Stops later polls; a poll already running is not interrupted and finishes.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Broadcasts the unread count only when the request returned result 0 and the total is
	 * non-null and non-zero; a total of 0 sends nothing.
	 */
	private void getUnreadMessage(){
		OTARequest unreadOtaRequest = unreadMessageHttp
				.getUnreadMessage();
		if (unreadOtaRequest != null
				&& unreadOtaRequest.getDispatcherBody().getResult()
						.intValue() == 0) {
			unreadMessageCountResp = unreadMessageHttp
					.decoder(unreadOtaRequest);
			if (unreadMessageCountResp.getTotalNumber() != null
					&& unreadMessageCountResp.getTotalNumber() != 0) {
				sendUnreadBroadCast();
			}
		}
	}
	
	private void getNoticeMessage() {
		try {
			// With no stored uid there is no session, so the poll does nothing.
			if (sp == null || "".equals(sp.getStringValue("uid"))) {
				return;
			}			
			// The range 1 to 1 asks for a single notice per poll.
			StartEndNumber startEndNumber = new StartEndNumber();
			startEndNumber.setStartNumber((long) 1);
			startEndNumber.setEndNumber((long) 1);
			messageNoticeListReq.setStartEndNumber(startEndNumber);			
			OTARequest otaRequest = http.getNoticeMessage(
					messageNoticeListReq, sp.getStringValue("uid"), sp
							.getStringValue("token"));
			Log.e("uid", String.valueOf(sp.getStringValue("uid")));
			if (otaRequest != null) {
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Log.e("消息成功", df.format(new Date()));
				if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
					messageNoticeListResp = http.decoder(otaRequest);
					if (messageNoticeListResp.getMessages() != null
							&& messageNoticeListResp.getMessages().size() > 0) {
						Collection<Message> messages = messageNoticeListResp.getMessages();
						// Notices are broadcast in order, and msg ends up holding the last title,
						// which the single notification shows.
						for (Message message : messages) {
							msg = new String(message.getTitle());
							Log.e("message", "" + message.getTitle());
							sendBroadCast(message);
						}						
						// One notification per poll, however many notices arrived.
						noticeMessages(messages.size());
						if (!"".equals(sp.getStringValue("uid")) && !"".equals(sp.getStringValue("token"))){
							getUnreadMessage();
						}													
					} else {
						Log.e("--------", "messageNoticeListResp.getMessages()为空");
					}
					
				}else if (otaRequest.getDispatcherBody().getResult().intValue() == 2) {
					// session expired: log in again with the stored credentials
					if ("".equals(sp.getStringValue("username")) || "".equals(sp.getStringValue("password"))) {
						// Without both stored credentials, no login is tried and the next poll
						// reuses the old uid and token.
						return;
					}
					username = sp.getStringValue("username");
					password = sp.getStringValue("password");
					userLoggingInReq.setPassword(password);
					// left-pad the user name with zeros to 50 characters
					int length = username.length();
					// A 5-character name such as "alice" gives 45 zeros followed by "alice"; a
					// name of 50 or more characters is sent unpadded because the loop never runs.
					length = 50 - length;
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < length; i++) {
						sb.append("0");
					}
					OTARequest otaRequestLogin = loginHttp.login(userLoggingInReq,
							sb.toString() + username);
					// On success the new uid and token go both to preferences and to
					// ConstanceUtil, so later polls and other screens use them.
					if (otaRequestLogin.getDispatcherBody().getResult()
							.intValue() == 0) {
						userLoggingInResp = loginHttp.decoder(otaRequestLogin);						
						//登陆成功，设置用户名跟密码
						sp.putValue("username", username);
						sp.putValue("password", password);
						ConstanceUtil.uid = otaRequestLogin.getDispatcherBody().getUid();
						sp.putValue("uid", otaRequestLogin
								.getDispatcherBody().getUid());
						// A null token leaves the previously stored token in place.
						if (userLoggingInResp.getToken() != null) {	
							sp.putValue("token",
									userLoggingInResp.getToken());
							ConstanceUtil.token = userLoggingInResp.getToken();
						}	
						// Retries the notice fetch once with the new session; any result other
						// than 0 ends this poll.
						OTARequest otaRequestNotice = http.getNoticeMessage(messageNoticeListReq, sp.getStringValue("uid"), sp.getStringValue("token"));
						if (otaRequestNotice != null && otaRequestNotice.getDispatcherBody().getResult().intValue() == 0) {
							messageNoticeListResp = http.decoder(otaRequestNotice);
						} else {
							return;
						} 
						if (messageNoticeListResp.getMessages() != null
								&& messageNoticeListResp.getMessages().size() > 0) {
							Collection<Message> messages = messageNoticeListResp.getMessages();
							for (Message message : messages) {
								msg = new String(message.getTitle());
								sendBroadCast(message);	
							}
							noticeMessages(messages.size());
							getUnreadMessage();
						} else {
							return;
						} 
					}
				}						
			} 					
		}catch (Exception e) {
			// Any failure, such as a null response or a null title, is logged and caught here, so
			// the exception never reaches the Timer thread and polling goes on.
			Log.e("messageservice", "Exception");
		}		
	}

	/**
	 * Builds a notification with vibration and lights from msg and posts it under id 1, so each
	 * new call replaces the previous one.
	 */
	public void noticeMessages(int number) {
		noticeManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 定义Notification的各种属性
		Notification notice = new Notification();
		notice.defaults = Notification.DEFAULT_VIBRATE;
		notice.defaults |= Notification.DEFAULT_LIGHTS;
		notice.icon = R.drawable.logo_36_36;
		notice.audioStreamType = android.media.AudioManager.STREAM_SYSTEM;
		notice.tickerText = msg;
		notice.when = System.currentTimeMillis();
		if(sp != null) {
			// When the app is logged in, a tap opens MessageActivity; otherwise it opens
			// HomePageActivity.
			if(ConstanceUtil.isLoginApp){
				Intent intent = new Intent(this, MessageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				PendingIntent pi = PendingIntent.getActivity(this, 0,
						intent, 0);
				// recoverBuilder turns the fields set above into a builder, so the title, text and
				// tap action can be added before rebuilding.
				notice = Notification.Builder.recoverBuilder(this, notice).setContentTitle("新消息提醒")
						.setContentText(msg + "。点击查看").setContentIntent(pi).build();
				noticeManager.notify(1, notice);
			}else{
				Intent intent = new Intent(this, HomePageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				PendingIntent pi = PendingIntent.getActivity(this, 0,
						intent, 0);
				notice = Notification.Builder.recoverBuilder(this, notice).setContentTitle("新消息提醒")
						.setContentText(msg + "。点击查看").setContentIntent(pi).build();
				noticeManager.notify(1, notice);
			}
		}
			
	}
	
	private void sendUnreadBroadCast(){
		Intent intent = new Intent();		
		intent.setAction(MESSAGEACTION);
		// Limits the unread-count broadcast to receivers in this app.
		intent.setPackage(getPackageName());
		intent.putExtra(MESSAGE, unreadMessageCountResp.getTotalNumber());
		BootService.this.sendBroadcast(intent);
	}
	
	private void sendBroadCast(Message msg){
		Log.i("service msg type", msg.getMessageType());
		// bundle and intent are service fields; each call starts them afresh, so keys and the
		// action from earlier calls do not carry over.
		intent = new Intent();
		bundle = new Bundle();
		bundle.putString("msgType", msg.getMessageType());
		bundle.putString("msgTitle", new String(msg.getTitle()));
		// Type 300 sends an event id taken from the content list; with several ids the last one
		// wins, and with no list it is 0.
		if ("300".equals(msg.getMessageType())) {
			long eventId = 0;
			if (msg.getContentIdList() != null){
				for (ContentId id: msg.getContentIdList()) {
					eventId = id.getContentId();
				}
			}	
			bundle.putString("eventId", String.valueOf(eventId));
			intent.setAction(ExamCarActivity.CHECK_COMPLETE);	
			intent.putExtras(bundle);
		}
		else if ("311".equals(msg.getMessageType()) || "312".equals(msg.getMessageType())) {
			// 311/312 carry msgType and msgTitle for ExamCarActivity's receiver; other message
			// types are sent with no action set.
			intent.setAction(ExamCarActivity.CHECK_FAILED);
			intent.putExtras(bundle);
		}
		// Every notice broadcast, with or without an action, is limited to this app's own
		// receivers.
		intent.setPackage(getPackageName());
		BootService.this.sendBroadcast(intent);
	}	
}
