/*
 * Queries favorite POIs in two steps: checkFavoritePoi encodes a PoiFavoriteCheckReq under code
 * 558 with ConstanceUtil's uid, vin and token, posts it through MPRequestUtil and returns the raw
 * OTARequest; decoder then turns that reply into a PoiFavoriteCheckResp. The caller passes the
 * first method's result to the second.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiFavoriteCheckReq;
import com.welreria.telematics.adapter.entity.mp.PoiFavoriteCheckResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 查询收藏POI HTTP接口
 */
public class FavoritePoiCheckHttp {

    protected static final String TAG = FavoritePoiCheckHttp.class.getSimpleName();

    private Context context;

    public FavoritePoiCheckHttp(Context context) {
        this.context = context;
    }

    /**
     * 查询收藏POI
     *
     * @param favoritePOIQueryReq
     */
    public OTARequest checkFavoritePoi(PoiFavoriteCheckReq favoritePOIQueryReq) {
        // The vehicle is whatever ConstanceUtil.vin holds at call time, since there is no VIN
        // parameter.
        String source = MPRequestUtil.encodeRequest(favoritePOIQueryReq, "558", ConstanceUtil.uid,
                ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.d("favorite poi source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }


    /**
     * 返回查询收藏POI请求
     */
    public PoiFavoriteCheckResp decoder(OTARequest otaRequest) throws AdapterException {
        // An AdapterException from building the decoder or from decoding propagates to the caller.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        PoiFavoriteCheckResp poiFavoriteCheckResp = decoder.decode(PoiFavoriteCheckResp.class);

        return poiFavoriteCheckResp;
    }


}
