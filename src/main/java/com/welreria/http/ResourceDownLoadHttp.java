/*
 * Sends a resource download message and decodes its reply into ResourceDownloadResp in two calls
 * that the caller chains: first checkOtaRequest, then decoderResp on the OTARequest it returned.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class ResourceDownLoadHttp {
	protected static final String TAG = ResourceDownLoadHttp.class.getSimpleName();
	
	private Context context;
	
	public ResourceDownLoadHttp(Context context) {
		this.context = context;
	}

	public OTARequest checkOtaRequest(ResourceDownloadReq downloadReq) {
		// uid and token come from ConstanceUtil at call time, while vin and the fourth identity
		// slot are null, so no vehicle id is sent with this message.
		String source = MPRequestUtil.encodeRequest(downloadReq, "5D3", ConstanceUtil.uid, null, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

	public ResourceDownloadResp decoderResp(OTARequest otaRequest) throws AdapterException {
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		ResourceDownloadResp resp = decoder.decode(ResourceDownloadResp.class);
		return resp;
	}
	
	
}
