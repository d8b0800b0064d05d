/*
 * Starts the platform stub and returns the Robolectric application as context for the Http
 * classes. session logs in, asserts result 0, decodes the reply and copies uid, token and first
 * VIN into ConstanceUtil for later requests.
 */
package com.welreria.platform;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welreria.http.LoginHttp;
import com.welreria.TestUtil;
import com.welreria.stubs.PlatformStub;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.util.ConstanceUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Starts the platform stand-in and logs in through LoginHttp as LoginAsyncTask does. */
class Platform {

	static Context context() {
		// Called on every context() call, including inside session, so the stub is started before
		// each request goes out.
		PlatformStub.start();
		return RuntimeEnvironment.getApplication();
	}

	static OTARequest login(String user, String password) {
		return TestUtil.loginRequest(user, password);
	}

	/** Logs in, makes the first car current and returns the login reply. */
	static MP_UserLoggingInResp session(String user, String password) {
		OTARequest reply = login(user, password);
		// Checked before decoding, so a refused login fails here with its result code.
		assertEquals(0, reply.getDispatcherBody().getResult().intValue());
		MP_UserLoggingInResp resp = new LoginHttp(context()).decoder(reply);
		ConstanceUtil.uid = reply.getDispatcherBody().getUid();
		ConstanceUtil.token = resp.getToken();
		// An account with no cars leaves vin null instead of failing on get(0).
		ConstanceUtil.vin = resp.getVinList() == null ? null : ((List<Vin>) resp.getVinList()).get(0).getVin();
		return resp;
	}
}
