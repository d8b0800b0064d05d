/*
 * Fetches favorite-POI data in two steps. favoritePoi encodes a FavoritePOIQueryReq under the code
 * "551", with the uid, vin and token read from ConstanceUtil, sends it to the fixed endpoint and
 * returns the OTARequest. decoder then turns that OTARequest into a FavoritePOIQueryResp.
 * ConstanceUtil must hold the session values before favoritePoi is called.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.FavoritePOIQueryReq;
import com.welreria.telematics.adapter.entity.mp.FavoritePOIQueryResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class FavoritePoiHttp {

	protected static final String TAG = FavoritePoiHttp.class.getSimpleName();

	private Context context;

    public FavoritePoiHttp(Context context) {
        this.context = context;
    }


    public OTARequest favoritePoi(FavoritePOIQueryReq favoritePOIQueryReq){
        // The statics are read at call time, so whatever session is current at that moment is what
        // gets encoded; the fifth argument is always null here.
        String source = MPRequestUtil.encodeRequest(favoritePOIQueryReq, "551",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("favorite poi source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public FavoritePOIQueryResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        FavoritePOIQueryResp favoritePOIQueryResp = decoder.decode(FavoritePOIQueryResp.class);
        return favoritePOIQueryResp;
    }
}
