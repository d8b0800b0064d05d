package com.welreria.car;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.welreria.TestUtil;
import com.welreria.http.LoginHttp;
import com.welreria.stubs.PlatformStub;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.util.ConstanceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the platform stand-in and logs in as LoginAsyncTask does, with the car of the given index chosen. */
class CarSession {

	static void login(String user, int car) {
		PlatformStub.start();
		MP_UserLoggingInReq req = new MP_UserLoggingInReq();
		req.setPassword("abc123");
		req.setDeviceId("device");
		LoginHttp http = new LoginHttp(RuntimeEnvironment.getApplication());
		StringBuilder uid = new StringBuilder(user);
		while (uid.length() < 50) {
			uid.insert(0, '0');
		}
		OTARequest reply = http.login(req, uid.toString());
		assertEquals(0, reply.getDispatcherBody().getResult().intValue());
		MP_UserLoggingInResp resp = http.decoder(reply);
		ConstanceUtil.uid = reply.getDispatcherBody().getUid();
		ConstanceUtil.token = resp.getToken();
		ConstanceUtil.USERNAME = user;
		ConstanceUtil.vinList = (List<Vin>) resp.getVinList();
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

	/** The device's task list as the exam screen reads it: one task with the given screen on top. */
	static void task(Class<? extends Activity> top) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
		info.topActivity = new ComponentName(app, top);
		Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(info));
	}

	static void until(Callable<Boolean> condition) throws Exception {
		TestUtil.waitFor(condition);
	}

	static void untilToast(final String text) throws Exception {
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
