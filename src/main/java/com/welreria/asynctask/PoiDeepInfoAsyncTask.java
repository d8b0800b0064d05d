/*
 * Fetches POI deep info in the background from an app value and a sign value, stores the result in
 * a field, and logs the returned message.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.welreria.http.request.PoiDeepInfoRequest;
import com.welreria.http.result.PoiDeepInfoResult;

/**
 * 描述：PoiDeepInfo异步请求类
 */
public class PoiDeepInfoAsyncTask extends AsyncTask<String, Void, String> {
    protected static final String TAG = PoiDeepInfoAsyncTask.class.getSimpleName();
    private PoiDeepInfoRequest request = new PoiDeepInfoRequest();
    private Activity activity;
    private PoiDeepInfoResult result;

    public PoiDeepInfoAsyncTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String app = params[0];
        String sign = params[1];
        result = request.getPoiDeepInfo(app, sign);
        // The constant empty string means onPostExecute always logs an empty message. The fetched
        // data lives only in result.
        return "";
    }

    @Override
    protected void onPostExecute(String msg) {
        if (msg != null) {
            Log.i("result", msg);
        }
    }

}
