package com.welreria.account;

import static com.welreria.account.AccountSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.welreria.BindCarActivity;
import com.welreria.LoginActivity;
import com.welreria.R;
import com.welreria.RegisterActivity;
import com.welreria.stubs.PlatformStub;
import com.welreria.util.CarSelectorDialog;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Log in (push bind, 501), its options, register (502, 503, 504, then 501) and reset the password (505). */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

	@Before
	public void setUp() {
		start();
	}

	@Test
	public void loginBindsPushThenSavesTheSessionAndTheOnlyCar() throws Exception {
		final LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText password = (EditText) login.findViewById(R.id.password);
		login.findViewById(R.id.login_myslipswitch).performClick();
		assertEquals(145, password.getInputType());
		login.findViewById(R.id.auto_login).performClick();
		((EditText) login.findViewById(R.id.user_name)).setText("13800000000");
		password.setText("abc123");
		login.findViewById(R.id.login).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		SharedPreferencesUtil sp = new SharedPreferencesUtil(login);
		assertEquals("13800000000", sp.getStringValue("username"));
		assertEquals("abc123", sp.getStringValue("password"));
		assertTrue(sp.getBooleanValue("rememberPwdStatus") && sp.getBooleanValue("autoLoginStatus"));
		assertEquals(ConstanceUtil.token, sp.getStringValue("token"));
		assertTrue(ConstanceUtil.deviceId != null && ConstanceUtil.isLoginApp);
		assertEquals("LSJA24U60DG000001", ConstanceUtil.vin);
		assertEquals("IP21", ConstanceUtil.CAR_SERIES);
		assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("ISBIND", false));
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStays() throws Exception {
		LoginActivity login = login("13800000000", "wrong1");
		untilToast("用户名或密码错误(15010)");
		assertFalse(login.isFinishing());
		assertEquals("", new SharedPreferencesUtil(login).getStringValue("password"));
	}

	@Test
	public void severalCarsOpenTheSelectorAndGoTakesTheShownCar() throws Exception {
		login("13900000000", "abc123");
		until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CarSelectorDialog;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
		assertEquals("LSJA24U60DG000002", ConstanceUtil.vin);
		assertEquals("AS21", ConstanceUtil.CAR_SERIES);
	}

	@Test
	public void registerWithTheSmsCodeThenLogsInAndGoesToBindACar() throws Exception {
		RegisterActivity.isPassRegister = false;
		final RegisterActivity register = open(RegisterActivity.class, intent(RegisterActivity.class));
		((EditText) register.findViewById(R.id.register_layout_one_phonenumber)).setText("+8613600000001");
		register.findViewById(R.id.register_layout_one_obtain).performClick();
		untilToast("验证码已通过短信发送 ,请查收");
		((EditText) register.findViewById(R.id.register_layout_one_input)).setText(PlatformStub.smsCode("13600000001"));
		register.findViewById(R.id.register_layout_one_check).performClick();
		register.findViewById(R.id.register_layout_one_next_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return register.twoLayout.getVisibility() == View.VISIBLE;
			}
		});
		((EditText) register.findViewById(R.id.register_layout_two_pass_edit)).setText("abc123");
		register.findViewById(R.id.register_layout_two_next_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return register.isFinishing();
			}
		});
		assertEquals("13600000001", LoginActivity.REGISTER_USER_NAME);
		assertEquals("13600000001", ConstanceUtil.USERNAME);
		assertEquals("register", next(register, BindCarActivity.class).getIntent().getStringExtra("TAG"));
	}

	@Test
	public void aWrongSmsCodeKeepsTheCodeStep() throws Exception {
		RegisterActivity.isPassRegister = false;
		RegisterActivity register = open(RegisterActivity.class, intent(RegisterActivity.class));
		((EditText) register.findViewById(R.id.register_layout_one_phonenumber)).setText("13600000002");
		register.findViewById(R.id.register_layout_one_obtain).performClick();
		untilToast("验证码已通过短信发送 ,请查收");
		String wrong = "000000".equals(PlatformStub.smsCode("13600000002")) ? "111111" : "000000";
		((EditText) register.findViewById(R.id.register_layout_one_input)).setText(wrong);
		register.findViewById(R.id.register_layout_one_check).performClick();
		register.findViewById(R.id.register_layout_one_next_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertEquals(View.GONE, register.twoLayout.getVisibility());
	}

	@Test
	public void resetPasswordWithTheSmsCodeReturnsToLogin() throws Exception {
		RegisterActivity.isPassRegister = true;
		final RegisterActivity reset = open(RegisterActivity.class, intent(RegisterActivity.class));
		((EditText) reset.findViewById(R.id.register_layout_one_phonenumber)).setText("13900000000");
		reset.findViewById(R.id.register_layout_one_obtain).performClick();
		untilToast("验证码已通过短信发送 ,请查收");
		((EditText) reset.findViewById(R.id.register_layout_one_input)).setText(PlatformStub.smsCode("13900000000"));
		reset.findViewById(R.id.register_layout_one_next_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return reset.twoLayout.getVisibility() == View.VISIBLE;
			}
		});
		((EditText) reset.findViewById(R.id.register_layout_two_pass_edit)).setText("abc123");
		reset.findViewById(R.id.register_layout_two_next_text).performClick();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return reset.isFinishing();
			}
		});
		next(reset, LoginActivity.class);
	}
}
