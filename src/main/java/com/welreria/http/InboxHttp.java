/*
 * Fetches inbox messages. getMessage encodes a MessageListReq under "531" with the ConstanceUtil
 * uid, vin and token, sends it to the fixed endpoint and returns the OTARequest, which decoder
 * turns into a MessageListResp.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MessageListReq;
import com.welreria.telematics.adapter.entity.mp.MessageListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

public class InboxHttp {

	protected static final String TAG = InboxHttp.class.getSimpleName();


	private Context context;

    public InboxHttp(Context context) {
        this.context = context;
    }

    public OTARequest getMessage(MessageListReq messageListReq){
        // Unlike InboxNoticeHttp, which takes uid and token as arguments, this method reads them
        // from the shared ConstanceUtil statics, so they must be set beforehand.
        String source = MPRequestUtil.encodeRequest(messageListReq, "531",
                ConstanceUtil.uid, ConstanceUtil.vin,null,ConstanceUtil.token);
        Log.d("inbox source", source);
        OTARequest otaRequest = MPRequestUtil.sendRequest(context, source, "https://ota.telematics.example/TAP.Web/ota.mp");
        return otaRequest;
    }

    public MessageListResp decoder(OTARequest otaRequest) throws AdapterException {
        OTADecoder decoder = MPRequestUtil.decoder(otaRequest);
        MessageListResp messageListResp = decoder.decode(MessageListResp.class);
        return messageListResp;
    }
}
