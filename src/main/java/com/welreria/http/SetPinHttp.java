/*
 * Sends the PIN-code setting message and a verification message, both with the session uid and
 * token from ConstanceUtil, and returns each raw OTARequest because this class decodes no reply.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeReq;
import com.welreria.telematics.adapter.entity.mp.TCMP_VerificationReq;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class SetPinHttp {
	protected static final String TAG = SetPinHttp.class.getSimpleName();
	
	private Context context;
	
	public SetPinHttp(Context context){
		this.context = context;
	}
	
	public OTARequest setPinCode(SetPinCodeReq request){
		String source = MPRequestUtil.encodeRequest(request, "5F1", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	
	public OTARequest verification(TCMP_VerificationReq request){
		// Shares code 502 with RegisterHttp.verification but sends uid and token; vin is null
		// here, whereas setPinCode also sends vin.
		String source = MPRequestUtil.encodeRequest(request, "502", ConstanceUtil.uid, null, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
}
