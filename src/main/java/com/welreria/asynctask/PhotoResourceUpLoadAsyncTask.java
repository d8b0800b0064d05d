/*
 * Uploads a photo resource and applies the result to the calling screen. doInBackground sends the
 * FileContent collection, with the int TAG as its type, for the current ConstanceUtil vin and uid,
 * and keeps the reply in otaRequest. onPostExecute checks the dialog, the network and the result
 * code. On success it decodes the response, stores the new resource id globally, shows the bitmap,
 * and saves it to a file named after that id. For a car photo it also updates the selected
 * vehicle's entry in ConstanceUtil.vinList.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.MyCarInfoAcitivity;
import com.welreria.MyInfoAcitivity;
import com.welreria.R;
import com.welreria.http.ResourceUpLoadHttp;
import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadReq;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.io.IOException;
import java.util.Collection;

/**
 * 照片上传异步类
 */
public class PhotoResourceUpLoadAsyncTask extends AsyncTask<String, Void, String> {

    private Activity activity;
    /**
     * Upload type selector, sent as the request type. 1 means the user's photo on a
     * MyInfoAcitivity and 2 means the car photo on a MyCarInfoAcitivity. The activity must match,
     * because onPostExecute casts it.
     */
    private int TAG;
    private Collection<FileContent> collection;
    private Bitmap bitmap;
    private ResourceUpLoadHttp http;
    private OTARequest otaRequest;
    private MPResourceUploadReq req;
    private MPResourceUploadResp resp;
    private CustomDialog dialog;

    public PhotoResourceUpLoadAsyncTask(Activity activity,
                                        Collection<FileContent> collection, Bitmap bitmap, int TAG) {
        this.activity = activity;
        this.collection = collection;
        this.bitmap = bitmap;
        this.TAG = TAG;
        http = new ResourceUpLoadHttp(activity);
        dialog = new CustomDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is shown before the upload starts and dismissed first thing in onPostExecute.
        dialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        req = new MPResourceUploadReq();
        req.setType(TAG);
        req.setFileContents(collection);
        // The reply is carried in the otaRequest field, so the null return value is not used.
        otaRequest = http.checkOtaRequest(req, ConstanceUtil.vin, ConstanceUtil.uid);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A set cancel flag on the dialog suppresses every toast and UI update.
        if (!dialog.cancel) {
            if (!NetworkUtil.isGoodNetwork(activity)) {
                Toast.makeText(
                        activity,
                        activity.getString(R.string.network_excep),
                        Toast.LENGTH_SHORT).show();
            } else if (otaRequest != null) {
                if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody()
                        .getResult())) {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Only result 0 decodes the response body. Every other code is passed to
                    // CancelUtil.result.
                    if (otaRequest.getDispatcherBody().getResult() == 0) {
                        resp = http.decoderResp(otaRequest);
                        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                        if (TAG == 1) {
                            ((MyInfoAcitivity) activity).myPhotoBitmap = bitmap;
                            ((MyInfoAcitivity) activity).path = "";
                            ((MyInfoAcitivity) activity).setMyPhoto();
                            // The new resource id becomes the cached file name. For example, an id
                            // of "abc" saves the bitmap as "abc.jpeg".
                            ConstanceUtil.USER_RESOURCEID = resp.getResourceId();
                            try {
                                ((MyInfoAcitivity) activity).saveFile(bitmap,
                                        ConstanceUtil.USER_RESOURCEID + ".jpeg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (TAG == 2) {
                            ((MyCarInfoAcitivity) activity).mycarBitmap = bitmap;
                            ((MyCarInfoAcitivity) activity).setCarPhoto();
                            ConstanceUtil.CAR_RESOURCEID = resp.getResourceId();
                            try {
                                ((MyCarInfoAcitivity) activity).saveFile(bitmap,
                                        ConstanceUtil.CAR_RESOURCEID + ".jpeg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Only the car upload updates the vehicle list.
                            updateVinList();
                        }
                    } else {
                        CancelUtil.result(activity, otaRequest);
                    }
                }
            } else {
                Toast.makeText(activity,
                        activity.getString(R.string.network_exception),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the new car resource id into the entry at CAR_INDEX. CAR_INDEX must be within the
     * list's range whenever the list is non-empty.
     */
    private void updateVinList() {
        if (!(ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty())) {
            ConstanceUtil.vinList.get(ConstanceUtil.CAR_INDEX)
                    .setVehiclePhoto(ConstanceUtil.CAR_RESOURCEID);
        }
    }
}
