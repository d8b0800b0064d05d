/*
 * Builds a status query for one car, sends it over the telematics channel and decodes the answer
 * into a vehicle status response. Callers send first with sendCommand, then pass the returned
 * OTARequest to decoder, and the two calls share no state beyond the context.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 车况查询HTTP接口
 */
public class VehicleStatusHttp {

    protected static final String TAG = VehicleStatusHttp.class.getSimpleName();

    private Context context;

    public VehicleStatusHttp(Context context) {
        this.context = context;
    }

    /**
     * 查询指令(510)执行后的车况,eventId为发指令时返回的事件号
     */
    public OTARequest sendCommand(Long eventId, String vin) {
        // No request object is passed; application id "511", the session uid and token, the VIN
        // and the event id make up the encoded request.
        String source = MPRequestUtil.encodeRequest(null, "511", ConstanceUtil.uid,
                vin, eventId, ConstanceUtil.token);

        Log.d("status source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }

    public VehicleStatusResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        VehicleStatusResp vehicleStatusResp = decoder.decode(VehicleStatusResp.class);
        return vehicleStatusResp;
    }
}
