/*
 * Submits user feedback: regionSettingRequest encodes the MPUserFeedBackReq under code 50A with
 * ConstanceUtil's uid, vin and token, posts it through MPRequestUtil and returns the raw
 * OTARequest, leaving any decoding to the caller.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MPUserFeedBackReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class EvaluativeHttp {
    protected static final String TAG = EvaluativeHttp.class.getSimpleName();

    private Context context;

    public EvaluativeHttp(Context context) {
        this.context = context;
    }

    /**
     * 个性评价
     */
    public OTARequest regionSettingRequest(MPUserFeedBackReq request) {
        String source = MPRequestUtil.encodeRequest(request, "50A", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.i("settingAlarmSwitchHttp", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }
}
