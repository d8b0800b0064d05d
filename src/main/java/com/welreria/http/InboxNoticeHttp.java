/*
 * Fetches notice messages. getNoticeMessage encodes a MessageNoticeListReq under "534" with a
 * caller-supplied uid and token and no vin, then sends it. decoder reads the returned OTARequest
 * as a MessageNoticeListResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListReq;
import com.welreria.telematics.adapter.entity.mp.MessageNoticeListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.MPRequestUtil;

public class InboxNoticeHttp {

    protected static final String TAG = InboxNoticeHttp.class.getSimpleName();


    private Context context;

    public InboxNoticeHttp(Context context) {
        this.context = context;
    }

    /**
     * The uid and token are handed to encodeRequest exactly as given, with no fallback to
     * ConstanceUtil, so this call does not depend on the shared statics; vin is always null.
     */
    public OTARequest getNoticeMessage(MessageNoticeListReq messageNoticeListReq, String uid, String token){
        String source = MPRequestUtil.encodeRequest(messageNoticeListReq, "534",
                uid, null,null,token);
        Log.d("inbox notice source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public MessageNoticeListResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MessageNoticeListResp messageNoticeListResp = decoder.decode(MessageNoticeListResp.class);
        return messageNoticeListResp;
    }
}
