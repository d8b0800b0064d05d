/*
 * Sends a new user nickname to the server on a background thread and reports the outcome on the UI
 * thread. params[0] is sent as bytes in the request, and the response is kept in otaRequest for
 * onPostExecute. After the progress dialog is dismissed, result code 0 finishes the activity and
 * sets ConstanceUtil.USER_INFO_HAS_CHANGED, while other codes go to CancelUtil.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.http.UpdateUserInfoHttp;
import com.welreria.telematics.adapter.entity.mp.MPUserInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

public class UpdateUserInfoAsyncTask extends AsyncTask<String, Void, String> {
    private Activity activity;
    private CustomDialog dialog;
    private MPUserInfoUpdateReq req;
    private OTARequest otaRequest;
    private UpdateUserInfoHttp http;

    public UpdateUserInfoAsyncTask(Activity activity) {
        super();
        this.activity = activity;
        http = new UpdateUserInfoHttp(activity);
        dialog = new CustomDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        req = new MPUserInfoUpdateReq();
        // params[0] must be present; getBytes() uses the platform default charset.
        req.setNickName(params[0].getBytes());
        // A null response is reported in onPostExecute as a network exception.
        otaRequest = http.checkOtaRequest(req);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When dialog.cancel is set, all toasts and the finish are skipped.
        if (!dialog.cancel) {
            // Checked after the request, so on a poor connection this toast replaces any result.
            if (!NetworkUtil.isGoodNetwork(activity)) {
                Toast.makeText(activity,
                        activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (otaRequest != null) {
                // A null result code must be caught here, before intValue() unboxes it.
                if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody()
                        .getResult())) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
                    Toast.makeText(activity,"修改成功", Toast.LENGTH_SHORT)
                            .show();
                    activity.finish();
                    ConstanceUtil.USER_INFO_HAS_CHANGED  = true;
                } else if (activity != null) {
                    // Non-zero result codes are passed to CancelUtil along with the response.
                    CancelUtil.result(activity, otaRequest);
                }
            }else {
                Toast.makeText(activity,
                    activity.getString(R.string.network_exception), Toast.LENGTH_SHORT)
                    .show();
            }
            if ( dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
