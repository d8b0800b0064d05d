/*
 * Deletes a sent POI: deletePoiSend encodes the DeletePoiSendReq under code 557 with
 * ConstanceUtil's uid, vin and token, posts it through MPRequestUtil and returns the raw
 * OTARequest.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.DeletePoiSendReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 删除POI HTTP接口
 */
public class DeletePoiSendHttp {

    protected static final String TAG = DeletePoiSendHttp.class.getSimpleName();

    private Context context;

    public DeletePoiSendHttp(Context context) {
        this.context = context;
    }

    /**
     * 删除POI
     *
     * @param deletePoiSendReq
     */
    public OTARequest deletePoiSend(DeletePoiSendReq deletePoiSendReq) {
        // DeletePoiSendRecordHttp sends the same request type under the same code 557, but with a
        // VIN supplied by the caller instead of the session one.
        String source = MPRequestUtil.encodeRequest(deletePoiSendReq, "557", ConstanceUtil.uid,
                ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.d("delete favorite poi source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }
}
