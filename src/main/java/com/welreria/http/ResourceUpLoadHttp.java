/*
 * Sends a resource upload message and decodes its reply into MPResourceUploadResp; decoderResp
 * expects the OTARequest that checkOtaRequest returned.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadReq;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class ResourceUpLoadHttp {
	protected static final String TAG = ResourceUpLoadHttp.class
			.getSimpleName();

	private Context context;

	public ResourceUpLoadHttp(Context context) {
		this.context = context;
	}

	/**
	 * uid and vin come from the caller rather than ConstanceUtil, so an upload can name any user
	 * and vehicle; token is still the session value read at call time, and the fourth identity
	 * slot stays null.
	 */
	public OTARequest checkOtaRequest(MPResourceUploadReq uploadReq, String vin, String uid) {
		String source = MPRequestUtil.encodeRequest(uploadReq,
				"5D2", uid, vin, null,
				ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	public MPResourceUploadResp decoderResp(OTARequest otaRequest)
			throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		MPResourceUploadResp resp = decoder
				.decode(MPResourceUploadResp.class);
		return resp;
	}

}
