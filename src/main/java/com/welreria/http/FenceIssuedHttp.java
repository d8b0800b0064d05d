/*
 * Requests a list through MP_ArchiveElecFenceListReq and reads back an
 * MP_ArchiveElecFenceListResp. checkOtaRequest encodes under "5BB" and sends to the fixed
 * endpoint, and decoderResp reads the OTARequest it returns.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListReq;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class FenceIssuedHttp {

	protected static final String TAG = FenceIssuedHttp.class.getSimpleName();

	private Context context;

    public FenceIssuedHttp(Context context) {
        this.context = context;
    }

    /**
     * The vin argument is encoded directly, while the uid and token come from the ConstanceUtil
     * statics, so the caller picks the vehicle but the session stays the shared one.
     */
    public OTARequest checkOtaRequest(MP_ArchiveElecFenceListReq mp_ArchiveElecFenceListReq, String uid, String vin){
        String source = MPRequestUtil.encodeRequest(mp_ArchiveElecFenceListReq, "5BB",
                ConstanceUtil.uid, vin,null,ConstanceUtil.token);
        Log.d("command source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    /**
     * Any AdapterException raised while decoding passes to the caller unchanged; nothing is caught
     * here.
     */
    public MP_ArchiveElecFenceListResp decoderResp(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MP_ArchiveElecFenceListResp checkResp = decoder.decode(MP_ArchiveElecFenceListResp.class);
        return checkResp;
    }
}
