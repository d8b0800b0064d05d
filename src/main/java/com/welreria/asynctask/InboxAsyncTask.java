/*
 * Runs the inbox refresh for MessageActivity, and every cast in onPostExecute assumes the activity
 * is one. In the background it writes read flags from ConstanceUtil.listMessage to SQLite and,
 * only when ConstanceUtil.downState is 1, requests the first ten messages from the server. On the
 * UI thread it stores any returned messages, reloads the list from SQLite, and refreshes the
 * activity's adapter and pull-to-refresh view. It then rebuilds ConstanceUtil.vienMessageMap from
 * type "300" messages, mapping each VIN to the eventId of the last entry after a date sort. State
 * is shared only through ConstanceUtil statics and the activity's public fields.
 */
package com.welreria.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MessageActivity;
import com.welreria.R;
import com.welreria.adapter.MessageAdapter;
import com.welreria.entity.VinMessageEntity;
import com.welreria.http.InboxHttp;
import com.welreria.sqlite.MessageSqilte;
import com.welreria.telematics.adapter.entity.mp.Message;
import com.welreria.telematics.adapter.entity.mp.MessageListReq;
import com.welreria.telematics.adapter.entity.mp.MessageListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.DateComparator;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.CustomDialog;
import com.stay.pull.lib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * @describe 消息盒子请求
 * 
 */
public class InboxAsyncTask extends AsyncTask<String, Void, String> {
	protected static final String TAG = InboxAsyncTask.class.getSimpleName();
	private Activity activity;
	private InboxHttp inboxHttp;
	/**
	 * Reused request object; only its start/end range is set before the fetch.
	 */
	private MessageListReq messageListReq = new MessageListReq();
	private MessageListResp messageListResp;
    private OTARequest otaRequest;
	private CustomDialog dialog;
	private MessageAdapter adapter;
	/**
	 * Collects decoded server messages so they go to SQLite in one insert call.
	 */
	private List<Message> messageList = new ArrayList<Message>();
	private MessageSqilte sqlite;
	private SharedPreferencesUtil sp; 
	/**
	 * 构造方法
	 * @param activity
	 */
	public InboxAsyncTask(Activity activity) {
		// This constructor leaves adapter null.
		this.activity = activity;
		this.inboxHttp = new InboxHttp(activity);
		this.sqlite = new MessageSqilte(activity);
		this.sp = new SharedPreferencesUtil(activity);
		this.dialog = new CustomDialog(activity);
	}
	
	/**
	 * Same setup as the one-argument constructor, plus the adapter.
	 */
	public InboxAsyncTask(Activity activity,PullToRefreshListView messageListView,MessageAdapter adapter){
		this.activity = activity;
		this.adapter = adapter;
		this.dialog = new CustomDialog(activity);
		this.inboxHttp = new InboxHttp(activity);
		this.sqlite = new MessageSqilte(activity);
		this.sp = new SharedPreferencesUtil(activity);
		
	}

	/**
	 * 发送请求前
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shown before the background work; onPostExecute dismisses it and then checks its cancel
		// flag.
		dialog.show();

	}

	/**
	 * 发送请求，并获得服务器结果
	 */
	@Override
	protected String doInBackground(String... urls) {
		// 清空下拉刷新次数
		ConstanceUtil.downMessageCount = 0;
		// 消息设为已读，更新本地数据库
		if(ConstanceUtil.listMessage != null && ConstanceUtil.listMessage.size() != 0){
		for (int i = 0; i < ConstanceUtil.listMessage.size(); i++) {
			if (ConstanceUtil.listMessage.get(i).getIsRead().equals("1")) {
				// Persists the read flag for each in-memory message marked "1", so the later
				// reload from SQLite keeps it.
				sqlite.update(ConstanceUtil.listMessage.get(i).getId());
			}
		}
		}
		// With any other downState, the background step only syncs read flags and returns
		// "success" without a network call.
		if(ConstanceUtil.downState == 1){
		try {
			// 每次只拿10条
			StartEndNumber startEndNumber = new StartEndNumber();
			// Fixed range 1..10, so each fetch asks for at most ten messages.
			startEndNumber.setStartNumber(1L);
			startEndNumber.setEndNumber(10L);
			messageListReq.setStartEndNumber(startEndNumber);
			// The raw response is kept for onPostExecute; if this throws, otaRequest stays null
			// and the later branch shows the network-exception toast.
			otaRequest = inboxHttp.getMessage(messageListReq);
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			return null;
		}
		}
		return "success";
	}

	/**
	 * 更新UI 
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(String result) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// 当dialog已经被取消，什么都不做
		if (dialog.cancel){
			// A cancelled dialog drops the whole result, including the VIN map rebuild at the end.
			return;
		}
		// Local paging branch: showMessageCount grows by exactly 10 per run, e.g. 20 becomes 30,
		// and the list is reloaded from SQLite.
		if(ConstanceUtil.downState != 1){
			int j = 10;
			for (int i = 0; i < j; i++) {
				// 显示数量
				ConstanceUtil.showMessageCount++;
			}
			// Messages are read back for the uid stored in shared preferences.
			ConstanceUtil.listMessage = sqlite.getMessageList(sp.getStringValue("uid"));
			int messageLength = ConstanceUtil.listMessage.size();
			// Both tests reduce to messageLength > 0.
			if (messageLength > 0 && messageLength != 0) {
				((MessageActivity) activity).showlistView.setBackgroundResource(R.drawable.listview_border);
			}
				((MessageActivity) activity).showAdapter.notifyDataSetChanged();
			((MessageActivity) activity).showMessageList.onRefreshComplete();
			
		}else{
		// Reset before any early return, so the next run fetches only if downState is set to 1
		// again.
		ConstanceUtil.downState = 0;
		try {
			  // The network check comes after the fetch; returning here also skips the reload and
			  // the VIN map.
			  if (!NetworkUtil.isGoodNetwork(activity)) {
		            Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		            return;
		        }
		        if (otaRequest != null) {
		        	// A null result code means a server error; the method stops without reloading.
		        	if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
		        	    Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		        	    return;
		        	}
		        	
		            // Result 0 is success; decoder can throw AdapterException, caught below.
		            if (otaRequest.getDispatcherBody().getResult() == 0) {
		            	messageListResp = inboxHttp.decoder(otaRequest);
		            	if(messageListResp.getMessages() != null && messageListResp.getMessages().size() > 0){
		            	Toast.makeText(activity, activity.getString(R.string.inbox_get_success), Toast.LENGTH_SHORT).show();
		   				for (Message message : messageListResp.getMessages()) {
		   						messageList.add(message);
		   				}
		   					//插入数据库
		   				sqlite.insert(messageList);
		   					}else{
		   						// An empty or null message list is reported as no new messages and
		   						// nothing is inserted.
		   						Toast.makeText(activity, "当前没有最新消息",Toast.LENGTH_SHORT).show();
		   					}
		            } else {
		            	// Every non-zero result code is handed to CancelUtil.result.
		            	CancelUtil.result(activity, otaRequest);
		            }
		        } else {
		        	Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
		        }
		        // On first display the counters are cleared and refreshData reloads. Later runs
		        // reload from the database into the shown adapter.
		        if(((MessageActivity)activity).isFirst){
	        	ConstanceUtil.showMessageCount = 0;
	        	ConstanceUtil.listMessage.clear();
	        	ConstanceUtil.downMessageCount = 0;
				((MessageActivity) activity).refreshData();
				((MessageActivity)activity).isFirst = false;
				}else{
				// Same SQLite reload and view refresh as the local paging branch.
				ConstanceUtil.listMessage = sqlite.getMessageList(sp.getStringValue("uid"));
				int messageLength = ConstanceUtil.listMessage.size();
				if (messageLength > 0 && messageLength != 0) {
					((MessageActivity) activity).showlistView.setBackgroundResource(R.drawable.listview_border);
				}
				((MessageActivity) activity).showAdapter.notifyDataSetChanged();
				((MessageActivity) activity).showMessageList.onRefreshComplete();
				}
		} catch (AdapterException e) {
			// After a decode failure the code still falls through to the VIN map, using whatever
			// listMessage already holds.
			Log.e(TAG, "AdapterException", e);
			Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
		}
		}
		// Distinct VIN strings, taken from the content of type "300" messages.
		Set<Object> set = new HashSet<Object>();
		List<VinMessageEntity> list = new ArrayList<VinMessageEntity>();
		if(ConstanceUtil.listMessage != null){
		if(ConstanceUtil.listMessage.size() > 0){
			for (int j = 0; j < ConstanceUtil.listMessage.size(); j++) {
				// Type "300" messages carry a VIN in their content field.
				if(ConstanceUtil.listMessage.get(j).getType().equals("300")){
				VinMessageEntity vmEntity = new VinMessageEntity();
					vmEntity.setVin(ConstanceUtil.listMessage.get(j).getContent());
					vmEntity.setTime(ConstanceUtil.listMessage.get(j).getTime()) ;
					vmEntity.setEventId(ConstanceUtil.listMessage.get(j).getEventId()) ;
					set.add(ConstanceUtil.listMessage.get(j).getContent());
					
					Log.v("vin", ConstanceUtil.listMessage.get(j).getContent());
					Log.v("time", ConstanceUtil.listMessage.get(j).getTime());
					list.add(vmEntity);

				}		
			}
		}
		}
		int listSize = list.size();
		if(listSize > 0){
			// Groups entries by VIN with one pass over the list per distinct VIN.
			Iterator<Object> iter = set.iterator();
			while(iter.hasNext()){
				String str = (String) iter.next();
				List<VinMessageEntity> vinList = new ArrayList<VinMessageEntity>();
				for (int j = 0; j < listSize; j++) {
					if(list.get(j).getVin().equals(str)){
						vinList.add(list.get(j));
					}
				}
				DateComparator cm = new DateComparator();
				// 对list进行排序
				Collections.sort(vinList, cm);
				
				int vinListSize = vinList.size();
				if(vinListSize > 0){
					// Overwrites any earlier entry for this VIN; e.g. VIN A with sorted entries
					// [e1, e2] maps A to e2's eventId.
					ConstanceUtil.vienMessageMap.put(vinList.get(vinListSize -1).getVin(), vinList.get(vinListSize -1).getEventId());
				}
			}

		}
		
	}
}
