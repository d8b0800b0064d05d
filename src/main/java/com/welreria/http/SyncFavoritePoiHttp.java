/*
 * Sends the favourite-POI sync message for the session user and vehicle, then decodes the reply
 * into SyncFavoritePOIResp through decoder. That decoder expects the OTARequest returned by
 * syncFavoritePoi.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class SyncFavoritePoiHttp {

	private Context context;
	protected static final String TAG = SyncFavoritePoiHttp.class
			.getSimpleName();
	
	public SyncFavoritePoiHttp(Context context) {
		this.context = context;
	}  
	public OTARequest syncFavoritePoi(SyncFavoritePOIReq request){
		// Writes the current uid and vin to the error log under the tag "uid,vin" on every sync,
		// before they are encoded.
		Log.e("uid,vin",
				ConstanceUtil.uid + "," + ConstanceUtil.vin);
		String source = MPRequestUtil.encodeRequest(request,
				"559", ConstanceUtil.uid, ConstanceUtil.vin,
				null, ConstanceUtil.token);
		OTARequest otaRequest = MPRequestUtil.sendRequest(context, source,
				"https://ota.telematics.example/TAP.Web/ota.mp");
		return otaRequest;
	}
	
	/**
	 * Callers must handle the declared AdapterException, since nothing here catches it.
	 */
	public SyncFavoritePOIResp decoder(OTARequest otaRequest) throws AdapterException{
		OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
		SyncFavoritePOIResp resp = decoder.decode(SyncFavoritePOIResp.class);
		return resp;
	}
}
