/*
 * Starts the web-service and platform stubs and clears the static session fields in ConstanceUtil,
 * then on request fills them from one login that is cached for every later test. open stores the
 * job in ConstanceUtil.SELECTTYPE, builds MapActivity through Robolectric, waits for the person
 * marker and then settles. tap and tapRow click a view and then call settle. settle waits until no
 * shown dialog is still showing, so each step returns only after its progress dialogs have closed.
 */
package com.welreria.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welreria.MapActivity;
import com.welreria.TestUtil;
import com.welreria.http.LoginHttp;
import com.welreria.stubs.PlatformStub;
import com.welreria.stubs.WebServiceStub;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.util.ConstanceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/** Starts the stand-ins, logs in as LoginAsyncTask does and opens the map on a job. */
class MapSession {
	/**
	 * Holds uid, token and first VIN, in that order. It stays null until the first call with login
	 * true fills it, and every later call copies from it instead of logging in again.
	 */
	private static String[] session;


	static void servers(boolean login) {
		WebServiceStub.start();
		PlatformStub.start();
		// Cleared before the login branch, so a test that passes false starts with no uid, token
		// or VIN and isAcivate false, whatever an earlier test left.
		ConstanceUtil.uid = null;
		ConstanceUtil.token = null;
		ConstanceUtil.vin = null;
		ConstanceUtil.isAcivate = false;
		if (login) {
			// one session for all tests, so that a request still in flight from an earlier test
			// keeps a valid token
			if (session == null) {
				OTARequest reply = TestUtil.loginRequest("13800000000", "abc123");
				LoginHttp http = new LoginHttp(RuntimeEnvironment.getApplication());
				// The login result is checked for 0 before decoding, so a refused login fails here
				// with its result code rather than later inside decoder.
				assertEquals(0, reply.getDispatcherBody().getResult().intValue());
				MP_UserLoggingInResp resp = http.decoder(reply);
				// get(0) needs the account to have at least one car; with an empty list this
				// throws.
				session = new String[] { reply.getDispatcherBody().getUid(), resp.getToken(),
						((List<Vin>) resp.getVinList()).get(0).getVin() };
			}
			ConstanceUtil.uid = session[0];
			ConstanceUtil.token = session[1];
			ConstanceUtil.vin = session[2];
			// USERNAME is not part of the cache and is set on every logged-in call.
			ConstanceUtil.USERNAME = "13800000000";
			ConstanceUtil.isAcivate = true;
		}
	}

	/** The map opened on a job, once the phone's place is known. */
	static MapActivity open(String job) throws Exception {
		// Set before the activity is built, so the activity's setup already sees the job.
		ConstanceUtil.SELECTTYPE = job;
		final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		TestUtil.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A non-null personMarker is the sign that the phone's place is known; until then
				// the wait keeps polling.
				return map.personMarker != null;
			}
		});
		settle();
		return map;
	}

	static int count(ListView list) {
		// A list with no adapter counts as zero rows rather than throwing.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Taps row i of a list as a finger would (the adapters put their listeners on the row view). */
	static View tapRow(ListView list, int i) throws Exception {
		ListAdapter adapter = list.getAdapter();
		// With a null convertView the adapter builds a new row for position i. The click runs the
		// listeners attached to that new view, not a view that is on screen.
		View row = adapter.getView(i, null, list);
		row.performClick();
		settle();
		return row;
	}

	static void tap(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		settle();
	}

	/** Waits for the progress dialogs of the requests in flight, as a user must. */
	static void settle() throws Exception {
		TestUtil.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only dialogs that are still showing keep the wait going; dismissed ones in the
				// shown list are ignored.
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing()) {
						return false;
					}
				}
				return true;
			}
		});
	}
}
