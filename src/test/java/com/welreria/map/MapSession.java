package com.welreria.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welreria.MapActivity;
import com.welreria.TestUtil;
import com.welreria.http.LoginHttp;
import com.welreria.stubs.PlatformStub;
import com.welreria.stubs.WebServiceStub;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.util.ConstanceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Starts the stand-ins, logs in as LoginAsyncTask does and opens the map on a job. */
class MapSession {

	static void servers(boolean login) {
		WebServiceStub.start();
		PlatformStub.start();
		ConstanceUtil.uid = null;
		ConstanceUtil.token = null;
		ConstanceUtil.vin = null;
		ConstanceUtil.isAcivate = false;
		if (login) {
			MP_UserLoggingInReq req = new MP_UserLoggingInReq();
			req.setPassword("abc123");
			req.setDeviceId("device");
			LoginHttp http = new LoginHttp(RuntimeEnvironment.getApplication());
			StringBuilder uid = new StringBuilder("13800000000");
			while (uid.length() < 50) {
				uid.insert(0, '0');
			}
			OTARequest reply = http.login(req, uid.toString());
			assertEquals(0, reply.getDispatcherBody().getResult().intValue());
			MP_UserLoggingInResp resp = http.decoder(reply);
			ConstanceUtil.uid = reply.getDispatcherBody().getUid();
			ConstanceUtil.token = resp.getToken();
			ConstanceUtil.vin = ((List<Vin>) resp.getVinList()).get(0).getVin();
			ConstanceUtil.USERNAME = "13800000000";
			ConstanceUtil.isAcivate = true;
		}
	}

	/** The map opened on a job, once the phone's place is known. */
	static MapActivity open(String job) throws Exception {
		ConstanceUtil.SELECTTYPE = job;
		final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return map.personMarker != null;
			}
		});
		return map;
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

	static int count(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Taps row i of a list as a finger would (the adapters put their listeners on the row view). */
	static View tapRow(ListView list, int i) {
		ListAdapter adapter = list.getAdapter();
		View row = adapter.getView(i, null, list);
		row.performClick();
		return row;
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
