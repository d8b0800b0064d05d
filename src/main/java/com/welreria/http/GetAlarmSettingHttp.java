/*
 * Reads alarm settings. getAlarmSetting sends a body-less request under "523" using the
 * ConstanceUtil uid, vin and token, and decoder converts the returned OTARequest into an
 * AlarmSettingResp; the two are called in that order.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.AlarmSettingResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class GetAlarmSettingHttp {

    private Context context;

    public GetAlarmSettingHttp(Context context) {
        this.context = context;
    }

    public OTARequest getAlarmSetting(){
        String source = MPRequestUtil.encodeRequest(null, "523",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("get-alarm-setting", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    /**
     * Decoding failures surface as AdapterException, which is passed on to the caller rather than
     * handled here.
     */
    public AlarmSettingResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        AlarmSettingResp alarmSettingResp = decoder.decode(AlarmSettingResp.class);
        return alarmSettingResp;
    }
}
