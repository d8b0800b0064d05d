/*
 * Requests an activation code. getActivationCode encodes no body, only the code "5F7" with the
 * uid, vin and token from ConstanceUtil, and sends it to the fixed endpoint. decoder reads the
 * returned OTARequest as an ActivationCodeResp.
 */
package com.welreria.http;

import android.content.Context;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.ActivationCodeResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 获取激活码
 */
public class GetActivationCodeHttp {

    protected static final String TAG = GetActivationCodeHttp.class.getSimpleName();

    private Context context;

    public GetActivationCodeHttp(Context context) {
        this.context = context;
    }

    public OTARequest getActivationCode(){
        // The request carries no body object, so what is sent differs between calls only through
        // the ConstanceUtil values.
        String source = MPRequestUtil.encodeRequest(null, "5F7",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public ActivationCodeResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        ActivationCodeResp verificationResp = decoder.decode(ActivationCodeResp.class);
        return verificationResp;
    }
}
