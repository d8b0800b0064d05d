/*
 * Checks for an upgrade. upgrade encodes a request with no payload under the upgrade application
 * id, adds the session uid and token, sends it and returns the raw reply, and decoder turns that
 * reply into upgrade info. As with the other telematics queries, the caller makes these two calls
 * separately and in that order.
 */
package com.welreria.http.request;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.InkaNetUpgradeInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ApplicationIdUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 检测升级
 */
public class UpgradeHttpRequest {

    protected static final String TAG = UpgradeHttpRequest.class.getSimpleName();

    private Context context;

    public UpgradeHttpRequest(Context context) {
        this.context = context;
    }

    public OTARequest upgrade() {
        String source = MPRequestUtil.encodeRequest(null, ApplicationIdUtil.UPGRADE_AID,
                ConstanceUtil.uid, null, null, ConstanceUtil.token);
        Log.d("upgrade source", source);
        return MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
    }

    public InkaNetUpgradeInfoResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        InkaNetUpgradeInfoResp resp = decoder.decode(InkaNetUpgradeInfoResp.class);
        return resp;
    }
}
