/*
 * Loads the gas station brand list in the background using the sign string from params[0], then
 * stores its items in the static ConstanceUtil.brandItem. A cancelable spinner is shown from the
 * constructor and dismissed when the result arrives.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.entity.gas.GasBrand;
import com.welreria.http.request.GasBrandRequest;
import com.welreria.http.result.GasBrandResult;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.NetworkUtil;

public class GasBrandAsyncTask extends AsyncTask<String, Void, String> {
	protected static final String TAG = GasBrandAsyncTask.class.getSimpleName();
	private GasBrandRequest request;
	private Activity activity;
	private GasBrandResult result;
	private ProgressDialog dialog;

	public GasBrandAsyncTask(Activity activity) {
		this.activity = activity;
		request = new GasBrandRequest();
		dialog = new ProgressDialog(this.activity);
		// Cancelable, so the user can close the spinner while the request continues.
		dialog.setCancelable(true);
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		String sign = params[0];
		result = request.getGasBrandList(sign);
		return "";
	}

	@Override
	protected void onPostExecute(String msg) {
		if (dialog != null) {
			dialog.dismiss();
		}
		
		// Brand items are stored only when the network is good and a result came back; otherwise
		// the previous static value stays in place.
		if (!NetworkUtil.isGoodNetwork(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		} else {
			if(result != null){
				GasBrand brand = result.getAts().getBrandlist();
				ConstanceUtil.brandItem = brand.getItem();
			}
			// doInBackground always returns an empty string, so this line logs an empty message.
			if (msg != null) {
			    Log.i("result", msg);
            }
		}
	}

}
