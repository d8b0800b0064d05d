/*
 * Requests the download address of a photo resource and, on success, starts
 * ResourceDownLoadAsyncTask to fetch it from that address under a fixed base. The wait dialog is
 * shown as soon as the task is constructed, not in onPreExecute. onPostExecute dismisses it on
 * every branch. Error codes produce toasts, and the login and lock codes also call
 * CancelUtil.cancel.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

public class GETPHOTOURLFromServerAsyncTask extends AsyncTask<String,Void,String> {
	
	private Activity activity;
	private ResourceDownLoadHttp http;
	private OTARequest otaRequest; 
	private ResourceDownloadReq req;
	private ResourceDownloadResp resp;
	private String resourceId;
	private String url;
	private String Tag;
	private CustomDialog dialog;
	
	/**
	 * Shows the dialog immediately, so constructing this task without executing it leaves the
	 * dialog on screen.
	 */
	public GETPHOTOURLFromServerAsyncTask(Activity activity,String Tag,String resourceId) {
		super();
		this.activity = activity;
		this.resourceId = resourceId;
		this.Tag = Tag;
		http = new ResourceDownLoadHttp(this.activity);
		dialog = new CustomDialog(this.activity);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// The resource id sent to the server comes from params[0]; the constructor's resourceId is
		// used only for the follow-up download task.
		req = new ResourceDownloadReq();
		req.setResourceId(params[0]);
	    req.setDownloadType(0);
	    otaRequest = http.checkOtaRequest(req);
		return null;
	}
	
	@Override
	protected void onPostExecute(String s) {
		// A bad network shows a toast, dismisses the dialog and skips the result.
		if (!NetworkUtil.isGoodNetwork(activity)) {
				Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
	    	}else {
	            
	            if (otaRequest != null) {
	            	// On a null result code the dialog is dismissed here before returning, since
	            	// the return skips the shared dismiss at the end.
	            	if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
		    			Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		    			if (dialog.isShowing()) {
		    				dialog.dismiss();
		    			}
		    			return ;
		    		}
		            if (otaRequest.getDispatcherBody().getResult() == 0) {	            	
		            	resp = http.decoderResp(otaRequest);
		            	url = resp.getDataUrl();
		            	// The returned value is appended to a fixed base address to form the
		            	// download URL.
		            	downLoadPhoto("https://media.example/web"+url);
		    			
		            }else if(otaRequest.getDispatcherBody().getResult() == 2){
	                    // Codes 2, 3 and 15014 also call CancelUtil.cancel with the activity after
	                    // the toast.
	                    Toast.makeText(activity, activity.getString(R.string.login_never), Toast.LENGTH_SHORT).show();
	                    CancelUtil.cancel(activity);
	                }else if(otaRequest.getDispatcherBody().getResult() == 3){
	                    Toast.makeText(activity, activity.getString(R.string.login_timeout), Toast.LENGTH_SHORT).show();
	                    CancelUtil.cancel(activity);
	                }else if(otaRequest.getDispatcherBody().getResult() == 15014){
                        Toast.makeText(activity, activity.getString(R.string.lock_code), Toast.LENGTH_SHORT).show();
                        CancelUtil.cancel(activity);
                    }else if (otaRequest.getDispatcherBody().getResult() == 15101) {
                    	// 15101, 15102 and unlisted codes show the server's message plus the code,
                    	// or nothing when that message is null.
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
		              if(otaRequest.getDispatcherBody().getErrorMessage() != null){
		            	  String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
				        Toast.makeText(activity, error
                    			+ "("+otaRequest.getDispatcherBody().getResult()+")",
                    			Toast.LENGTH_SHORT).show();
		               }
                      }
	            }else {
			    // A null request is shown as a network exception.
			    Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
	            }
	            // Shared dismiss for every path past the null-result check, including success,
	            // where the download task has already been started.
	            if (dialog.isShowing()) {
        			dialog.dismiss();
        		}
	        }
	}

	/**
	 * Starts a separate task with the constructor's resourceId and tag; this task does not wait
	 * for it to finish.
	 */
	public void downLoadPhoto(String url) {
		ResourceDownLoadAsyncTask task = new ResourceDownLoadAsyncTask(activity,resourceId,url,Tag);
        task.execute();
	}
	
	

}
