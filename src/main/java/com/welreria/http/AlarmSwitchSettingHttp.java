/*
 * Sends an alarm-switch change: settingAlarmSwitchHttp encodes the AlarmSwitchReq under code 521
 * with ConstanceUtil's uid, vin and token, posts it through MPRequestUtil and returns the raw
 * OTARequest, with no decoding step here.
 */
package com.welreria.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.AlarmSwitchReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.MPRequestUtil;

/**
 * 类描述：发起修改报警开关http请求
 */

public class AlarmSwitchSettingHttp {
    private Context context;


    public AlarmSwitchSettingHttp(Context context) {
        this.context = context;
    }

    /**
     * 修改报警开关
     */

    public OTARequest settingAlarmSwitchHttp(AlarmSwitchReq alarmSwitchReq) {
        String source = MPRequestUtil.encodeRequest(alarmSwitchReq, "521", ConstanceUtil.uid, ConstanceUtil.vin, null, ConstanceUtil.token);
        Log.i("settingAlarmSwitchHttp", source);
        //发送请求并获取返回值
        return MPRequestUtil.sendRequest(context, source, "https://tap.carmaker.example/TAP.Web/ota.mp");
    }
}
