/*
 * Checks the message inbox, the rating of a remote command, edit-mode deletion and the background
 * notice poll. Each test first calls commanded(), which logs in, sends a car command through
 * CtlCommandHttp and stores the session in preferences; the activity or service is then built and
 * the test waits with TestUtil.until for the list or notification that arrives later. Results are
 * read from public fields, ConstanceUtil.listMessage, the shadow application's broadcasts and
 * PlatformStub.
 */
package com.welreria.info;

import static com.welreria.TestUtil.login;
import static com.welreria.TestUtil.tap;
import static com.welreria.TestUtil.until;
import static com.welreria.TestUtil.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welreria.CarEvaluative;
import com.welreria.ExamCarActivity;
import com.welreria.MessageActivity;
import com.welreria.R;
import com.welreria.http.CtlCommandHttp;
import com.welreria.service.BootService;
import com.welreria.stubs.PlatformStub;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;

/** The inbox (531) of a finished car check, its row, the rating (50B) of a remote command, the edit-mode delete, and the background notice poll (534). */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	/** Logs in with the one-car account and has the car carry out a command: a check leaves a type 300 message. */
	private static void commanded(String command) throws Exception {
		login("13800000000", 0);
		CtlCommandReq check = new CtlCommandReq();
		check.setCommand(command);
		check.setNeedStatus(true);
		check.setConfig(new byte[0]);
		check.setPin("1234567890abcdefghij123456789012");
		// The command must be accepted with result 0, or the test stops here before waiting.
		assertEquals(0, new CtlCommandHttp(RuntimeEnvironment.getApplication()).command(check).getDispatcherBody()
				.getResult().intValue());
		// Blocks the test thread for 2.5 s of wall time, not looper time, giving the command's
		// message time to be produced before any screen asks for it.
		Thread.sleep(2500);
		// Copies the uid and token that login left in ConstanceUtil into shared preferences under
		// those keys.
		SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		sp.putValue("uid", ConstanceUtil.uid);
		sp.putValue("token", ConstanceUtil.token);
	}

	/**
	 * The adapter is checked for null first, so the count is never read from a list that has none
	 * yet.
	 */
	private static ListView inbox(final MessageActivity messages) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return messages.showlistView.getAdapter() != null && messages.showlistView.getAdapter().getCount() > 0;
			}
		});
		return messages.showlistView;
	}

	@Test
	public void inboxRowOfACheckOpensItsData() throws Exception {
		commanded("030");
		final MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = inbox(messages);
		// getView with a null convertView builds a new row for position 0 from the adapter,
		// independent of what the list has laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("车辆体检完成", ((TextView) row.findViewById(R.id.show_message_title)).getText().toString());
		// The time text must be exactly five characters long.
		assertEquals(5, ((TextView) row.findViewById(R.id.show_message_hour_time)).getText().length());
		row.performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return messages.isFinishing();
			}
		});
		// Clicking the row finishes the inbox and starts ExamCarActivity; the message is also
		// marked read, its isRead becoming "1".
		assertEquals(ExamCarActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent()
				.getClassName());
		assertEquals("1", ConstanceUtil.listMessage.get(0).getIsRead());
	}

	@Test
	public void inboxRowOfARemoteCommandOpensItsRating() throws Exception {
		commanded("020");
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = inbox(messages);
		int row = 0;
		// Scans for the first message of type "313"; with none, get() throws and the test fails.
		while (!"313".equals(ConstanceUtil.listMessage.get(row).getType())) {
			row++;
		}
		list.getAdapter().getView(row, null, list).performClick();
		assertEquals("类别:控制指令执行成功", messages.infoMessageType.getText().toString());
		Intent next = shadowOf(messages).getNextStartedActivity();
		assertEquals(CarEvaluative.class.getName(), next.getComponent().getClassName());

		// The username is stored before CarEvaluative is built, and it shows up as the first field
		// of the feedback PlatformStub records.
		new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).putValue("username", "13800000000");
		CarEvaluative rate = Robolectric.buildActivity(CarEvaluative.class, next).setup().get();
		((SeekBar) rate.findViewById(R.id.car_evaluative_seekBar)).setProgress(75);
		// Progress 75 on the seek bar must read as a score of 8, the same score sent with the
		// feedback.
		assertEquals("分数 :8", ((TextView) rate.findViewById(R.id.car_evaluative_count)).getText().toString());
		tap(rate, R.id.car_evaluative_btn_submit);
		untilToast("评价成功");
		assertTrue(rate.isFinishing());
		assertEquals("13800000000 车控评分: 8 类型: 20", PlatformStub.lastFeedback());
	}

	@Test
	public void editModeDeletesTheChosenAndTellsTheBadge() throws Exception {
		commanded("030");
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		int before = inbox(messages).getAdapter().getCount();
		tap(messages, R.id.message_edit_textview);
		ListView edit = (ListView) messages.findViewById(R.id.edit_message_list);
		edit.getAdapter().getView(0, null, edit).performClick();
		tap(messages, R.id.edit_message_delet_text);
		// Deleting the one selected row shrinks ConstanceUtil.listMessage by exactly one.
		assertEquals(before - 1, ConstanceUtil.listMessage.size());
		List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent badge = sent.get(sent.size() - 1);
		assertEquals("com.welreria.message", badge.getAction());
		// The last broadcast carries -1 under "message"; getLongExtra falls back to 0, so a
		// missing extra also fails.
		assertEquals(-1L, badge.getLongExtra("message", 0));
	}

	@Test
	public void bootServicePollsTheNoticeAndNotifies() throws Exception {
		commanded("030");
		Robolectric.buildService(BootService.class).create();
		final NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for a notification with id 1 from the service's poll.
				return shadowOf(notices).getNotification(1) != null;
			}
		});
		List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent done = null;
		// Keeps the last exam.complete broadcast, so the latest one is checked if several were
		// sent.
		for (Intent intent : sent) {
			if ("exam.complete".equals(intent.getAction())) {
				done = intent;
			}
		}
		assertNotNull(done);
		assertEquals("300", done.getStringExtra("msgType"));
	}
}
