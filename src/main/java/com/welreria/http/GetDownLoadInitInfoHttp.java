/*
 * Sends a body-less "5D4" request carrying the ConstanceUtil uid and token but no vin, and decodes
 * the reply as a ShowPackageCheckResp. checkOtaRequest produces the OTARequest that decoderResp
 * consumes.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ShowPackageCheckResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class GetDownLoadInitInfoHttp {

	protected static final String TAG = GetDownLoadInitInfoHttp.class.getSimpleName();

	private Context context;

    public GetDownLoadInitInfoHttp(Context context) {
        this.context = context;
    }

    public OTARequest checkOtaRequest(){
        // With a null vin and no body, the only per-user input is the session uid and token read
        // at call time.
        String source = MPRequestUtil.encodeRequest(null, "5D4",
                ConstanceUtil.uid, null,null,ConstanceUtil.token);
        Log.d("command source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public ShowPackageCheckResp decoderResp(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        // AdapterException from decoding propagates to the caller untouched.
        ShowPackageCheckResp checkResp = decoder.decode(ShowPackageCheckResp.class);
        return checkResp;
    }
}
