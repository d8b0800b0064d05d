/*
 * Asks the server for the download address of one resource package and, on success, hands that
 * address and the tag to ExhibitionHallDownLoadActivity, which the context must be. doInBackground
 * sends the request and returns null. onPostExecute checks the network first and then maps the
 * dispatcher result code either to the success path or to a toast. No dialog is shown around this
 * request.
 */
package com.welreria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.ExhibitionHallDownLoadActivity;
import com.welreria.R;
import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;

public class GETPACKAGEURLFromServerAsyncTask extends AsyncTask<String, Void, String> {

	/**
	 * Typed as Context, but onPostExecute casts it to ExhibitionHallDownLoadActivity on success.
	 */
	private Context activity;
	private ResourceDownLoadHttp http;
	private String resourceId;
	/**
	 * Passed through unchanged to resetPackageInfoList along with the URL.
	 */
	private String Tag;
	private OTARequest otaRequest;
	private ResourceDownloadReq req;
	private ResourceDownloadResp resp;
	private String url;
	private SharedPreferencesUtil spUtil;
	
	
	public GETPACKAGEURLFromServerAsyncTask(Context activity, String Tag,String resourceId) {
		super();
		this.activity = activity;
		this.resourceId = resourceId;
		this.Tag = Tag;
		spUtil = new SharedPreferencesUtil(this.activity);
		http = new ResourceDownLoadHttp(activity);
	}
	
	@Override
    protected void onPreExecute(){
		super.onPreExecute();

	}
  
	@Override
	protected String doInBackground(String... params) {
			req = new ResourceDownloadReq();
			req.setResourceId(resourceId);
			req.setDownloadType(0);
			otaRequest = http.checkOtaRequest(req);	
		return null;
	}
	
	@Override
	protected void onPostExecute(String s) {
		// The network is checked after the call has already finished. A bad network shows a toast
		// and skips the result entirely.
		if (!NetworkUtil.isGoodNetwork(activity)) {
				Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
	    		return;
	    	}
		
				if (otaRequest != null) {        
						// A null result code is reported as a server error and stops here.
						if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
			    			Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			    			return ;
			    		}
			    		 // Codes 2, 3, 15014, 4 and 5 map to fixed messages. 15101, 15102 and any
			    		 // other code show the server's message with the code in brackets, or
			    		 // nothing when that message is null.
			    		 if (otaRequest.getDispatcherBody().getResult() == 0) {
			    			resp = http.decoderResp(otaRequest);
			    			// The decoded data URL goes to the activity as is, with no base
			    			// address added.
			    			url = resp.getDataUrl();
			    			((ExhibitionHallDownLoadActivity)activity).resetPackageInfoList(url, Tag);
			    		}else if(otaRequest.getDispatcherBody().getResult() == 2){
			                Toast.makeText(activity, activity.getString(R.string.login_never), Toast.LENGTH_SHORT).show();
			            }else if(otaRequest.getDispatcherBody().getResult() == 3){
			                Toast.makeText(activity, activity.getString(R.string.login_timeout), Toast.LENGTH_SHORT).show();
			            }else if(otaRequest.getDispatcherBody().getResult() == 15014){
				            Toast.makeText(activity, activity.getString(R.string.lock_code), Toast.LENGTH_SHORT).show();
				        }else if (otaRequest.getDispatcherBody().getResult() == 15101) {
				        	if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				        		String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
				        		Toast.makeText(activity, error
					        			+ "("+otaRequest.getDispatcherBody().getResult()+")",
					        			Toast.LENGTH_SHORT).show();
				        	}
						}
				        else if (otaRequest.getDispatcherBody().getResult() == 15102) {
					        if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
					        	 String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
				        		Toast.makeText(activity, error
					        			+ "("+otaRequest.getDispatcherBody().getResult()+")",
					        			Toast.LENGTH_SHORT).show();
				        		}
						}
						
				        else if (otaRequest.getDispatcherBody().getResult() == 4) {
					       
					        Toast.makeText(activity, activity.getString(R.string.no_service),
					        			Toast.LENGTH_SHORT).show();
				        	  			
						}
				        else if (otaRequest.getDispatcherBody().getResult() == 5) {						
				        	Toast.makeText(activity, activity.getString(R.string.no_permission),
			        			Toast.LENGTH_SHORT).show();					  
					}
				    else {			      
							    	if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
							    		String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
						        		Toast.makeText(activity, error
							        			+ "("+otaRequest.getDispatcherBody().getResult()+")",
							        			Toast.LENGTH_SHORT).show();
							        }
				    	}		
					}else {
						    // A null request is reported as a network exception.
						    Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
					}
		
	}
}
