package com.welreria.car;

import static com.welreria.car.CarSession.login;
import static com.welreria.car.CarSession.tap;
import static com.welreria.car.CarSession.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welreria.AppointmentActivity;
import com.welreria.CarEvaluative;
import com.welreria.HomePageActivity;
import com.welreria.R;
import com.welreria.ZhaiJieXiuActivity;
import com.welreria.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repair-shop and test-drive calls, and the rating of a remote command. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {


	@Test
	public void repairShopAndTestDriveCalls() throws Exception {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		tap(home, R.id.zhaijixiulayout);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ZhaiJieXiuActivity.class.getName(), next.getComponent().getClassName());
		ZhaiJieXiuActivity zjx = Robolectric.buildActivity(ZhaiJieXiuActivity.class, next).setup().get();
		tap(zjx, R.id.ronweizjx_layout);
		Intent call = shadowOf(zjx).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:800-555-0100", call.getDataString());

		AppointmentActivity drive = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
		tap(drive, R.id.layout_call);
		assertTrue(shadowOf(drive).getNextStartedActivity().getDataString().endsWith("4000000003"));
	}

	@Test
	public void ratingIsSent() throws Exception {
		login("13800000000", 0);
		SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		sp.putValue("username", "13800000000");
		CarEvaluative.TYPE = "10";
		CarEvaluative rate = Robolectric.buildActivity(CarEvaluative.class).setup().get();
		((SeekBar) rate.findViewById(R.id.car_evaluative_seekBar)).setProgress(75);
		assertEquals("分数 :8", ((TextView) rate.findViewById(R.id.car_evaluative_count)).getText().toString());
		tap(rate, R.id.car_evaluative_btn_submit);
		untilToast("评价成功");
		assertTrue(rate.isFinishing());
	}
}
