/*
 * Test helpers for the account screens. start calls PlatformStub.start and clears the static
 * session in ConstanceUtil, so no test inherits a login. login and loggedIn drive LoginActivity,
 * and open and next build screens from intents so their extras reach them.
 */
package com.welreria.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welreria.LoginActivity;
import com.welreria.R;
import com.welreria.TestUtil;
import com.welreria.stubs.PlatformStub;
import com.welreria.util.ConstanceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Starts the platform stand-in and logs in through the login screen. */
class AccountSession {

	static void start() {
		PlatformStub.start();
		ConstanceUtil.uid = null;
		ConstanceUtil.token = null;
		ConstanceUtil.vin = null;
		ConstanceUtil.deviceId = null;
		ConstanceUtil.USER_RESOURCEID = "";
	}

	/** The login screen after a tap on 登录 with these credentials. */
	static LoginActivity login(String user, String password) {
		// setup takes the activity through create, start and resume. The click only starts the
		// login, so callers wait for its outcome.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/** Logs in with a one-car account and waits until the login screen closes. */
	static void loggedIn() throws Exception {
		final LoginActivity login = login("13800000000", "abc123");
		TestUtil.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen the activity started last, opened with the intent it was started with. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// taken once, in the order started. If none was started, intent is null and the next line
		// throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}
}
