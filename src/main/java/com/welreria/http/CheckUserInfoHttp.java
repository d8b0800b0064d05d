/*
 * Fetches the current user's profile in two steps: checkOtaRequest posts a request with no body
 * under code 506, identified only by ConstanceUtil's uid and token, and returns the raw
 * OTARequest; decoderResp then decodes that reply as MPUserInfoResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MPUserInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 用户信息查询Http接口
 */
public class CheckUserInfoHttp {

    protected static final String TAG = CheckUserInfoHttp.class.getSimpleName();

    private Context context;

    public CheckUserInfoHttp(Context context) {
        this.context = context;
    }

    /**
     * 查询当前用户信息
     */
    public OTARequest checkOtaRequest() {
        // Both the request body and the VIN are null, so uid and token are the only identifying
        // data sent.
        String source = MPRequestUtil.encodeRequest(null, "506",
                ConstanceUtil.uid, null,
                null, ConstanceUtil.token);

        Log.d("command source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }

    /**
     * 返回接收请求
     */
    public MPUserInfoResp decoderResp(OTARequest otaRequest) throws AdapterException {

        // An AdapterException from either step propagates to the caller.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        MPUserInfoResp checkResp = decoder.decode(MPUserInfoResp.class);

        return checkResp;
    }
}
