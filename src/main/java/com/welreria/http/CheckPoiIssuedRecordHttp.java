/*
 * Queries the delivery progress of a POI send: checkOtaRequest encodes a PoiSendQueryReq under
 * code 556 with the given VIN plus the session uid and token, posts it through MPRequestUtil and
 * returns the raw OTARequest, which decoderResp turns into a PoiSendQueryResp.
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

public class CheckPoiIssuedRecordHttp {

    protected static final String TAG = CheckPoiIssuedRecordHttp.class.getSimpleName();

    private Context context;

    public CheckPoiIssuedRecordHttp(Context context) {
        this.context = context;
    }

    /**
     * 查询下发进度
     */
    public OTARequest checkOtaRequest(PoiSendQueryReq req, String uid, String vin) {
        // The VIN comes from the argument rather than ConstanceUtil.vin, so the query can target
        // whichever vehicle the caller names.
        String source = MPRequestUtil.encodeRequest(req, "556",
                ConstanceUtil.uid, vin, null, ConstanceUtil.token);

        Log.d("command source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }

    /**
     * 返回接收请求
     */
    public PoiSendQueryResp decoderResp(OTARequest otaRequest) throws AdapterException {

        // An AdapterException from either decoding step propagates to the caller.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);


        PoiSendQueryResp checkResp = decoder.decode(PoiSendQueryResp.class);

        return checkResp;
    }
}
