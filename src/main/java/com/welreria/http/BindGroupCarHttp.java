/*
 * Runs the organization-vehicle bind flow. First, check posts an MPVerificationCheckReq under code
 * 503, and decoderCheck reads the reply. Then binCar posts an AddOrgVehicleReq under code 5F3, and
 * decoderBind reads that reply. Each send returns the raw OTARequest, which the caller hands to
 * the matching decoder, and the uid and token always come from ConstanceUtil's static fields.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.AddOrgVehicleReq;
import com.welreria.telematics.adapter.entity.mp.AddOrgVehicleResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class BindGroupCarHttp {
    protected static final String TAG = BindGroupCarHttp.class.getSimpleName();

    private Context context;

    public BindGroupCarHttp(Context context) {
        this.context = context;
    }

    /**
     * 组织车辆校验接口
     */
    public OTARequest check(MPVerificationCheckReq requestCheck) {
        // No VIN is sent with the check, so only the uid and token identify the caller.
        String source = MPRequestUtil.encodeRequest(requestCheck, "503", ConstanceUtil.uid, null, null, ConstanceUtil.token);

        Log.d("upgrade source", source);

        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");

        return otaRequest;
    }

    /**
     * 组织车辆绑定接口
     */
    public OTARequest binCar(AddOrgVehicleReq request, String vin) {
        // Unlike check, the VIN comes from the caller rather than ConstanceUtil, so binding can
        // target a vehicle other than the one stored in the session.
        String source = MPRequestUtil.encodeRequest(request, "5F3", ConstanceUtil.uid, vin, null, ConstanceUtil.token);

        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");

        return otaRequest;
    }

    /**
     * 组织车辆校验结果获取
     */
    public MPVerificationCheckResp decoderCheck(OTARequest otaRequest) throws AdapterException {
        // Both decoders use the same two steps and differ only in the target class; an
        // AdapterException from either step propagates.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        MPVerificationCheckResp checkResp = decoder.decode(MPVerificationCheckResp.class);

        return checkResp;
    }

    /**
     * 组织车辆绑定结果获取
     */
    public AddOrgVehicleResp decoderBind(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        AddOrgVehicleResp verificationResp = decoder.decode(AddOrgVehicleResp.class);

        return verificationResp;
    }

}
