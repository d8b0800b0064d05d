/*
 * Sends one fence-content operation to the server off the UI thread, then updates MapActivity to
 * match. The constructor shows a progress dialog at once. doInBackground builds the request from
 * three execute arguments and stores the reply in otaRequest. onPostExecute reads that reply on
 * the UI thread, closes the dialog and picks one outcome. On success, types "1" and "2" reload the
 * content list and switch panels, while type "3" changes only the local list.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.adapter.ContentAdapter;
import com.welreria.http.RegionSettingsHttp;
import com.welreria.telematics.adapter.entity.mp.ElecFenceContent;
import com.welreria.telematics.adapter.entity.mp.MP_ElecFenceContentOperReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

//更新或删除围栏内容
public class FenceContentOperateAsyncTask extends AsyncTask<String, Void, String> {

    /**
     * Must be a MapActivity whenever the reply succeeds, because the success branch casts it to
     * reach that screen's views and lists.
     */
    private Activity activity;
    private OTARequest otaRequest;

    private RegionSettingsHttp regionHttp;

    private CustomDialog dialog;
    /**
     * Filled in doInBackground; each request needs a new task, since an AsyncTask can be executed
     * only once.
     */
    private MP_ElecFenceContentOperReq fenceContentOperReq=new MP_ElecFenceContentOperReq();
    /**
     * The item removed from the activity's fenceContentList after a successful type "3"; the local
     * String named content in doInBackground is a different value.
     */
    ElecFenceContent content;
    /**
     * Kept from arg[2] so that onPostExecute can choose the screen update after the request.
     */
    String type;

    public FenceContentOperateAsyncTask(Activity mActivity, ElecFenceContent content) {

        this.activity = mActivity;
        this.content=content;

        // The dialog is shown in the constructor, so it appears as soon as the task is built,
        // before execute is called.
        regionHttp = new RegionSettingsHttp(activity);
        dialog = new CustomDialog(activity);
        dialog.show();
    }

    @Override
    protected String doInBackground(String... arg) {
        // The arguments are, in order: content text, content id and operation type. Content and id
        // may be null and are then left unset on the request.
        String content=arg[0];
        String id=arg[1];
         type=arg[2];

        if(content!=null){
            // getBytes() with no charset encodes with the platform default charset.
            fenceContentOperReq.setContent(content.getBytes());
        }

        if(id!=null){
            fenceContentOperReq.setElecFenceContentId(Long.valueOf(id));
        }

        // Integer.valueOf throws NumberFormatException for text that is not a decimal integer, so
        // type must hold digits such as "3".
        fenceContentOperReq.setOperation(Integer.valueOf(type));

        // A blocking call on the background thread; its reply is kept in a field for
        // onPostExecute.
        otaRequest=regionHttp.regionElecFenceContentOperRequest(fenceContentOperReq);



        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);

        // The dialog is closed before any other check, so it goes away in every outcome.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // When cancel is set on the dialog, the reply is ignored and there is no toast and no view
        // change.
        if (dialog.cancel) {//中途取消了请求

        } else {

            // The network check comes before the reply, so a bad connection reports network_excep
            // even if a reply arrived.
            if (!NetworkUtil.isGoodNetwork(activity)) { //网络不给力
                Toast.makeText(activity, activity.getString(R.string.network_excep),
                        Toast.LENGTH_SHORT).show();
            } else if (otaRequest != null) {
                // A result flagged by isNullResult counts as a server error; only after that is
                // the result compared with 0.
                if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } else if (otaRequest.getDispatcherBody().getResult() == 0) {

                    Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();

                    // Types "1" and "2" run the same steps: reload the content list through
                    // FenceContentListAsyncTask, show both list layouts and hide both add layouts.
                    // For "3", the constructor's content is removed from fenceContentList, and one
                    // new ContentAdapter is set on four list views without asking the server
                    // again.
                    if (type.equals("1")) {

                        new FenceContentListAsyncTask(activity,false).execute("notShow");
                        ((MapActivity) activity).content_new_list_layout.setVisibility(View.VISIBLE);
                        ((MapActivity) activity).content_new_add_layout.setVisibility(View.GONE);
                        ((MapActivity) activity).content_list_layout.setVisibility(View.VISIBLE);
                        ((MapActivity) activity).content_add_layout.setVisibility(View.GONE);

                    } else if (type.equals("2")) {
                        new FenceContentListAsyncTask(activity,false).execute("notShow");
                        ((MapActivity) activity).content_new_list_layout.setVisibility(View.VISIBLE);
                        ((MapActivity) activity).content_new_add_layout.setVisibility(View.GONE);
                        ((MapActivity) activity).content_list_layout.setVisibility(View.VISIBLE);
                        ((MapActivity) activity).content_add_layout.setVisibility(View.GONE);
                    } else if (type.equals("3")) {

                        ((MapActivity) activity).fenceContentList.remove(content);
                        ((MapActivity) activity).contentAdapter = new ContentAdapter((MapActivity) activity, ((MapActivity) activity).fenceContentList, false);
                        ((MapActivity) activity).fence_content_listview
                                .setAdapter(((MapActivity) activity).contentAdapter);
                        ((MapActivity) activity).fence_content_new_listview1
                                .setAdapter(((MapActivity) activity).contentAdapter);
                        ((MapActivity) activity).edit_fence_content_new_listview1
                                .setAdapter(((MapActivity) activity).contentAdapter);
                        ((MapActivity) activity).edit_fence_content_listview1
                                .setAdapter(((MapActivity) activity).contentAdapter);

                    }


                } else {
                    // Any other nonzero result is passed, with the whole reply, to
                    // CancelUtil.result.
                    if (activity != null) {//用户当前位于显示网络请求的activity
                        CancelUtil.result(activity, otaRequest);
                    }
                }
            } else {
                // A null reply on a good network is reported with the separate network_exception
                // string.
                Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            }

        }

    }

}
