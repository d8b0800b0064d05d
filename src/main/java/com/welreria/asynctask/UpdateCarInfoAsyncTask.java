/*
 * Sends either a vehicle nickname or a licence number update on a background thread, then reports
 * the outcome on the UI thread. The label given to the constructor decides which request field
 * receives params[0] as bytes; any other label sends the request with neither field set.
 * doInBackground stores the server response in otaRequest, and onPostExecute reads it after the
 * progress dialog is dismissed. A result code of 0 finishes the activity and updates shared values
 * in ConstanceUtil, while other codes are passed to CancelUtil.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.http.UpdateCarInfoHttp;
import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

public class UpdateCarInfoAsyncTask extends AsyncTask<String, Void, String>  {
    private Activity activity;
    private CustomDialog dialog ;
    private MPVehicleInfoUpdateReq req;
    private OTARequest otaRequest;
    private UpdateCarInfoHttp http;
    private String label;
    private String nick_name;
    
    public UpdateCarInfoAsyncTask(Activity activity,String label){
        super();
        this.activity = activity;
        this.label = label;
        http = new UpdateCarInfoHttp(activity);
        dialog = new CustomDialog(activity);
    }
    
    @Override
    protected void onPreExecute() {
        // Shown before doInBackground runs, so the dialog is visible for the whole request.
        dialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        req = new MPVehicleInfoUpdateReq();
        if ("CAR_NICK_NAME".equals(label)) {
            req.setVehicleName(params[0].getBytes());
            // Kept so onPostExecute can publish the new nickname to ConstanceUtil.CAR_NICKNAME,
            // but only after a successful update.
            nick_name =  params[0];
        }else if("CAR_NUM".equals(label)){
            req.setLicenceNumber(params[0].getBytes());
        }
        // Blocking call on the worker thread; a null response is reported in onPostExecute as a
        // network exception.
        otaRequest = http.checkOtaRequest(req);
        return null;
    }
    
    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When dialog.cancel is set, no result is shown at all.
        if (!dialog.cancel) {
            // The network is checked again after the request, so on a poor connection only this
            // toast appears, even if a response arrived.
            if (!NetworkUtil.isGoodNetwork(activity)) {
                Toast.makeText(activity,
                        activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (otaRequest == null) {
                Toast.makeText(activity,
                        activity.getString(R.string.network_exception), Toast.LENGTH_SHORT)
                        .show();
            }
            else {
                // A null result code counts as a server error and must be checked before
                // intValue(), which would fail to unbox null.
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
                    ConstanceUtil.CAR_NIFO_HAS_CHANGED = true;
                    if ("CAR_NICK_NAME".equals(label)) {
                        ConstanceUtil.CAR_NICKNAME = nick_name;
                    }
                } else if (activity != null) {
                    // Every non-zero result code is handed to CancelUtil together with the full
                    // response.
                    CancelUtil.result(activity, otaRequest);
                }
            }
            if (activity != null &&!activity.isFinishing()) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
    
    
}
