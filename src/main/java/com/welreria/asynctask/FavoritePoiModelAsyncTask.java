/*
 * Sends a pin or unpin update for one favorite POI and, on success, moves that entry within
 * MyFavoritesActivity's list. The constructor shows the progress dialog at once. doInBackground
 * builds an UpdatePOIStickReq from the constructor's isStick and the id and type parameters, and
 * stores the reply. onPostExecute edits the list only when the result code is 0. It reads
 * selectPoi, isStick, poiType, poiList and poiFavoritesAdapter from the activity rather than the
 * values that were sent, so those must be set before the task runs. The activity must be a
 * MyFavoritesActivity, or the casts throw.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.welreria.MyFavoritesActivity;
import com.welreria.R;
import com.welreria.http.FavoritePoiModelHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePOIStickReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

/**
 * 收藏点操作.
 */
public class FavoritePoiModelAsyncTask extends AsyncTask<Long, Void, String> {
    // Debugging
    protected static final String TAG = FavoritePoiModelAsyncTask.class.getSimpleName();
    /**
     * Reply shared between the background step and onPostExecute; null when the request threw.
     */
    private OTARequest otaRequest;
    private Activity activity;
    private FavoritePoiModelHttp http;
    private UpdatePOIStickReq request = new UpdatePOIStickReq();
    /**
     * Pin state that is sent to the server; the local list edit uses the activity's own isStick
     * instead.
     */
    private boolean isStick;
    private ListView poiFavoriteListView;
    private CustomDialog dialog;

    /**
     * The dialog is shown here, before execute, so the task must be built on the UI thread.
     */
    public FavoritePoiModelAsyncTask(Activity activity, ListView poiFavoriteListView,
                                     boolean isStick) {
        this.activity = activity;
        this.poiFavoriteListView = poiFavoriteListView;
        this.isStick = isStick;
        http = new FavoritePoiModelHttp(activity);
        dialog = new CustomDialog(activity);
        dialog.show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Long... params) {
        String result;
        try {
            Long poiId = params[0];
            // Narrowing keeps only the low 32 bits, which is harmless for small values, e.g. 5L
            // becomes 5.
            int poiType = params[1].intValue();
            request.setIsStick(isStick);
            request.setPoiFavoriteID(poiId);
            request.setPoiType(poiType);
            otaRequest = http.updatePoi(request);
            result = "";
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            result = null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A cancelled dialog skips every result, including the list edit.
        if (!dialog.cancel) {
            try {
                if (!NetworkUtil.isGoodNetwork(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.network_excep),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (otaRequest != null) {
                        if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // On success, selectPoi takes the new pin state and type and is removed,
                        // then reinserted so pinned entries stay ahead of unpinned ones: a pinned
                        // entry goes to index 0, and an unpinned one is placed by the loop below.
                        if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {


                            ((MyFavoritesActivity) activity).selectPoi.setIsStick(((MyFavoritesActivity) activity).isStick);
                            ((MyFavoritesActivity) activity).poiList.remove(((MyFavoritesActivity) activity).selectPoi);


                            ((MyFavoritesActivity) activity).selectPoi.setPoiType(((MyFavoritesActivity) activity).poiType);

                            // Example: for [P1 pinned, P2 pinned, U1], unpinning P2 first leaves
                            // [P1, U1]. The loop then stops at i = 1 on U1 and inserts there,
                            // giving [P1, P2, U1].
                            if (!((MyFavoritesActivity) activity).isStick) {
                                // insert before the first non-sticky entry, or at the end
                                boolean getAll = true;
                                for (int i = 0; i < ((MyFavoritesActivity) activity).poiList.size(); i++) {
                                    if (!((MyFavoritesActivity) activity).poiList.get(i).getIsStick()) {
                                        ((MyFavoritesActivity) activity).poiList.add(i, ((MyFavoritesActivity) activity).selectPoi);
                                        getAll = false;
                                        break;
                                    }
                                }
                                // Reached when every remaining entry is pinned or the list is
                                // empty, e.g. [P1] becomes [P1, S].
                                if (getAll) {
                                    ((MyFavoritesActivity) activity).poiList.add(((MyFavoritesActivity) activity).poiList.size(), ((MyFavoritesActivity) activity).selectPoi);
                                }
                            } else {
                                ((MyFavoritesActivity) activity).poiList.add(0, ((MyFavoritesActivity) activity).selectPoi);
                            }



                            ((MyFavoritesActivity) activity).poiFavoritesAdapter.notifyDataSetChanged();
                        } else {
                            // Non-zero result codes are passed to CancelUtil and the list is left
                            // unchanged.
                            if (activity != null) {
                                CancelUtil.result(activity, otaRequest);
                            }

                        }
                    } else {
                        // A null reply after the network check gets the same toast as an
                        // AdapterException below.
                        Toast.makeText(activity, activity.getString(R.string.network_exception),
                                Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (AdapterException e) {
                // An AdapterException from inside the try is logged and shown with the
                // network-exception toast.
                Log.e(TAG, "AdapterException", e);
                Toast.makeText(activity, activity.getString(R.string.network_exception),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
