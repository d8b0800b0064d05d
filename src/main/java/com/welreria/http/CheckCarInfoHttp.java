/*
 * Queries vehicle information in two steps: checkOtaRequest posts a request with no body under
 * code 508 for the given VIN, using ConstanceUtil's uid and token, and returns the raw OTARequest;
 * decoderResp then decodes that reply as MPVehicleInfoResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 车辆信息查询Http接口
 */
public class CheckCarInfoHttp {

    protected static final String TAG = CheckCarInfoHttp.class.getSimpleName();

    private Context context;

    public CheckCarInfoHttp(Context context) {
        this.context = context;
    }

    /**
     * 查询当前用户的车辆信息
     */
    public OTARequest checkOtaRequest(String vin) {
        // The request object is null, so the code, the identity and the VIN alone make up the
        // query.
        String source = MPRequestUtil.encodeRequest(null, "508",
                ConstanceUtil.uid, vin,
                null, ConstanceUtil.token);

        Log.d("command source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }

    /**
     * 返回接收请求
     */
    public MPVehicleInfoResp decoderResp(OTARequest otaRequest) throws AdapterException {

        // An AdapterException from building or running the decoder propagates to the caller.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        MPVehicleInfoResp checkResp = decoder.decode(MPVehicleInfoResp.class);

        return checkResp;
    }
}
