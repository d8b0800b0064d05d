/*
 * Sends a user info update from MPUserInfoUpdateReq and returns the raw OTARequest without
 * decoding a reply.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MPUserInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 更新用户基本信息
 */
public class UpdateUserInfoHttp {
	protected static final String TAG = UpdateUserInfoHttp.class
			.getSimpleName();
	private Context context;

	public UpdateUserInfoHttp(Context context) {
		this.context = context;
	}

	public OTARequest checkOtaRequest(MPUserInfoUpdateReq req) {
		// Only uid and token are sent, and vin is null, so unlike the vehicle update this message
		// names no vehicle.
		String source = MPRequestUtil.encodeRequest(req,
				"507", ConstanceUtil.uid, null,
				null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}

}
