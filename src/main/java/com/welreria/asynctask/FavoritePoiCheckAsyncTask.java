/*
 * Asks the server whether a place is already a favorite, then sets the favorite label on a
 * MapActivity. doInBackground parses a name, an address and decimal latitude and longitude strings
 * into fields. setValue then packs those fields into a POI on the request object, and the server
 * reply is kept in a field. onPostExecute reads that reply on the UI thread. It closes the dialog,
 * checks the network and the dispatcher result code, decodes the reply only when the code is 0,
 * and passes other codes to CancelUtil.
 */
package com.welreria.asynctask;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.FavoritePoiCheckHttp;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiFavoriteCheckReq;
import com.welreria.telematics.adapter.entity.mp.PoiFavoriteCheckResp;
import com.welreria.telematics.adapter.entity.mp.Timestamp;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.io.UnsupportedEncodingException;

/**
 * 收藏点查询.
 */
public class FavoritePoiCheckAsyncTask extends AsyncTask<String, Void, String> {
    // Debugging
    protected static final String TAG = FavoritePoiCheckAsyncTask.class.getSimpleName();
    /**
     * Server reply written in doInBackground and read in onPostExecute. It stays null when the
     * call throws or returns nothing, and onPostExecute then shows the network-exception toast.
     */
    private OTARequest otaRequest;
    private MapActivity activity;
    private FavoritePoiCheckHttp favoritePoiCheckHttp;
    private PoiFavoriteCheckReq poiFavoriteCheckReq = new PoiFavoriteCheckReq();
    private PoiFavoriteCheckResp poiFavoriteCheckResp;
    /**
     * Starts false and is set only from a reply decoded under result code 0. Other codes and a
     * null reply therefore leave the "add to favorites" text, while a null result code returns
     * before the label is touched.
     */
    boolean isFavorite = false;
    private String addressName;
    private String address;
    private String phoneNum;
    // coordinates in degrees * 1E6
    private int latitude;
    private int longitude;
    private String type;
    private String detailId;
    /**
     * Its cancel flag, read in onPostExecute, decides whether the result is shown at all.
     */
    private CustomDialog dialog;

    /**
     * Binds the task to one MapActivity, whose add_favorite_textview receives the outcome.
     */
    public FavoritePoiCheckAsyncTask(MapActivity activity) {
        this.activity = activity;
        favoritePoiCheckHttp = new FavoritePoiCheckHttp(activity);
        dialog = new CustomDialog(activity);
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            addressName = params[0];
            address = params[1];
            // Scales degrees to integer millionths and truncates toward zero, e.g. "31.2304567"
            // gives 31230456.7 and then 31230456. Any real latitude or longitude fits in an int.
            latitude = (int) (Double.valueOf(params[2]) * 1e6);
            longitude = (int) (Double.valueOf(params[3]) * 1e6);
            // Must follow the four assignments above, since setValue reads those fields.
            setValue();
            otaRequest = favoritePoiCheckHttp.checkFavoritePoi(poiFavoriteCheckReq);
            result = "";
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String msg) {
        // Dismissing before the cancel check closes the dialog in both cases.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!dialog.cancel) {
            if (!NetworkUtil.isGoodNetwork(activity)) {
                Toast.makeText(activity, activity.getString(R.string.network_excep),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (otaRequest != null) {
                    // A null result code means no usable status, so the method returns early and
                    // leaves the label as it was.
                    if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
                        poiFavoriteCheckResp = favoritePoiCheckHttp.decoder(otaRequest);
                        isFavorite = poiFavoriteCheckResp.getResult();
                    } else {
                        if (activity != null) {
                            CancelUtil.result(activity, otaRequest);
                        }
                    }
                } else {
                    if (activity != null) {
                        Toast.makeText(activity, activity.getString(R.string.network_exception),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after a success, a non-zero code or a null reply alike; only the success
                // branch can make isFavorite true.
                if (isFavorite) {
                    activity.add_favorite_textview.setText("已收藏");
                } else {
                    activity.add_favorite_textview.setText("添加收藏");
                }
            }
        }
    }

    /**
     * Null address or name strings leave those POI fields unset; non-null ones are sent as UTF-8
     * bytes. City and post code are fixed values, and the phone comes from phoneNum.
     */
    private void setValue() throws UnsupportedEncodingException {
        POI poi = new POI();
        if (address != null) {
            poi.setAddress(address.getBytes("utf-8"));
        }
        if (addressName != null) {
            poi.setAddressName(addressName.getBytes("utf-8"));
        }
        BasicPosition basicPosition = new BasicPosition();
        basicPosition.setLatitude(latitude);
        basicPosition.setLongitude(longitude);
        poi.setBasicPosition(basicPosition);
        Timestamp time = new Timestamp();
        // Integer division drops the milliseconds, e.g. 12345 ms becomes 12 s.
        time.setSeconds(System.currentTimeMillis() / 1000);
        poi.setCityCode("000021");
        poi.setCreatTime(time);
        poi.setIsValid(true);
        poi.setPhone(phoneNum);
        poi.setPostCode("000021");
        // Replaces the POI on the request object that was created with the task, so a task
        // instance carries only the last POI set.
        poiFavoriteCheckReq.setPoi(poi);
    }
}
