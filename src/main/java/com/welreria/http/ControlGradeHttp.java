/*
 * Sends an interaction-grade control request: controlGrade encodes the MPControlGradeReq under
 * code 50B with ConstanceUtil's uid, vin and token, posts it through MPRequestUtil and returns the
 * raw OTARequest; this class has no decoder.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MPControlGradeReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class ControlGradeHttp {

    protected static final String TAG = ControlGradeHttp.class.getSimpleName();

    private Context context;

    public ControlGradeHttp(Context context) {
        this.context = context;
    }

    /**
     * 互动等级控制
     *
     * @param controlGradeReq
     */
    public OTARequest controlGrade(MPControlGradeReq controlGradeReq) {
        // The target vehicle is the session one in ConstanceUtil.vin, not a parameter.
        String source = MPRequestUtil.encodeRequest(controlGradeReq, "50B", ConstanceUtil.uid,
                ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.d("controlGrade source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }
}
