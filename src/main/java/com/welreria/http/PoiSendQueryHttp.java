/*
 * Sends a PoiSendQueryReq under "556" with the ConstanceUtil uid, vin and token to the fixed
 * endpoint. decoder then takes the OTARequest that poiSend returned and turns it into a
 * PoiSendQueryResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryReq;
import com.welreria.telematics.adapter.entity.mp.PoiSendQueryResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class PoiSendQueryHttp {

	protected static final String TAG = PoiSendQueryHttp.class.getSimpleName();

	private Context context;

    public PoiSendQueryHttp(Context context) {
        this.context = context;
    }

    public OTARequest poiSend(PoiSendQueryReq poiSendQueryReq){
        // Session values are read from the statics at call time, so a change to ConstanceUtil
        // between poiSend calls changes what is encoded.
        String source = MPRequestUtil.encodeRequest(poiSendQueryReq, "556",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("send query source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public PoiSendQueryResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        // Decoding errors are not caught here; AdapterException reaches the caller.
        PoiSendQueryResp poiSendQueryResp = decoder.decode(PoiSendQueryResp.class);
        return poiSendQueryResp;
    }
}
