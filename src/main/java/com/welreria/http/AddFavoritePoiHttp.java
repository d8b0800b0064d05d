/*
 * Adds a favorite POI in two steps. First, addFavoritePoi encodes the request under code 552 with
 * the session identity from ConstanceUtil, posts it through MPRequestUtil and returns the raw
 * OTARequest. Then decoder turns that OTARequest into an AddToFavoritePOIResp. The caller runs the
 * two in that order and passes the first result to the second.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.AddToFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.AddToFavoritePOIResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 添加收藏POI HTTP接口
 */
public class AddFavoritePoiHttp {

    protected static final String TAG = AddFavoritePoiHttp.class.getSimpleName();

    /**
     * Context handed to MPRequestUtil.sendRequest on each send and kept for the object's lifetime.
     */
    private Context context;

    public AddFavoritePoiHttp(Context context) {
        this.context = context;
    }

    /**
     * 添加收藏POI
     *
     * @param addToFavoritePOIReq
     */
    public OTARequest addFavoritePoi(AddToFavoritePOIReq addToFavoritePOIReq) {
        // uid, vin and token are read from ConstanceUtil's static fields at call time, so they
        // need to be set for the current session beforehand; the fifth argument is passed as null.
        String source = MPRequestUtil.encodeRequest(addToFavoritePOIReq, "552", ConstanceUtil.uid,
                ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.d("add favorite poi source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }


    /**
     * 添加收藏POI
     */
    public AddToFavoritePOIResp decoder(OTARequest otaRequest) throws AdapterException {
        // An AdapterException from building the decoder or from decoding propagates to the caller.
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);

        AddToFavoritePOIResp addToFavoritePOIResp = decoder.decode(AddToFavoritePOIResp.class);

        return addToFavoritePOIResp;
    }


}
