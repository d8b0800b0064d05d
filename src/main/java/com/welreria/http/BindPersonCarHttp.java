/*
 * Covers the personal-vehicle flow with three sends and two decoders. verification posts a
 * TCMP_VerificationReq under code 502, check posts an AddPersonalVehicleMPAuthReq under 5F5, and
 * binCar posts an AddPersonalVehicleReq under 5F2 with a VIN supplied by the caller. decoder reads
 * a reply as AddPersonalVehicleMPAuthResp and decoderBind reads one as AddPersonalVehicleResp; no
 * decoder here reads a reply as a verification response type. The uid and token are read from
 * ConstanceUtil at call time.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleMPAuthReq;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleMPAuthResp;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleReq;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.TCMP_VerificationReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 个人车辆校验、绑定接口
 */
public class BindPersonCarHttp {

    protected static final String TAG = BindPersonCarHttp.class.getSimpleName();

    private Context context;

    public BindPersonCarHttp(Context context) {
        this.context = context;
    }

    /**
     *  个人车辆校验接口
     */
    public OTARequest verification(TCMP_VerificationReq request) {
        // verification and check both send a null VIN, so the caller is identified by uid and
        // token alone.
        String source = MPRequestUtil.encodeRequest(request, "502", ConstanceUtil.uid, null, null, ConstanceUtil.token);

        Log.d("upgrade source", source);

        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");

        return otaRequest;
    }

    /**
     * 个人车辆校验接口
     */
    public OTARequest check(AddPersonalVehicleMPAuthReq requestCheck) {
        String source = MPRequestUtil.encodeRequest(requestCheck, "5F5", ConstanceUtil.uid, null, null, ConstanceUtil.token);

        Log.d("upgrade source", source);

        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");

        return otaRequest;
    }

    /**
     * 个人车辆绑定接口
     */
    public OTARequest binCar(AddPersonalVehicleReq request, String vin) {
        // The VIN parameter takes the place of ConstanceUtil.vin, and unlike the other two sends
        // this one is not logged.
        String source = MPRequestUtil.encodeRequest(request, "5F2", ConstanceUtil.uid, vin, null, ConstanceUtil.token);

        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");

        return otaRequest;
    }

    /**
     * 个人车辆校验结果获取
     */
    public AddPersonalVehicleMPAuthResp decoder(OTARequest otaRequest) throws AdapterException {
        // Decodes whatever OTARequest is passed as AddPersonalVehicleMPAuthResp; an
        // AdapterException from either step propagates to the caller.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        AddPersonalVehicleMPAuthResp verificationResp = decoder.decode(AddPersonalVehicleMPAuthResp.class);

        return verificationResp;
    }

    /**
     * 个人车辆绑定结果获取
     */
    public AddPersonalVehicleResp decoderBind(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        AddPersonalVehicleResp verificationResp = decoder.decode(AddPersonalVehicleResp.class);

        return verificationResp;
    }
}
