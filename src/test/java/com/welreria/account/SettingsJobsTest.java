package com.welreria.account;

import static com.welreria.account.AccountSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welreria.AboutActivity;
import com.welreria.EvaluativeActivity;
import com.welreria.GetActivationCodeActivity;
import com.welreria.HelperActivity;
import com.welreria.LoginActivity;
import com.welreria.R;
import com.welreria.SetPINActivity;
import com.welreria.SettingActivity;
import com.welreria.SuccessActivity;
import com.welreria.UpgradeActivity;
import com.welreria.asynctask.UpgradeAsyncTask;
import com.welreria.stubs.PlatformStub;
import com.welreria.util.VersionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The settings screen and what it opens: set PIN (502, 5F1), activation code (5F7), feedback (50A), help, about, upgrade (5D1). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@Before
	public void setUp() {
		start();
	}

	private SettingActivity settings(boolean login, boolean bind) {
		return open(SettingActivity.class, intent(SettingActivity.class).putExtra("ISLOGIN", login).putExtra("ISBIND", bind));
	}

	@Test
	public void loggedOutSettingsOfferLoginAndTheOpenScreens() {
		SettingActivity settings = settings(false, false);
		assertEquals(View.GONE, settings.findViewById(R.id.my_info).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.setting_pin_layout).getVisibility());
		settings.findViewById(R.id.settings_helper).performClick();
		HelperActivity help = next(settings, HelperActivity.class);
		assertEquals("当前版本: 1.0.0", ((TextView) help.findViewById(R.id.current_version_tv)).getText().toString());
		settings.findViewById(R.id.setting_about_inkaNet).performClick();
		AboutActivity about = next(settings, AboutActivity.class);
		about.findViewById(R.id.about_phone).performClick();
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0001", call.getDataString());
		settings.findViewById(R.id.btn_register).performClick();
		next(settings, LoginActivity.class);
	}

	@Test
	public void setPinWithTheSmsCodeEndsOnTheSuccessPage() throws Exception {
		loggedIn();
		SettingActivity settings = settings(true, true);
		assertEquals(View.GONE, settings.findViewById(R.id.add_car_layout).getVisibility());
		settings.findViewById(R.id.setting_pin_layout).performClick();
		final SetPINActivity pin = next(settings, SetPINActivity.class);
		((EditText) pin.findViewById(R.id.setpin_edt)).setText("135790");
		((EditText) pin.findViewById(R.id.sure_pin_edt)).setText("135790");
		((EditText) pin.findViewById(R.id.setpin_realname_edt)).setText("张三");
		((EditText) pin.findViewById(R.id.setpin_idcard_edt)).setText("310101198001010018");
		((EditText) pin.findViewById(R.id.setpin_phonenumber_edt)).setText("13800000000");
		pin.findViewById(R.id.setpin_getvalidate_btn).performClick();
		untilToast("验证码已发送，请查收");
		((EditText) pin.findViewById(R.id.setpin_validate_edt)).setText(PlatformStub.smsCode("13800000000"));
		pin.findViewById(R.id.setpin_next_button).performClick();
		untilToast("PIN码设置成功");
		SuccessActivity success = next(pin, SuccessActivity.class);
		assertEquals("设置成功", ((TextView) success.findViewById(R.id.success_title)).getText().toString());
	}

	@Test
	public void activationCodeFillsTheFieldAndLocksTheButton() throws Exception {
		loggedIn();
		SettingActivity settings = settings(true, true);
		settings.findViewById(R.id.code_layout).performClick();
		GetActivationCodeActivity code = next(settings, GetActivationCodeActivity.class);
		code.findViewById(R.id.getactivationcode_btn).performClick();
		untilToast("激活码已刷新");
		assertEquals(12, ((EditText) code.findViewById(R.id.activationcode_edt)).getText().length());
		assertFalse(code.findViewById(R.id.getactivationcode_btn).isEnabled());
	}

	@Test
	public void feedbackIsSentAndThanked() throws Exception {
		loggedIn();
		SettingActivity settings = settings(true, true);
		settings.findViewById(R.id.settings_evaluative_feedback).performClick();
		final EvaluativeActivity feedback = next(settings, EvaluativeActivity.class);
		final EditText phone = (EditText) feedback.findViewById(R.id.evaluative_phone);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "13800000000".equals(phone.getText().toString());
			}
		});
		((EditText) feedback.findViewById(R.id.evaluative_content)).setText("希望增加油耗提醒");
		feedback.findViewById(R.id.evaluative_submit).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return feedback.findViewById(R.id.evaluative_two).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void theUpgradeCheckFindsTheNewVersionAndTheScreenShowsIt() throws Exception {
		SettingActivity settings = settings(false, false);
		new UpgradeAsyncTask(settings, true).execute(VersionUtil.getVersion(settings));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof AlertDialog;
			}
		});
		assertTrue(VersionUtil.isUpdate);
		settings.findViewById(R.id.upgrade).performClick();
		UpgradeActivity upgrade = next(settings, UpgradeActivity.class);
		assertEquals("已有新版本：inkaNet V1.1.0",
				((TextView) upgrade.findViewById(R.id.update_content_textview)).getText().toString());
		upgrade.findViewById(R.id.update_button).performClick();
		assertEquals(VersionUtil.link, shadowOf(upgrade).getNextStartedActivity().getDataString());
	}
}
