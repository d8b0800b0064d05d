/*
 * Deletes a POI send record for a chosen vehicle: checkOtaRequest encodes the DeletePoiSendReq
 * under code 557 with the given VIN plus the session uid and token, posts it through MPRequestUtil
 * and returns the raw OTARequest.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.DeletePoiSendReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class DeletePoiSendRecordHttp {

    protected static final String TAG = DeletePoiSendRecordHttp.class.getSimpleName();

    private Context context;

    public DeletePoiSendRecordHttp(Context context) {
        this.context = context;
    }

    /**
     * 删除POI下发进度
     */
    public OTARequest checkOtaRequest(DeletePoiSendReq req, String uid, String vin) {
        // This differs from DeletePoiSendHttp only in where the VIN comes from; that class uses
        // ConstanceUtil.vin.
        String source = MPRequestUtil.encodeRequest(req, "557",
                ConstanceUtil.uid, vin, null, ConstanceUtil.token);

        Log.d("command source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }

}
