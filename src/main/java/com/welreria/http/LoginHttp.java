/*
 * Sends a login request. login encodes an MP_UserLoggingInReq under "501" with only the caller's
 * uid and sends it to the fixed endpoint. decoder reads the returned OTARequest as an
 * MP_UserLoggingInResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.MPRequestUtil;

/**
 * 用户登录
 */
public class LoginHttp {

    protected static final String TAG = LoginHttp.class.getSimpleName();


    private Context context;

    public LoginHttp(Context context) {
        this.context = context;
    }

    public OTARequest login(MP_UserLoggingInReq mp_userLoggingInReq, String uid){
        // The vin and token are both null, so this request needs no session values from
        // ConstanceUtil and can be made before any exist.
        String source = MPRequestUtil.encodeRequest(mp_userLoggingInReq, "501",
                uid, null,null,null);
        // Logs only a fixed message, not the encoded request.
        Log.d(TAG, "login request encoded");
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public MP_UserLoggingInResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MP_UserLoggingInResp mp_userLoggingInResp = decoder.decode(MP_UserLoggingInResp.class);
        return mp_userLoggingInResp;
    }
}
