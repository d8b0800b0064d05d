/*
 * Sends a vehicle info update built from MPVehicleInfoUpdateReq with the session uid, vin and
 * token, and returns the raw OTARequest without decoding a reply.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 更新车辆固定信息
 */
public class UpdateCarInfoHttp {

	protected static final String TAG = UpdateCarInfoHttp.class
			.getSimpleName();
	private Context context;
	
	public UpdateCarInfoHttp(Context context){
		this.context = context;
	}
	public OTARequest checkOtaRequest(MPVehicleInfoUpdateReq req) {
		// All three session values are read from ConstanceUtil at call time, so they should be set
		// before this is called.
		String source = MPRequestUtil.encodeRequest(req, "509", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	
}
