/*
 * Checks that the repair-shop screen, opened from a home page tile, and the appointment screen
 * each start a phone call with the expected number. It runs without login and builds each screen
 * either directly or from the intent the home page started.
 */
package com.welreria.car;

import static com.welreria.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welreria.AppointmentActivity;
import com.welreria.HomePageActivity;
import com.welreria.R;
import com.welreria.ZhaiJieXiuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The repair-shop and test-drive calls. */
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
		// The shadow records ACTION_CALL instead of dialling, so the action and its tel: data can
		// be read back.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:800-555-0100", call.getDataString());

		AppointmentActivity drive = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
		tap(drive, R.id.layout_call);
		// Only the trailing digits of the test-drive number are checked.
		assertTrue(shadowOf(drive).getNextStartedActivity().getDataString().endsWith("4000000003"));
	}
}
