/*
 * Fetches a fuel-economy ranking. fuelRankingOtaRequest encodes an MP_FuelEconomyRankingReq under
 * "564", with the uid, vin and token from ConstanceUtil, and sends it to the fixed endpoint.
 * decoder converts the returned OTARequest into an MP_FuelEconomyRankingResp, so the two calls are
 * used in that order on the same OTARequest.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingReq;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class FuelConsumptionRankingHttp {

	protected static final String TAG = FuelConsumptionRankingHttp.class.getSimpleName();

	private Context context;

    public FuelConsumptionRankingHttp(Context context) {
        this.context = context;
    }

    public OTARequest fuelRankingOtaRequest(MP_FuelEconomyRankingReq fuelEconomyRankingReq){
        // Only the request body varies per call; the fifth argument is always null and the session
        // fields are shared statics read at this moment.
        String source = MPRequestUtil.encodeRequest(fuelEconomyRankingReq, "564", ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("fuelRankingOtaRequest source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public MP_FuelEconomyRankingResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MP_FuelEconomyRankingResp fuelEconomyRankingResp = decoder.decode(MP_FuelEconomyRankingResp.class);
        return fuelEconomyRankingResp;
    }
}
