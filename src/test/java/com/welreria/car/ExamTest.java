package com.welreria.car;

import static com.welreria.car.CarSession.login;
import static com.welreria.car.CarSession.tap;
import static com.welreria.car.CarSession.until;
import static com.welreria.car.CarSession.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.welreria.ExamCarActivity;
import com.welreria.ExamDoorStatusActivity;
import com.welreria.ExamMoreActivity;
import com.welreria.ExamSafetySystemActivity;
import com.welreria.HomePageActivity;
import com.welreria.R;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.PinMaDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/** The car check: command 030, the push of type 300, the status, the detail screens and the one-key lock. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The detail screen a section button opens, started with the intent the exam screen sent. */
	private static <T extends Activity> T open(ExamCarActivity exam, int button, Class<T> screen) {
		tap(exam, button);
		Intent next = shadowOf(exam).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void checkFillsTheReportAndTheDetailScreens() throws Exception {
		login("13800000000", 0);
		PushManager.startWork(RuntimeEnvironment.getApplication(), 0, "key");
		CarSession.task(ExamCarActivity.class);
		final ExamCarActivity exam = Robolectric.buildActivity(ExamCarActivity.class).setup().get();
		assertEquals(View.VISIBLE, exam.findViewById(R.id.remind).getVisibility());
		tap(exam, R.id.exam);
		untilToast("体检正在进行中，稍后会更新车辆数据");
		untilToast("体检成功");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "开始体检".equals(text(exam, R.id.exam));
			}
		});
		assertTrue(text(exam, R.id.lastUpdated).startsWith("最后更新时间："));
		assertEquals("12345KM", text(exam, R.id.theTotalLengthOfTheTrip));
		assertEquals("12.6V", text(exam, R.id.voltageIdentification));
		assertTrue(new File(exam.getFilesDir(), ConstanceUtil.vin + ".txt").exists());
		ExamCarActivity again = Robolectric.buildActivity(ExamCarActivity.class).setup().get();
		assertEquals("12345KM", text(again, R.id.theTotalLengthOfTheTrip));

		ExamSafetySystemActivity safety = open(exam, R.id.goto_safetysystem, ExamSafetySystemActivity.class);
		assertEquals("正常", text(safety, R.id.airbags_status));
		assertEquals("正常", text(safety, R.id.brakingSystems_status));
		assertEquals("OFF档", text(safety, R.id.keyPosition_status));
		ExamMoreActivity more = open(exam, R.id.goto_more, ExamMoreActivity.class);
		assertEquals("关闭", text(more, R.id.hood_status));
		assertEquals("21℃", text(more, R.id.ambientTemperature_status));
		tap(more, R.id.trunk);
		assertEquals(View.VISIBLE, more.findViewById(R.id.trunk_detail_layout).getVisibility());

		ExamDoorStatusActivity doors = open(exam, R.id.goto_doorstatus, ExamDoorStatusActivity.class);
		assertEquals("关闭", text(doors, R.id.leftFrontDoorStatus));
		tap(doors, R.id.oneKeyLockLayout);
		PinMaDialog pin = (PinMaDialog) ShadowDialog.getLatestDialog();
		pin.msgTxv.setText("123456");
		pin.findViewById(R.id.check).performClick();
		untilToast("请求已发送，操作正在进行，请稍后刷新车辆状态");

		// the check left a message in the inbox: the home page shows the unread mark
		final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return home.new_msg_mark.getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void failedCheckPushResetsTheButton() throws Exception {
		login("13800000000", 0);
		PushManager.startWork(RuntimeEnvironment.getApplication(), 0, "key");
		CarSession.task(ExamCarActivity.class);
		final ExamCarActivity exam = Robolectric.buildActivity(ExamCarActivity.class).setup().get();
		tap(exam, R.id.exam);
		untilToast("体检正在进行中，稍后会更新车辆数据");
		PushManager.pushMessage("{\"title\":\"体检失败\",\"messageId\":\"1\",\"messageType\":\"311\",\"contentId\":\"\",\"attr\":\"\"}");
		untilToast("指令执行超时，无结果上报(311)");
		assertEquals("开始体检", text(exam, R.id.exam));
		assertTrue(((Button) exam.findViewById(R.id.exam)).isEnabled());
		// let the car finish this check (its push then finds no receiver) before the next test runs
		final long done = System.currentTimeMillis() + 3000;
		until(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > done;
			}
		});
	}
}
