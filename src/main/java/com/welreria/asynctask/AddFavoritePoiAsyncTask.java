/*
 * Saves a point of interest as a favorite, first in the local favorite table and then, when a user
 * id is set, on the server as a favorite-POI request. The constructor shows a progress dialog only
 * for a signed-in user. doInBackground parses seven string parameters, inserts a local row unless
 * one with the same coordinates and address already exists, and sends the request. onPostExecute
 * dismisses the dialog, reports the server result and marks the map screen's favorite label on
 * success. Without a user id the local save is the whole job, and the label is marked at once.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.http.AddFavoritePoiHttp;
import com.welreria.sqlite.FavoriteSqlite;
import com.welreria.telematics.adapter.entity.mp.AddToFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.AddToFavoritePOIResp;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.Timestamp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.io.UnsupportedEncodingException;

public class AddFavoritePoiAsyncTask extends AsyncTask<String, Void, String> {
    protected static final String TAG = AddFavoritePoiAsyncTask.class.getSimpleName();

    private AddFavoritePoiHttp addPoiHttp;
    private OTARequest otaRequest;
    private AddToFavoritePOIResp addToFavoritePOIResp;
    private CustomDialog dialog;
    private Activity activity;
    private FavoriteSqlite favoriteSqlite;
    private String lat;
    private String lng;
    private String addressName;
    private String phoneNum;
    private String address;
    private String type;
    private String detailId;
    private int latitude;
    private int longitude;

    /**
     * Filled by setValue just before the send; each task instance sends at most one request.
     */
    private AddToFavoritePOIReq addToFavoritePOIReq = new AddToFavoritePOIReq();
    /**
     * Duplicate-check key: a favorite counts as existing when the latitude, longitude and address
     * strings all match exactly.
     */
    private String selection = "lat=? and lng=? and address=?";

    public AddFavoritePoiAsyncTask(Activity activity, FavoriteSqlite favoriteSqlite) {
        this.activity = activity;
        this.favoriteSqlite = favoriteSqlite;
        addPoiHttp = new AddFavoritePoiHttp(activity);
        // The dialog exists only for a signed-in user, and onPostExecute uses its presence to tell
        // the two cases apart.
        if (ConstanceUtil.uid != null && !ConstanceUtil.uid.equals("")) {
            dialog = new CustomDialog(activity);
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Parameter order is name, address, latitude, longitude, phone list, type, detail id.
        // Fewer than seven parameters, or a non-numeric coordinate, ends in the catch with a null
        // result.
        String result;
        try {
            addressName = params[0];
            address = params[1];
            lat = params[2];
            lng = params[3];
            // Converts degrees to integer microdegrees, truncating: "31.2304" gives 31230400.
            latitude = (int) (Double.valueOf(params[2]) * 1E6);
            longitude = (int) (Double.valueOf(params[3]) * 1E6);
            phoneNum = params[4];
            type = params[5];
            detailId = params[6];

            String[] phs = null;
            // Keeps only the first of several ';'-separated numbers, so "123;456" becomes "123".
            // An empty string becomes null, so no phone is sent.
            if (phoneNum != null) {
                phs = phoneNum.split(";");
            }

            if (phs != null) {
                if (!"".equals(phoneNum)) {
                    phoneNum = phs[0];
                } else {
                    phoneNum = null;
                }
            }

            // With no address, nothing is stored locally or sent, yet the result is still
            // "success".
            if (address != null && !address.equals("")) {
                Cursor cursor = favoriteSqlite.query("favorite", null, selection, new String[] {lat, lng,
                        address}, null, null, null);
                // The row is inserted only when no row matches, so saving the same place twice
                // leaves a single local row.
                if (cursor.getCount() == 0) {
                    favoriteSqlite.insert(address, addressName, lat, lng, phoneNum, ConstanceUtil.uid, type);
                }
                cursor.close();

                // The server request is built and sent only for a signed-in user; otherwise
                // otaRequest stays null.
                if (ConstanceUtil.uid != null && !ConstanceUtil.uid.equals("")) {
                    setValue();
                    otaRequest = addPoiHttp.addFavoritePoi(addToFavoritePOIReq);
                }
            }
            result = "success";
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // When the dialog's cancel flag is set, no result is reported at all.
            if (dialog.cancel == false) {
                if (!NetworkUtil.isGoodNetwork(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        if (otaRequest != null) {
                            // There are three outcomes. An empty result code means a server error,
                            // 0 means success and the response is decoded, and any other code is
                            // handed to CancelUtil.result.
                            if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.server_error),
                                        Toast.LENGTH_SHORT).show();
                            } else if (otaRequest.getDispatcherBody().getResult() == 0) {
                                Toast.makeText(activity, activity.getString(R.string.poi_add_success),
                                        Toast.LENGTH_SHORT).show();
                                addToFavoritePOIResp = addPoiHttp.decoder(otaRequest);
                                ((MapActivity) activity).add_favorite_textview.setText("已收藏");
                            } else {
                                CancelUtil.result(activity, otaRequest);
                            }
                        } else {
                            // otaRequest is null here when the send returned nothing or no send
                            // took place.
                            Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (AdapterException e) {
                        Log.e(TAG, "AdapterException", e);
                    }
                }
            }
        } else {
            ((MapActivity) activity).add_favorite_textview.setText("已收藏");
        }

    }

    /**
     * Builds the request body. Address and name go in as UTF-8 bytes, the position in
     * microdegrees, the creation time in whole seconds since the epoch, and the phone only when it
     * is non-empty.
     */
    private void setValue() throws UnsupportedEncodingException {
        PoiFavorite poiFavorite = new PoiFavorite();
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
        Timestamp timestamp = new Timestamp();
        timestamp.setSeconds(System.currentTimeMillis() / 1000);
        poi.setCityCode("000021");
        poi.setCreatTime(timestamp);
        poi.setIsValid(true);
        if (phoneNum != null && !"".equals(phoneNum)) {
            poi.setPhone(phoneNum);
        }
        poi.setPostCode("000021");
        // type must be a decimal integer string. Otherwise a NumberFormatException propagates to
        // the catch in doInBackground.
        poiFavorite.setClassification(Integer.valueOf(type));
        poiFavorite.setDetailID(detailId);
        poiFavorite.setPoi(poi);
        addToFavoritePOIReq.setPoiFavorite(poiFavorite);
    }
}
