/*
 * Sends the registration, verification-code, verification-check and password messages, and decodes
 * the replies to registration and the check. Every request here encodes null for uid, vin, the
 * fourth identity slot and token. None of them depends on session values being set. Each sender
 * returns the OTARequest from MPRequestUtil.sendRequest, which the matching decoder then takes.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePasswordReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.MPRequestUtil;

public class RegisterHttp {

	private Context context;
	protected static final String TAG = RegisterHttp.class.getSimpleName();
	
	public RegisterHttp(Context context){
		this.context = context;
	}
	
	public OTARequest register(MPFastRegisterReq request){
		
		// With null identity arguments, this message is built from the request body alone.
		String source = MPRequestUtil.encodeRequest(request, "504", null, null, null, null);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	/**
	 * Takes the OTARequest returned by register and leaves AdapterException for the caller to
	 * handle.
	 */
	public MPFastRegisterResp decoderRegister(OTARequest otaRequest) throws AdapterException{
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MPFastRegisterResp registerInfoResp = decoder.decode(MPFastRegisterResp.class);
		return registerInfoResp;
	}
	
	public OTARequest verification(MPVerificationReq request){
		
		// The same code string 502 is also sent by SetPinHttp.verification, which carries uid and
		// token; this one carries no identity.
		String source = MPRequestUtil.encodeRequest(request, "502", null, null, null, null);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	/**
	 * The password update reply is returned undecoded, because no method in this class reads it.
	 */
	public OTARequest pass(UpdatePasswordReq requestPass){
		
		String source = MPRequestUtil.encodeRequest(requestPass, "505", null, null, null, null);
		
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	

	public OTARequest check(MPVerificationCheckReq requestCheck){
		String source = MPRequestUtil.encodeRequest(requestCheck, "503", null, null, null, null);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	/**
	 * Pair this with check; the reply becomes MPVerificationCheckResp.
	 */
	public MPVerificationCheckResp decoderCheck(OTARequest otaRequest) throws AdapterException{
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MPVerificationCheckResp checkResp = decoder.decode(MPVerificationCheckResp.class);
		return checkResp;
	}
}
