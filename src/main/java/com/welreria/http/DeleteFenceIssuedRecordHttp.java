/*
 * Deletes an archived electronic-fence record: checkOtaRequest encodes the
 * MP_ArchiveElecFenceDelReq under code 5BC with the given VIN plus the session uid and token,
 * posts it through MPRequestUtil and returns the raw OTARequest without decoding it.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceDelReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class DeleteFenceIssuedRecordHttp {

    protected static final String TAG = DeleteFenceIssuedRecordHttp.class.getSimpleName();

    private Context context;

    public DeleteFenceIssuedRecordHttp(Context context) {
        this.context = context;
    }

    /**
     * 删除下发进度
     */
    public OTARequest checkOtaRequest(MP_ArchiveElecFenceDelReq req, String uid, String vin) {
        // The VIN comes from the argument, not from ConstanceUtil.vin.
        String source = MPRequestUtil.encodeRequest(req, "5BC",
                ConstanceUtil.uid, vin, null, ConstanceUtil.token);

        Log.d("command source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }

}
