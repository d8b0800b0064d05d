/*
 * Deletes sent POI records on the server. The dialog is shown in onPreExecute, doInBackground
 * sends the IDs with ConstanceUtil.uid and vin, and onPostExecute acts on the result code. On code
 * 0, a PoiIssuedRecordDetailActivity closes after setting DEL_POI_SUCCESS and storing the IDs in
 * FenceIssueRecordActivity.delPoiList. A FenceIssueRecordActivity instead drops the matching rows
 * from poiRecords and rebuilds its POI adapter.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.PoiIssuedRecordDetailActivity;
import com.welreria.R;
import com.welreria.adapter.PoiSendRecordListAdapter;
import com.welreria.http.DeletePoiSendRecordHttp;
import com.welreria.telematics.adapter.entity.mp.DeletePoiSendReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiSendId;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.util.List;

public class DeletePoiSendRecordAsyncTask extends AsyncTask<String, Void, String>{
	
	private Context context;
	private List<PoiSendId> list;
	private DeletePoiSendReq req;
	private OTARequest otaRequest;
	private DeletePoiSendRecordHttp http;
	private CustomDialog dialog;
	
	/**
	 * context is cast to Activity on both the success path and the error path, so it must be an
	 * Activity.
	 */
	public DeletePoiSendRecordAsyncTask(Context context, List<PoiSendId> list){
		this.context = context;
		this.list = list;
		http = new DeletePoiSendRecordHttp(context);
		dialog = new CustomDialog(context);
	}
	
	@Override
	protected void onPreExecute() {
		dialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		req = new DeletePoiSendReq();
		req.setPoiSendIdList(list);
		// otaRequest holds the checkOtaRequest reply. If it is null on a good network,
		// onPostExecute shows the network_exception toast.
		otaRequest = http.checkOtaRequest(req, ConstanceUtil.uid, ConstanceUtil.vin);
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(dialog != null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
		// When the dialog's cancel field is true, nothing after this runs.
		if(dialog.cancel){
			return;
		}
		
		if(!NetworkUtil.isGoodNetwork(context)){
			Toast.makeText(context, context.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		}else if(otaRequest != null){
			// A null result counts as a server error and 0 as success. Codes 15101 and 15102 each
			// have their own branch, and every other code goes to CancelUtil.result.
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(context, context.getResources().getString(
						R.string.server_error), Toast.LENGTH_SHORT).show();
			}else if(otaRequest.getDispatcherBody().getResult() == 0){//成功
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();	
				/**
				 * 删除成功，返回上一个页面，使用静态变量记录要删除的id
				 */
				if((Activity) context instanceof PoiIssuedRecordDetailActivity){
					((Activity) context).finish();
					// Both values are static, so FenceIssueRecordActivity can read them after this
					// detail screen has finished.
					ConstanceUtil.DEL_POI_SUCCESS = true;
					FenceIssueRecordActivity.delPoiList = list;
				}
				
				if((Activity) context instanceof FenceIssueRecordActivity){
					deleteFromCurrentList();
				}				
			}else if(otaRequest.getDispatcherBody().getResult() == 15101){
				otaRequest.getDispatcherBody().getErrorMessage();
				
			}else if(otaRequest.getDispatcherBody().getResult() == 15102){
				otaRequest.getDispatcherBody().getErrorMessage();
				
			}else{
				CancelUtil.result((Activity)context, otaRequest);
			}
		}else{
			Toast.makeText(context, context.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 成功后删除list中的数据
	 */
	private void deleteFromCurrentList(){
		// Each ID in list removes every record in poiRecords with a matching send ID. The adapter
		// is then rebuilt with the activity's editing state and set on poiListView.
		for(int i = 0; i < list.size(); i++){
			for(int j = 0; j < ((FenceIssueRecordActivity)context).poiRecords.size(); j++){
				if(((FenceIssueRecordActivity)context).poiRecords.get(j).getPoiSendID().equals(list.get(i).getPoiSendId())
						||((FenceIssueRecordActivity)context).poiRecords.get(j).getPoiSendID() == (list.get(i).getPoiSendId())){
					((FenceIssueRecordActivity)context).poiRecords.remove(j);
					// Stepping j back re-checks the slot the removal just filled. With records [3,
					// 3, 5] and list [3], both 3s go and [5] remains.
					j--;
				}
			}	
		}
		((FenceIssueRecordActivity)context).poiAdapter = new PoiSendRecordListAdapter(context, ((FenceIssueRecordActivity)context).poiRecords);
		((FenceIssueRecordActivity)context).poiAdapter.setInEditing(((FenceIssueRecordActivity)context).EDI_TING);
		((FenceIssueRecordActivity)context).poiListView.getRefreshableView().setAdapter(((FenceIssueRecordActivity)context).poiAdapter);
	}

}
