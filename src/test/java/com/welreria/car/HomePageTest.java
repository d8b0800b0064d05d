package com.welreria.car;

import static com.welreria.car.CarSession.login;
import static com.welreria.car.CarSession.tap;
import static com.welreria.car.CarSession.until;
import static com.welreria.car.CarSession.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welreria.HomePageActivity;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.stubs.PlatformStub;
import com.welreria.util.CarSelectorDialog;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.PinMaDialog;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The home page: auto-login with the car choice, the swiped pages, the remote commands and the tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	private static PinMaDialog pin(HomePageActivity home, int control, String code) {
		tap(home, control);
		PinMaDialog dialog = (PinMaDialog) ShadowDialog.getLatestDialog();
		dialog.msgTxv.setText(code);
		dialog.findViewById(R.id.check).performClick();
		return dialog;
	}

	@Test
	public void autoLoginChoosesCarFromTheSelectorAndShowsTwoPages() throws Exception {
		PlatformStub.start();
		ConstanceUtil.deviceId = null;
		ConstanceUtil.uid = null;
		SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		sp.putValue("autoLoginStatus", true);
		sp.putValue("rememberPwdStatus", true);
		sp.putValue("username", "13900000000");
		sp.putValue("password", "abc123");
		final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals("请您开始inkaNet之旅", ((TextView) home.findViewById(R.id.username)).getText().toString());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CarSelectorDialog;
			}
		});
		CarSelectorDialog selector = (CarSelectorDialog) ShadowDialog.getLatestDialog();
		TextView nick = (TextView) selector.findViewById(R.id.nick_name);
		assertEquals("荣威", ((TextView) selector.findViewById(R.id.type)).getText().toString());
		selector.selector_viewflow.setSelection(1);
		assertEquals("MG6", nick.getText().toString());
		selector.findViewById(R.id.go).performClick();

		assertEquals("13900000000", ((TextView) home.findViewById(R.id.username)).getText().toString());
		assertEquals("MG6", ((TextView) home.findViewById(R.id.nickname)).getText().toString());
		ViewFlow pages = (ViewFlow) home.findViewById(R.id.mycar_viewflow);
		assertEquals(2, pages.getViewsCount());
		assertEquals(View.GONE, home.findViewById(R.id.control_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.bindIP21).getVisibility());
	}

	@Test
	public void openDoorWithPinFindCarAndTiles() throws Exception {
		login("13800000000", 0);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals("我的550", ((TextView) home.findViewById(R.id.nickname)).getText().toString());
		assertEquals(3, ((ViewFlow) home.findViewById(R.id.mycar_viewflow)).getViewsCount());

		PinMaDialog dialog = pin(home, R.id.opendoorlayout, "123");
		untilToast("请输入6位PIN码");
		assertTrue(dialog.isShowing());
		dialog.msgTxv.setText("123456");
		dialog.findViewById(R.id.check).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.opendoorstatus_layout).getVisibility());
		untilToast(home.getString(R.string.inputPin_success));
		assertEquals(View.VISIBLE, home.findViewById(R.id.opendoorlayout).getVisibility());

		tap(home, R.id.findmycarlayout);
		assertEquals(View.VISIBLE, home.findViewById(R.id.findmycarstatus_layout).getVisibility());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return home.findViewById(R.id.findmycarstatus_layout).getVisibility() == View.GONE;
			}
		});

		tap(home, R.id.vehicle_location);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ConstanceUtil.LOCATION, ConstanceUtil.SELECTTYPE);
	}

	@Test
	public void wrongPinShowsThePlatformsMessage() throws Exception {
		login("13800000000", 0);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		pin(home, R.id.closedoorlayout, "654321");
		assertEquals(View.VISIBLE, home.findViewById(R.id.closedoorstatus_layout).getVisibility());
		untilToast("PIN码错误(15102)");
		assertEquals(View.VISIBLE, home.findViewById(R.id.closedoorlayout).getVisibility());
	}
}
