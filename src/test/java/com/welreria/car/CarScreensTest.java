/*
 * Checks three car screens under Robolectric: the alarm switch on AlarmActivity, the weekly and
 * monthly fuel ranking, and car info with its nickname edit and cached photo. Tests log in with a
 * phone number and car index and build the activity. Where one screen opens another, they take the
 * started intent and build the next activity from it. Results arrive asynchronously, so the tests
 * wait on view text, visibility or a toast before asserting. The photo test deletes the cached
 * file so a new info screen must fetch the picture again.
 */
package com.welreria.car;

import static com.welreria.TestUtil.login;
import static com.welreria.TestUtil.tap;
import static com.welreria.TestUtil.until;
import static com.welreria.TestUtil.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.AlarmActivity;
import com.welreria.FuelConsumptionActivity;
import com.welreria.HomePageActivity;
import com.welreria.MyCarInfoAcitivity;
import com.welreria.R;
import com.welreria.SetNickNameActivity;
import com.welreria.util.ConstanceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Alarm settings, fuel ranking and car info, each opened as the home page or the screen before opens it. */
@RunWith(RobolectricTestRunner.class)
public class CarScreensTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Waits for the next started intent through a one-element array and fails if it opens a screen
	 * other than the expected one.
	 */
	private static Intent started(final Activity from, final Class<?> screen) throws Exception {
		final Intent[] next = new Intent[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	@Test
	public void alarmSwitchIsSavedAndReadBack() throws Exception {
		login("13800000000", 0);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		tap(home, R.id.warnsetlayout);
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started(home, AlarmActivity.class)).setup().get();
		// AlarmActivity.abnormaState is static, so its value before the click decides which of the
		// two toasts the switch must raise.
		boolean was = AlarmActivity.abnormaState;
		alarm.abnormal.performClick();
		untilToast(was ? "异常关闭成功" : "异常开启成功");
		// Resetting the static to its old value means the assertion below passes only if reopening
		// reads the flipped state back from where it was saved, not from the click's leftover
		// value.
		AlarmActivity.abnormaState = was;
		tap(home, R.id.warnsetlayout);
		started(home, AlarmActivity.class);
		assertEquals(!was, AlarmActivity.abnormaState);
	}

	@Test
	public void fuelRankingByWeekThenMonth() throws Exception {
		login("13800000000", 0);
		final FuelConsumptionActivity fuel = Robolectric.buildActivity(FuelConsumptionActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(fuel, R.id.rank).equals("油耗周排行  第3位");
			}
		});
		// once the bars have grown, the values are shown beside their captions
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// fuel_consumption_week_layout is read as a field of the activity; owner_size inside it
		// must be visible and end in the litre unit.
		View week = fuel.fuel_consumption_week_layout;
		assertEquals(View.VISIBLE, week.findViewById(R.id.owner_size).getVisibility());
		assertTrue(((TextView) week.findViewById(R.id.owner_size)).getText().toString().endsWith("L"));
		// Switching to the month tab changes the caption to the monthly rank, showing the month
		// data replaced the weekly data.
		tap(fuel, R.id.month);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(fuel, R.id.rank).equals("油耗月排行  第3位");
			}
		});
	}

	@Test
	public void carInfoShownAndRenamed() throws Exception {
		login("13900000000", 0);
		// The controller is kept so this same activity can be cycled from pause back to resume
		// after the rename.
		ActivityController<MyCarInfoAcitivity> controller = Robolectric.buildActivity(MyCarInfoAcitivity.class).setup();
		final MyCarInfoAcitivity info = controller.get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(info, R.id.carNum).equals("沪B23456");
			}
		});
		assertEquals("荣威", text(info, R.id.brand));
		assertEquals("荣威350", text(info, R.id.model));
		assertEquals("LSJA24U60DG000002", text(info, R.id.vin));

		tap(info, R.id.carNickName_Layout);
		Intent rename = started(info, SetNickNameActivity.class);
		SetNickNameActivity edit = Robolectric.buildActivity(SetNickNameActivity.class, rename).setup().get();
		((EditText) edit.findViewById(R.id.name_content)).setText("小白白");
		tap(edit, R.id.complete);
		untilToast("修改成功");
		// The test expects the new nickname to appear after this return to the foreground, without
		// building a new info activity.
		controller.pause().stop().restart().start().resume();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(info, R.id.carNickName).equals("小白白");
			}
		});
	}

	@Test
	public void carPhotoIsFetchedAgainWhenItsCachedCopyIsGone() throws Exception {
		// Index 1 picks this account's second car.
		login("13900000000", 1);
		final MyCarInfoAcitivity info = Robolectric.buildActivity(MyCarInfoAcitivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// car_bar turning GONE is taken as the end of loading, after which the photo
				// controls can be used.
				return info.car_bar.getVisibility() == View.GONE;
			}
		});
		tap(info, R.id.changeMyCarPhoto);
		// Clicks the choose option in the photo dialog; the intent it starts is answered below
		// with a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.choose).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// Returns RESULT_OK with a 300 by 300 bitmap under the data extra, the form the screen
		// reads as a picked photo.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		untilToast("保存成功");
		// The saved photo lives at ALBUM_PATH plus CAR_RESOURCEID plus .jpeg; delete returns false
		// if it was never written, which fails the test, and removing it forces the next screen to
		// fetch the photo.
		assertTrue(new File(ConstanceUtil.ALBUM_PATH + ConstanceUtil.CAR_RESOURCEID + ".jpeg").delete());

		final MyCarInfoAcitivity again = Robolectric.buildActivity(MyCarInfoAcitivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions are needed: loading must be over and the image must be a
				// BitmapDrawable, which the new screen can only show by fetching the photo again.
				return again.car_bar.getVisibility() == View.GONE && again.myCarPhoto.getDrawable() instanceof BitmapDrawable;
			}
		});
	}
}
