/*
 * Helpers for tests. waitFor polls a condition while running the main looper, and until and
 * untilToast wrap it. loginRequest and login perform a login through LoginHttp and copy the reply
 * into ConstanceUtil's static fields.
 */
package com.welreria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.os.Looper;

import com.welreria.http.LoginHttp;
import com.welreria.stubs.PlatformStub;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.util.ConstanceUtil;

/** Shared by the tests: waiting for the app's background work, and a session as LoginAsyncTask makes it. */
public class TestUtil {

	/** Runs the main looper until a condition holds, so that async tasks and handlers complete. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is wall-clock time, not looper time. Each pass idles the main looper and
		// sleeps 20 ms so work on background threads can finish and post back.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			// The condition is checked before the deadline, so one that already holds returns at
			// once without idling.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 20 s");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	public static void until(Callable<Boolean> condition) throws Exception {
		waitFor(condition);
	}

	public static void untilToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so a matching toast followed by another
				// before a check is missed.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	public static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Starts the platform stand-in and sends the login (501) as LoginAsyncTask does: the name padded to 50. */
	public static OTARequest loginRequest(String user, String password) {
		PlatformStub.start();
		MP_UserLoggingInReq req = new MP_UserLoggingInReq();
		req.setPassword(password);
		req.setDeviceId("device");
		StringBuilder uid = new StringBuilder(user);
		// Left-pads with '0' to 50 characters: "13800000000" (11 characters) gets 39 zeros in
		// front.
		while (uid.length() < 50) {
			uid.insert(0, '0');
		}
		return new LoginHttp(RuntimeEnvironment.getApplication()).login(req, uid.toString());
	}

	/** Logs in as LoginAsyncTask does, with the car of the given index chosen. */
	@SuppressWarnings("unchecked")
	public static void login(String user, int car) {
		OTARequest reply = loginRequest(user, "abc123");
		// Any result other than 0 fails the test before the reply is decoded.
		assertEquals(0, reply.getDispatcherBody().getResult().intValue());
		MP_UserLoggingInResp resp = new LoginHttp(RuntimeEnvironment.getApplication()).decoder(reply);
		ConstanceUtil.uid = reply.getDispatcherBody().getUid();
		ConstanceUtil.token = resp.getToken();
		ConstanceUtil.USERNAME = user;
		ConstanceUtil.vinList = (List<Vin>) resp.getVinList();
		// car indexes the car list the reply holds; an index past its end throws.
		Vin vin = ConstanceUtil.vinList.get(car);
		ConstanceUtil.CAR_INDEX = car;
		ConstanceUtil.vin = vin.getVin();
		ConstanceUtil.isAcivate = vin.getIsAcivate();
		ConstanceUtil.CAR_SERIES = vin.getSeries();
		ConstanceUtil.CAR_NICKNAME = new String(vin.getName());
		ConstanceUtil.BRAND = new String(vin.getBrandName());
		ConstanceUtil.CAR_MODEL = new String(vin.getModelName());
		ConstanceUtil.CAR_RESOURCEID = "";
	}
}
