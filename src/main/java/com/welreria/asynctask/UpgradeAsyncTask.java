/*
 * Asks the server for the latest app version, then decides whether the installed version is older.
 * The response is decoded on the UI thread, and its download link, version and UTF-8 introduction
 * are written into static fields of VersionUtil, so other code can read them later. The version
 * strings are compared numerically, part by part, and VersionUtil.isUpdate is set only to true.
 * When openApp is true and an update is flagged, a dialog offers to open the download link in a
 * viewer activity. The return value of doInBackground is not read; onPostExecute relies on
 * otaRequest alone.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.http.request.UpgradeHttpRequest;
import com.welreria.telematics.adapter.entity.mp.InkaNetUpgradeInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.VersionUtil;

import java.io.UnsupportedEncodingException;

/**
 * 请求升级接口
 */
public class UpgradeAsyncTask extends AsyncTask<String, Void, String> {

    protected static final String TAG = UpgradeAsyncTask.class.getSimpleName();

    private String currentVersion;

    private String serverVersion;

    private String link;

    private UpgradeHttpRequest upgradeHttp;

    private Activity activity;
    
    private OTARequest otaRequest;
    
    private InkaNetUpgradeInfoResp inkaNetUpgradeInfoResp;
    
    private ProgressDialog dialog;
    
    boolean openApp;
    
    /**
     * openApp decides whether a newer version shows the prompt; when it is false, only the
     * VersionUtil fields are updated.
     */
    public UpgradeAsyncTask(Activity activity, boolean openApp) {
        super();
        this.activity = activity;
        this.openApp = openApp;
        upgradeHttp = new UpgradeHttpRequest(activity);
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(true);
        dialog.setIndeterminate(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    }
    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] is the installed version in dotted form, such as "1.2.3".
            currentVersion = params[0];
            Log.v("currentVersion", currentVersion);
            // Any exception is logged and leaves otaRequest null, which onPostExecute reports as a
            // network exception.
            otaRequest = upgradeHttp.upgrade();
            return "success";
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        try {
            if (!NetworkUtil.isGoodNetwork(activity)) {
                Toast.makeText(activity,
                        activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
                return;
            }
            
            if (otaRequest != null) {
                if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody()
                        .getResult())) {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.server_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
                    // AdapterException thrown while decoding goes to the outer catch, which skips
                    // the remaining steps; the progress dialog is still dismissed afterwards.
                    inkaNetUpgradeInfoResp = upgradeHttp.decoder(otaRequest);
                    serverVersion = inkaNetUpgradeInfoResp.getAppVersion();
                    VersionUtil.link = inkaNetUpgradeInfoResp.getDownloadLink();
                    VersionUtil.serverVersion = inkaNetUpgradeInfoResp.getAppVersion();
                    try {
                        VersionUtil.msg = new String(inkaNetUpgradeInfoResp.getIntroduction(),
                                "utf-8");
                        if (currentVersion != null) {
                            // The dot is escaped because split takes a regex; an unescaped "."
                            // would match every character.
                            String[] current = currentVersion.split("\\.");
                            String[] server = serverVersion.split("\\.");
                            // Comparison runs only when the server version has at least three
                            // parts, and the first three parts of currentVersion are read as well.
                            // Parts are compared as integers, so "1.10.0" counts as newer than
                            // "1.9.0".
                            if (server.length >= 3) {
                                // 逐级比较主、次、修订版本号
                                if (Integer.valueOf(current[0]) < Integer.valueOf(server[0])) {
                                    // Example: current "1.2.3" against server "1.3.0" has equal
                                    // major parts, then 2 < 3 in the minor part, so the second
                                    // branch sets the flag; "1.4.0" against "1.3.9" matches no
                                    // branch and leaves the flag unchanged.
                                    VersionUtil.isUpdate = true;
                                } else if (Integer.valueOf(current[0]).equals(Integer.valueOf(server[0]))
                                        && Integer.valueOf(current[1]) < Integer.valueOf(server[1])) {
                                    VersionUtil.isUpdate = true;
                                } else if (Integer.valueOf(current[0]).equals(Integer.valueOf(server[0]))
                                        && Integer.valueOf(current[1]).equals(Integer.valueOf(server[1]))
                                        && Integer.valueOf(current[2]) < Integer.valueOf(server[2])) {
                                    VersionUtil.isUpdate = true;
                                }
                            }
                        }
                        // isUpdate is only ever set to true here, so a value set earlier also
                        // triggers the prompt.
                        if (openApp && VersionUtil.isUpdate) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity).setTitle("检测到新版本")
                                    .setMessage(
                                            "已有新版本：inkaNet V" + VersionUtil.serverVersion
                                                    + "\n"
                                                    + VersionUtil.msg)
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                // 点击确定时，打开下载链接
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    Intent intent = new Intent();
                                                    // A VIEW intent with the link as data lets the
                                                    // system choose an app that can open the URL.
                                                    intent.setAction("android.intent.action.VIEW");
                                                    Log.e("sadas",VersionUtil.link);
                                                    Uri content_url = Uri.parse(VersionUtil.link);
                                                    intent.setData(content_url);
                                                    activity.startActivity(intent);
                                                }
                                            }).setNegativeButton("取消", null);
                            // This local dialog shadows the ProgressDialog field only inside this
                            // block.
                            Dialog dialog = alertDialog.create();
                            dialog.show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                Toast.makeText(activity,
                        activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }
        } catch (AdapterException e) {
            Log.e(TAG, "AdapterException", e);
        }
        // Runs after every path except the early returns, and also after an AdapterException.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
