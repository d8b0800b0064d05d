/*
 * Deletes issued electronic-fence records on the server, then updates whichever screen started the
 * task. The constructor only builds the HTTP helper and the dialog. onPreExecute shows the dialog,
 * doInBackground sends the region setting IDs with ConstanceUtil.uid and vin, and onPostExecute
 * reads the result code. On success, a FenceIssuedRecordDetailActivity is finished and leaves the
 * deleted IDs in static fields. A FenceIssueRecordActivity instead removes the matching rows at
 * once.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.FenceIssueRecordActivity;
import com.welreria.FenceIssuedRecordDetailActivity;
import com.welreria.R;
import com.welreria.adapter.FenceIssueRecordListAdapter;
import com.welreria.http.DeleteFenceIssuedRecordHttp;
import com.welreria.telematics.adapter.entity.mp.MP_ArchiveElecFenceDelReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RegionSettingId;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.util.List;

public class DeleteFenceIssuedRecordAsyncTask extends AsyncTask<String, Void, String>{
	
	private Context context;
	private List<RegionSettingId> list;
	private MP_ArchiveElecFenceDelReq req;
	private OTARequest otaRequest;
	private DeleteFenceIssuedRecordHttp http;
	private CustomDialog dialog;
	
	/**
	 * context is cast to Activity on both the success path and the error path, so it must be an
	 * Activity.
	 */
	public DeleteFenceIssuedRecordAsyncTask(Context context, List<RegionSettingId> list){
		this.context = context;
		this.list = list;
		http = new DeleteFenceIssuedRecordHttp(context);
		dialog = new CustomDialog(context);
	}
	
	@Override
	protected void onPreExecute() {
		dialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		req = new MP_ArchiveElecFenceDelReq();
		req.setRegionSettingIds(list);
		// otaRequest holds whatever checkOtaRequest returns. If it is null on a good network,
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
		// When the dialog's cancel field is true, all result handling is skipped, including the
		// list update.
		if(dialog.cancel){
			return;
		}
		
		if(!NetworkUtil.isGoodNetwork(context)){
			Toast.makeText(context, context.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		}else if(otaRequest != null){
			// A null result is reported as a server error. Code 0 is success, and any other code
			// goes to CancelUtil.result.
			if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
				Toast.makeText(context, context.getResources().getString(
						R.string.server_error), Toast.LENGTH_SHORT).show();
			}else if(otaRequest.getDispatcherBody().getResult() == 0){//成功
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();	
				/**
				 * 删除成功，返回上一个页面，使用静态变量记录要删除的id
				 */
				if((Activity) context instanceof FenceIssuedRecordDetailActivity){
					((Activity) context).finish();
					// The flag and the list are static, so FenceIssueRecordActivity can still read
					// them after this detail screen has finished.
					ConstanceUtil.DEL_ISSUED_SUCCESS = true;
					FenceIssueRecordActivity.delFenceList = list;
				}
				
				if((Activity) context instanceof FenceIssueRecordActivity){
					deleteFromCurrentList();
				}				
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
		// For each deleted ID, every fence record whose fence ID matches is removed from
		// fenceRecords. Afterwards the adapter is rebuilt, keeping the activity's editing state.
		for(int i = 0; i < list.size(); i++){
			for(int j = 0; j < ((FenceIssueRecordActivity)context).fenceRecords.size(); j++){
				if(((FenceIssueRecordActivity)context).fenceRecords.get(j).getFenceId().equals(list.get(i).getRegionSettingId())
						||((FenceIssueRecordActivity)context).fenceRecords.get(j).getFenceId() == (list.get(i).getRegionSettingId())){
					((FenceIssueRecordActivity)context).fenceRecords.remove(j);
					// Stepping j back re-checks the slot that the removal just filled. With
					// records [7, 7, 9] and list [7], both 7s are removed and [9] remains.
					j--;
				}
			}	
		}
		((FenceIssueRecordActivity)context).fenceAdapter = new FenceIssueRecordListAdapter(context, ((FenceIssueRecordActivity)context).fenceRecords);
		((FenceIssueRecordActivity)context).fenceAdapter.setInEditing(((FenceIssueRecordActivity)context).EDI_TING);
		((FenceIssueRecordActivity)context).poiListView.getRefreshableView().setAdapter(((FenceIssueRecordActivity)context).fenceAdapter);
	}

}
