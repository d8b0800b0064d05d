/*
 * Sends one vehicle control command in the background and reports the outcome to the user on the
 * UI thread. doInBackground builds a CtlCommandReq from a pin and a command id, sends it through
 * CtlCommandHttp, and leaves the reply in the otaRequest field. onPostExecute reads that field,
 * checks the network, picks a toast by the dispatcher result code, and logs how long the round
 * trip took. It then sets LOCK_STATUS on the ExamDoorStatusActivity and calls its push(). The
 * activity passed in must be an ExamDoorStatusActivity, because onPostExecute casts it to that
 * class.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.ExamDoorStatusActivity;
import com.welreria.R;
import com.welreria.http.CtlCommandHttp;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;

import java.util.Date;

public class OneKeyCloseCarAsyncTask extends AsyncTask<String, Void, String> {

    protected static final String TAG = OneKeyCloseCarAsyncTask.class
            .getSimpleName();
    private Activity activity;
    /**
     * Written by doInBackground and read by onPostExecute. It stays null if the command call threw
     * or returned nothing.
     */
    private OTARequest otaRequest;
    private CtlCommandHttp commandHttp;
    private String pin;
    private String commandId;
    /**
     * Built once per task instance. An AsyncTask runs only once, so each command needs a new task.
     */
    private CtlCommandReq commandReq = new CtlCommandReq();
    /**
     * startTime is set on the background thread and endTime on the UI thread. onPostExecute
     * subtracts them to log the elapsed time.
     */
    private Date startTime, endTime;
    private SharedPreferencesUtil sp;

    /**
     * The constructor only stores its arguments and creates the HTTP helper. No network work
     * happens until execute().
     */
    public OneKeyCloseCarAsyncTask(Activity activity, SharedPreferencesUtil sp) {
        this.activity = activity;
        this.sp = sp;
        commandHttp = new CtlCommandHttp(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String msg = null;
        try {
            // Expects at least two params, the pin first (it may be null) and the command id
            // second. With fewer, the index exception is caught below and otaRequest stays null.
            pin = params[0];
            commandId = params[1];
            commandReq.setCommand(commandId);
            commandReq.setNeedStatus(true);
            commandReq.setConfig(new byte[0]);
            // A given pin is lowercased before it is sent. A null pin is replaced by the fixed
            // literal, and only a non-null pin is later saved to preferences.
            if (pin != null) {
                commandReq.setPin(pin.toLowerCase());
            } else {
                commandReq.setPin("1234567890abcdefghij123456789012");
            }
            startTime = new Date();
            Log.i("startTime", startTime.getTime() + "");
            otaRequest = commandHttp.command(commandReq);
            // msg is set only when the command returned without throwing. onPostExecute ignores it
            // and decides by otaRequest instead.
            msg = "success";
        } catch (Exception e) {
            // The exception is logged and swallowed. The task returns null and onPostExecute shows
            // the network-exception toast.
            Log.e(TAG, "Exception", e);
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
        // The network check comes first. When it fails, even a received reply is not reported, and
        // LOCK_STATUS and push() are skipped.
        if (!NetworkUtil.isGoodNetwork(activity)) {
            Toast.makeText(activity,
                    activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Both branches below, reply present or absent, finish by setting LOCK_STATUS to 1 and
            // calling push() on the activity.
            if (otaRequest != null) {
                if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody()
                        .getResult())) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                    // Returning here skips the timing log and the LOCK_STATUS/push update at the
                    // end of the method.
                    return;
                } else {
                    // A result of 0 shows a fixed confirmation toast and stores the pin so later
                    // requests can reuse it.
                    if (otaRequest.getDispatcherBody().getResult() == 0) {
                        Toast.makeText(activity,
                                "请求已发送，操作正在进行，请稍后刷新车辆状态", Toast.LENGTH_SHORT)
                                .show();
                        if (pin != null) {
                            sp.putValue("pin", pin);
                        }
                    } else if (otaRequest.getDispatcherBody().getResult() == 2) {
                        // Codes 2, 3 and 15014 show a string resource followed by the code in
                        // brackets, for example the login_never text plus "(2)". Each then hands
                        // the activity to CancelUtil.cancel.
                        Toast.makeText(
                                activity,
                                (new StringBuilder(activity
                                        .getString(R.string.login_never))).append(
                                        "(").append(2).append(")").toString(),
                                Toast.LENGTH_SHORT).show();
                        CancelUtil.cancel(activity);
                    } else if (otaRequest.getDispatcherBody().getResult() == 3) {
                        Toast.makeText(
                                activity,
                                (new StringBuilder(activity
                                        .getString(R.string.login_timeout)))
                                        .append("(").append(3).append(")")
                                        .toString(), Toast.LENGTH_SHORT).show();
                        CancelUtil.cancel(activity);
                    } else if (otaRequest.getDispatcherBody().getResult() == 15014) {
                        Toast.makeText(
                                activity,
                                (new StringBuilder(activity
                                        .getString(R.string.lock_code))).append("(")
                                        .append(15014).append(")").toString(),
                                Toast.LENGTH_SHORT).show();
                        CancelUtil.cancel(activity);
                    } else if (otaRequest.getDispatcherBody().getResult() == 15101) {
                        // For 15101 and 15102, the server's error message bytes are decoded with
                        // the platform default charset and shown with the code appended. If the
                        // message is null, no toast appears.
                        if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                            String errorMessage = new String(otaRequest
                                    .getDispatcherBody().getErrorMessage());
                            Toast.makeText(
                                    activity,
                                    (new StringBuilder(errorMessage)).append("(")
                                            .append(otaRequest.getDispatcherBody().getResult())
                                            .append(")").toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (otaRequest.getDispatcherBody().getResult() == 15102) {
                        if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                            String errorMessage = new String(otaRequest
                                    .getDispatcherBody().getErrorMessage());
                            Toast.makeText(
                                    activity,
                                    (new StringBuilder(errorMessage)).append("(")
                                            .append(otaRequest.getDispatcherBody().getResult())
                                            .append(")").toString(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (otaRequest.getDispatcherBody().getResult() == 4) {
                        // Codes 4 and 5 show their resource text with the code but do not call
                        // CancelUtil.cancel.
                        Toast.makeText(
                                activity,
                                (new StringBuilder(activity
                                        .getString(R.string.no_service)))
                                        .append("(").append(4).append(")")
                                        .toString(), Toast.LENGTH_SHORT).show();
                    } else if (otaRequest.getDispatcherBody().getResult() == 5) {
                        Toast.makeText(
                                activity,
                                (new StringBuilder(activity
                                        .getString(R.string.no_permission)))
                                        .append("(").append(5).append(")")
                                        .toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other nonzero code is handled like 15101: the server message is
                        // shown only if one is present.
                        if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
                            String errorMessage = new String(otaRequest
                                    .getDispatcherBody().getErrorMessage());
                            Toast.makeText(
                                    activity,
                                    (new StringBuilder(errorMessage))
                                            .append("(")
                                            .append(otaRequest.getDispatcherBody()
                                            .getResult()).append(")")
                                            .toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                endTime = new Date();
                Log.i("endTime", endTime.getTime() + "");
                // A non-null otaRequest means the line that set startTime already ran, so the
                // subtraction is defined. For example, a start of 1000 ms and an end of 1350 ms
                // logs "350".
                Long t = endTime.getTime() - startTime.getTime();
                Log.i("time", t + "");
            } else {
                // A null reply here means the network looked good but the command threw or
                // returned nothing.
                Toast.makeText(activity,
                        activity.getString(R.string.network_exception),
                        Toast.LENGTH_SHORT).show();
            }
            ((ExamDoorStatusActivity) activity).LOCK_STATUS = 1;
            ((ExamDoorStatusActivity) activity).push();
        }
    }

    /**
     * Posts a status-bar notice that opens ExamDoorStatusActivity. It uses the deprecated
     * Notification fields, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private void sendNotice(CharSequence text) {
        Intent intent = new Intent(activity, ExamDoorStatusActivity.class);
        // Request code 0 with flags 0, so repeated calls get an equivalent PendingIntent for the
        // same activity.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
                intent, 0);
        Notification noticed = new Notification();
        noticed.icon = R.drawable.ic_launcher;
        noticed.tickerText = "状态栏通知";
        noticed.defaults = Notification.DEFAULT_SOUND;
        // recoverBuilder rebuilds a Builder from the legacy icon, ticker and sound fields, then
        // adds the title, the text and the tap intent.
        noticed = Notification.Builder.recoverBuilder(activity, noticed).setContentTitle("开关门通知").setContentText(text)
                .setContentIntent(contentIntent).build();
        NotificationManager noticedManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 makes each new notice replace the previous one rather than stack.
        noticedManager.notify(0, noticed);
    }

}
