/*
 * Queries weather by city code. weather encodes the given request under application id 5E1 with
 * the session uid and token, sends it and returns the raw reply, and decoder then turns that reply
 * into a city weather response. No VIN or event id goes with this query.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_CityWeatherInformationReq;
import com.welreria.telematics.adapter.entity.mp.MP_CityWeatherInformationResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 按城市编码查询天气
 */
public class WeatherCityHttp {

    protected static final String TAG = WeatherCityHttp.class.getSimpleName();

    private Context context;

    public WeatherCityHttp(Context context) {
        this.context = context;
    }

    public OTARequest weather(MP_CityWeatherInformationReq req) {
        String source = MPRequestUtil.encodeRequest(req, "5E1",
                ConstanceUtil.uid, null, null, ConstanceUtil.token);
        Log.d(TAG, source);
        return MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
    }

    /**
     * A reply that cannot be decoded raises AdapterException instead of returning null, so the
     * caller must catch it.
     */
    public MP_CityWeatherInformationResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MP_CityWeatherInformationResp resp = decoder.decode(MP_CityWeatherInformationResp.class);
        return resp;
    }
}
