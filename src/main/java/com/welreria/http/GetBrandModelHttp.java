/*
 * Fetches the brand and model list. getBrandModel sends a body-less request under "5F6" with only
 * the ConstanceUtil uid and token, then decoder reads the returned OTARequest as a
 * VehicleBrandModelResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleBrandModelResp;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 获取车系列表
 */
public class GetBrandModelHttp {

    protected static final String TAG = GetBrandModelHttp.class.getSimpleName();



    private Context context;

    public GetBrandModelHttp(Context context) {
        this.context = context;
    }

    public OTARequest getBrandModel(){
        // The vin is passed as null, so this request can be issued before ConstanceUtil.vin has
        // been set.
        String source = MPRequestUtil.encodeRequest(null, "5F6",
                ConstanceUtil.uid, null,null,ConstanceUtil.token);
        Log.d("upgrade source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    /**
     * This decoder declares no checked exception, unlike the other decoders in this package.
     */
    public VehicleBrandModelResp decoder(OTARequest otaRequest) {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        VehicleBrandModelResp vehicleBrandModelResp = decoder.decode(VehicleBrandModelResp.class);
        return vehicleBrandModelResp;
    }
}
