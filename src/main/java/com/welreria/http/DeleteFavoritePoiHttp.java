/*
 * Removes a favorite POI: deleteFavoritePoi encodes the DeleteFavoritePOIReq under code 553 with
 * the session uid, vin and token read from ConstanceUtil, posts it through MPRequestUtil and
 * returns the raw OTARequest; the reply is not decoded here.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.DeleteFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 删除收藏POI HTTP接口
 */
public class DeleteFavoritePoiHttp {

    protected static final String TAG = DeleteFavoritePoiHttp.class.getSimpleName();

    private Context context;

    public DeleteFavoritePoiHttp(Context context) {
        this.context = context;
    }

    /**
     * 删除收藏POI
     *
     * @param deleteFavoritePOIReq
     */
    public OTARequest deleteFavoritePoi(DeleteFavoritePOIReq deleteFavoritePOIReq) {
        // The fifth encode argument is null, as it is in every send in these classes.
        String source = MPRequestUtil.encodeRequest(deleteFavoritePOIReq, "553", ConstanceUtil.uid,
                ConstanceUtil.vin, null, ConstanceUtil.token);

        Log.d("delete favorite poi source", source);

        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }
}
