/*
 * Shows one picture per vehicle in the shared `ConstanceUtil.vinList`, choosing by the vehicle's
 * series. A series that contains one of the filter codes shows its photo: either the cached JPEG
 * under `ALBUM_PATH`, or a download started through `ObtainPhotoTask` on a two-thread pool. That
 * task resolves the resource id to a data URL, then a separate thread fetches the bitmap, posts it
 * to the main-thread `handler`, and writes the cache file. Other series show a fixed drawable.
 * `execStop` shuts the pool down.
 */
package com.welreria.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welreria.R;
import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.util.ConstanceUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CarBgViewFlowAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<String> list;
	/**
	 * Static, so it is shared by every adapter instance. Each construction appends the seven codes
	 * again; the duplicates do not change what `fliting` returns.
	 */
	private static List<String> filterList;
	private Context context;
	private ExecutorService executorService;
	/**
	 * Created without a `Looper`, so it runs on the thread that built the adapter; image updates
	 * therefore reach the UI only if the adapter is constructed on the main thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 0:{
				// The list holds, in order, the bitmap, the target `ImageView` and the
				// `ProgressBar`, as packed by `showImageAndSaveFile`.
				List<?> list = (List<?>) msg.obj;
				if(list!=null){
					Bitmap bitmap = (Bitmap) list.get(0);
					ImageView imageView = (ImageView) list.get(1);
					ProgressBar bar = (ProgressBar) list.get(2);
					// The tag is compared by reference with the URL string sent in the bundle. A
					// view rebound to a later download carries a different tag, so an older bitmap
					// is not drawn over it. The spinner is hidden either way.
					if(imageView.getTag()==msg.getData().get("url")){
						imageView.setImageBitmap(bitmap);
					}
					imageView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
				}
			}
				break;
			default:
				break;
			}
		}
	};
	
	public CarBgViewFlowAdapter(Context context,List<String> list) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		
		this.initFilterList();
		
		executorService = Executors.newFixedThreadPool(2);
	}
	
	private void initFilterList(){
		if(filterList==null){
			filterList = new ArrayList<String>();
		}
		filterList.add("AS21");
		filterList.add("IP21");
		filterList.add("IP2X");
		filterList.add("AP13_SGE");
		filterList.add("AP13_NSE");
		filterList.add("AP14_NSE");
		filterList.add("AP14_SGE");
	}
	
	/**
	 * Returns true when any filter code is a substring of the series; for example, "X-AP14_SGE-2"
	 * matches "AP14_SGE".
	 */
	private boolean fliting(String fliteredStr){
		boolean result = false;
		if(filterList==null){
			result = false;
		}
		for(String str:filterList){
			if(fliteredStr.contains(str)){
				result = true;
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		// The count comes from `vinList`, and `getView` reads `vinList` too; the constructor's
		// `list` is read only by `getItem`.
		return ConstanceUtil.vinList == null ? 0 : ConstanceUtil.vinList.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.zhai_jie_xiu_image_row_layout, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.zjx_image);
			holder.imageView.setVisibility(View.VISIBLE);
			
			holder.bar = (ProgressBar) convertView.findViewById(R.id.bar);
			holder.bar.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Filtered series with no photo id get the default login car drawable. Non-matching series
		// always get the new-car drawable, with the spinner hidden.
		if(this.fliting(ConstanceUtil.vinList.get(position).getSeries())){
			if(ConstanceUtil.vinList.get(position).getVehiclePhoto()==null||"".equals(ConstanceUtil.vinList.get(position).getVehiclePhoto())){
				holder.imageView.setImageResource(R.drawable.setting_img_carlogin);
			}else{
				displayImage(ConstanceUtil.vinList.get(position).getVehiclePhoto(),holder.imageView, holder.bar);
			}
		}else{
			holder.bar.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.drawable.setting_img_carloginnewcar);
		}

		return convertView;
	}

	private void displayImage(final String resourceId,final ImageView imageView,final ProgressBar bar){
		// The literal text "null" is treated the same as a missing id.
		if(resourceId==null||"".equals(resourceId)||"null".equals(resourceId)){
			bar.setVisibility(View.GONE);
			return;
		}
		
		// The cache file name is the resource id plus ".jpeg", the same name
		// `showImageAndSaveFile` writes to.
		File file = new File(ConstanceUtil.ALBUM_PATH+resourceId+".jpeg");
		if(file.exists()){
			imageView.setImageBitmap(BitmapFactory.decodeFile(ConstanceUtil.ALBUM_PATH+resourceId+".jpeg"));
			bar.setVisibility(View.GONE);
		}else{
			this.executorService.submit(new ObtainPhotoTask(resourceId,imageView,bar));
		}
		
	}
	
	private void downLoadPhoto(final ImageView imageView,final ProgressBar bar,final String url,final String resourceId){
		Thread downLoadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					showImageAndSaveFile(imageView, bar, url, resourceId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		downLoadThread.start();
	}
	
	/**
	 * The view is tagged with this URL before the request, so the handler can tell whether the
	 * view still wants this image. The bitmap is posted to the UI before it is saved, so the
	 * display does not wait for disk. Any failure is logged and rethrown as a generic exception,
	 * which `downLoadPhoto` prints. The `finally` block disconnects and closes the stream whether
	 * or not the download succeeded.
	 */
	public void showImageAndSaveFile(ImageView imageView,ProgressBar bar, String urlString,String resourceId) throws Exception {
	    URL url;
	    imageView.setTag(urlString);
	    HttpURLConnection conn = null;
	    InputStream is = null;
	    try {
	    	url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only the connect phase is bounded, at 5000 ms; reading the body has no timeout set
			// here.
			conn.setConnectTimeout(5000);
			is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			Message message = handler.obtainMessage();
			message.what = 0;
			List list = new ArrayList();
			list.add(bitmap);
			list.add(imageView);
			list.add(bar);
			message.obj = list;
			Bundle data = new Bundle();
			data.putString("url", urlString);
			message.setData(data);
			handler.sendMessage(message);
			
			File dirF = new File(ConstanceUtil.ALBUM_PATH);
			if(!dirF.exists()){
				// `mkdir` creates only the last directory of `ALBUM_PATH`, so its parent must
				// already exist.
				dirF.mkdir();
			}
			
			File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH+resourceId+".jpeg");
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			Log.i("download exception", e.toString());
			throw new Exception("obtain photo exception");
		}finally{
			if (conn !=null) {
				conn.disconnect();
			}
			if (is!=null) {
				is.close();
			}
		}
	}
	
	/**
	 * `shutdown` lets tasks already submitted run to completion but accepts no new ones; the field
	 * is then cleared.
	 */
	public void execStop(){
		if(this.executorService!=null){
			this.executorService.shutdown();
			this.executorService = null;
		}
	}
	
	class ObtainPhotoTask implements Runnable{
		private String resourceId;
		private ImageView imageView;
		private ProgressBar bar;
		private ResourceDownLoadHttp http;
		private ResourceDownloadReq req;
		private ResourceDownloadResp resp;
		private OTARequest otaRequest;
		
		public ObtainPhotoTask(String resourceId,ImageView imageView,ProgressBar bar){
			this.resourceId = resourceId;
			this.imageView = imageView;
			this.bar = bar;
			this.http = new ResourceDownLoadHttp(context);
		}
		
		@Override
		public void run() {
			req = new ResourceDownloadReq();
			req.setResourceId(resourceId);
			req.setDownloadType(0);
			
			otaRequest = http.checkOtaRequest(req);
			if(otaRequest!=null){
				if(otaRequest.getDispatcherBody().getResult()==0){
					resp = http.decoderResp(otaRequest);
					String url = resp.getDataUrl();
					// The returned data URL is a path, made absolute by putting a fixed server
					// prefix in front of it.
					url = "https://tap.example/TAP.Web"+url;
					Log.e("url", url);
					downLoadPhoto(imageView, bar, url, resourceId);
				}else{
					try {
						throw new Exception("request url exception");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{
				try {
					throw new Exception("encode url exception");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	class ViewHolder {
		public ImageView imageView;
		public ProgressBar bar;
	}
}
