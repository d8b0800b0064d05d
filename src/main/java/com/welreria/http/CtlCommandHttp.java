/*
 * Sends a remote control command: command encodes the CtlCommandReq under code 510 with
 * ConstanceUtil's uid, vin and token, posts it through MPRequestUtil and returns the raw
 * OTARequest for the caller to interpret.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 发送控制HTTP接口
 */
public class CtlCommandHttp {

    protected static final String TAG = CtlCommandHttp.class.getSimpleName();

    private Context context;

    public CtlCommandHttp(Context context) {
        this.context = context;
    }

    /**
     * 发送控制命令
     *
     * @param commandReq
     */
    public OTARequest command(CtlCommandReq commandReq) {
        // The command goes to whatever vehicle ConstanceUtil.vin holds at call time, so that field
        // needs to be set before a command is sent.
        String source = MPRequestUtil.encodeRequest(commandReq, "510", ConstanceUtil.uid,
                ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.d("command source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }
}
