/*
 * Sends a POISendToCarReq under "554" with the ConstanceUtil uid, vin and token to the fixed
 * endpoint and returns the OTARequest. This class has no decode step, so the reply is handed back
 * undecoded.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POISendToCarReq;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class PoiSendToCarHttp {

	protected static final String TAG = PoiSendToCarHttp.class.getSimpleName();

	private Context context;

    public PoiSendToCarHttp(Context context) {
        this.context = context;
    }

    public OTARequest poiSendToCar(POISendToCarReq poiSendToCarReq){
        String source = MPRequestUtil.encodeRequest(poiSendToCarReq, "554",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("send to car source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }
}
