/*
 * Sends an UpdatePOIStickReq under the code "555", with the ConstanceUtil uid, vin and token, to
 * the fixed endpoint and returns the OTARequest. This class has no decode step, so the caller
 * receives the reply undecoded.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePOIStickReq;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class FavoritePoiModelHttp {

	protected static final String TAG = FavoritePoiModelHttp.class.getSimpleName();

	private Context context;

    public FavoritePoiModelHttp(Context context) {
        this.context = context;
    }

    public OTARequest updatePoi(UpdatePOIStickReq updatePOIStickReq){
        String source = MPRequestUtil.encodeRequest(updatePOIStickReq, "555",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("update poi source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }
}
