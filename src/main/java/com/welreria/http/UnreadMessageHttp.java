/*
 * Asks for the unread message count of the session user and vehicle and decodes the reply into
 * GetUnreadMessageCountResp. getUnreadMessage returns the OTARequest that decoder then takes, so
 * the caller chains the two calls in that order.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.GetUnreadMessageCountResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;
import com.welreria.util.SharedPreferencesUtil;

public class UnreadMessageHttp {
	protected static final String TAG = UnreadMessageHttp.class
			.getSimpleName();
	
	private Context context;
	private SharedPreferencesUtil asp;
	public UnreadMessageHttp(Context context) {
		this.context = context;
		asp = new SharedPreferencesUtil(context);
	}

	public OTARequest getUnreadMessage(){
		// The query has no body, so null is encoded; uid, vin and token are read from
		// ConstanceUtil at call time.
		String source = MPRequestUtil.encodeRequest(null,
				"533", ConstanceUtil.uid, ConstanceUtil.vin,
				null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	public GetUnreadMessageCountResp decoder(OTARequest otaRequest) throws AdapterException{
		// Any AdapterException from decoding propagates to the caller uncaught.
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		GetUnreadMessageCountResp getUnreadMessageCountResp = decoder.decode(GetUnreadMessageCountResp.class);
		return getUnreadMessageCountResp;
	}
}
