/*
 * Queries weather by location. weather encodes the given location request under application id 5E2
 * with the session uid and token and sends it, handing back the raw reply for decoder to turn into
 * a location weather response. The flow matches the city query except for the id and the request
 * and response types.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_LocWeatherInformationReq;
import com.welreria.telematics.adapter.entity.mp.MP_LocWeatherInformationResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 按位置查询天气
 */
public class WeatherLocationHttp {

    protected static final String TAG = WeatherLocationHttp.class.getSimpleName();

    private Context context;

    public WeatherLocationHttp(Context context) {
        this.context = context;
    }

    public OTARequest weather(MP_LocWeatherInformationReq req) {
        // uid and token are read from shared static fields at call time, so the request carries
        // whatever values they hold at that moment.
        String source = MPRequestUtil.encodeRequest(req, "5E2",
                ConstanceUtil.uid, null, null, ConstanceUtil.token);
        Log.d(TAG, source);
        return MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
    }

    public MP_LocWeatherInformationResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MP_LocWeatherInformationResp resp = decoder.decode(MP_LocWeatherInformationResp.class);
        return resp;
    }
}
