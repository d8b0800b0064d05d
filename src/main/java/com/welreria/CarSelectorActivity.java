/*
 * Lists the user's vehicles from the shared ConstanceUtil.vinList so that one can be picked as the
 * current car. onCreate wires the views and builds CarSelectorAdapter, whose constructor starts a
 * three-thread pool and seeds chooseItem with the current CAR_INDEX marked. Each row's photo is
 * read from a JPEG cache under ALBUM_PATH. If the file is absent, an ObtainPhotoTask resolves a
 * download URL and hands off to a thread that decodes the image, posts it to the handler and
 * writes the cache file. Tapping a row moves the single selection, and Complete copies the chosen
 * vehicle's fields into ConstanceUtil globals before finishing.
 */
package com.welreria;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;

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

public class CarSelectorActivity extends Activity implements View.OnClickListener{
	
	private Button back;
	private TextView complete;
	private ListView car_listView;
	   
	public CarSelectorAdapter selectorAdapter;
	//判断车辆是否被选中的list
	private List<Boolean> chooseItem = new ArrayList<Boolean>();
	private ExecutorService executorService;
	private SharedPreferencesUtil spUtil;
	//下载好的车辆图片请求
	public List<String> carPathList;
	/**
	 * Static, so it outlives the activity, and each onCreate appends the same codes again; the
	 * duplicates do not change what fliting returns.
	 */
	private static List<String> filterList;

	/**
	 * Created on the main thread, so handleMessage runs there; this is the only place downloaded
	 * bitmaps touch views, which worker threads must not modify.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// showImageAndSaveFile sets only what, so the obtained message keeps arg1 at 0 and
			// lands in case 0.
			switch (msg.arg1) {
			//车辆图片下载完成
			case 0:
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>)msg.obj;
				if(list != null){
					// The list order must match showImageAndSaveFile: the bitmap, then the target
					// ImageView, then its ProgressBar, then the resource id.
					Bitmap bm = (Bitmap)list.get(0);
					ImageView imageView = (ImageView)list.get(1);
					ProgressBar bar = (ProgressBar)list.get(2);
					// displayImage tags each ImageView with the id it should show. If a recycled
					// row was rebound to another vehicle while the download ran, the tag differs
					// and the stale bitmap is dropped.
					if(!list.get(3).equals(imageView.getTag()))
						break;
					imageView.setImageBitmap(bm);
					imageView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
				}
				break;
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_select_list_layout);
		// Order matters: findViews fills the fields that setListeners and initList use, and
		// initList builds the adapter that creates the pool and chooseItem before any row is
		// drawn.
		findViews();
		setListeners();
		initList();
		// The filter codes are in place before getView first runs, because the list lays out its
		// rows only after onCreate returns.
		initFilterList();
		
		for(int i = 0 ; i < ConstanceUtil.vinList.size(); i++){
			Log.e("resourceId", ConstanceUtil.vinList.get(i).getVehiclePhoto()+"");
		}
	}
	
	/** 
	 * 初始化所有请求的图片资源
	 */
	private void initCarPhoto(){
		
		carPathList = new ArrayList<String>();
		
		if(ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty())
			return;
		
		for(int i = 0; i < ConstanceUtil.vinList.size(); i++){
			
			if(ConstanceUtil.vinList.get(i).getVehiclePhoto() != null){
				File file = new File(ConstanceUtil.ALBUM_PATH + ConstanceUtil.vinList.get(i).getVehiclePhoto() + ".jpeg");
				if(file.exists()){
					
					carPathList.add(ConstanceUtil.vinList.get(i).getVehiclePhoto());
				}
			}
		}
	}
	
	/**
	 * 获取所以控件
	 */
	private void findViews(){
		
		back=(Button)findViewById(R.id.back);
		complete=(TextView)findViewById(R.id.complete);
		car_listView=(ListView)findViewById(R.id.car_listView);
	}
	
	private void initList(){
		
		// With no vehicles, Complete is disabled, so setCarInfo cannot be reached through it.
		if(ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty())
			complete.setEnabled(false);
		
		// Creating the adapter also starts the pool and fills chooseItem, unless vinList is empty.
		selectorAdapter = new CarSelectorAdapter(this);
		car_listView.setAdapter(selectorAdapter);
	}
	
	/**
	 * 设置控件监听 
	 */
	private void setListeners(){
		
		back.setOnClickListener(this);
		complete.setOnClickListener(this);
	}
	   
	@Override
	public void onClick(View v) {
		
		// Back leaves the current car unchanged; Complete stores the selection first.
		if(v == back){
			finish();
		}else if(v == complete){
			setCarInfo();
			finish();
		}
	}

	/**
	 * 获取已被选中的车辆，并将其设为当前车辆信息
	 */
	private void setCarInfo(){
		
		if(chooseItem == null || chooseItem.isEmpty())
			return;
		
		// Only the first flagged index is used: it becomes CAR_INDEX and its fields are copied,
		// with a null brand, nickname or model stored as "". An empty chooseItem leaves the
		// globals as they were.
		for(int i = 0; i < chooseItem.size(); i++){
			
			if(chooseItem.get(i)){
				
				ConstanceUtil.CAR_INDEX = i;

				if(ConstanceUtil.vinList.get(i).getBrandName() != null)
					ConstanceUtil.BRAND = new String(ConstanceUtil.vinList.get(i).getBrandName());
				else
					ConstanceUtil.BRAND = "";
				
				if(ConstanceUtil.vinList.get(i).getName() != null)
				    ConstanceUtil.CAR_NICKNAME = new String(ConstanceUtil.vinList.get(i).getName());
				else
					ConstanceUtil.CAR_NICKNAME = "";
				
				ConstanceUtil.CAR_SERIES = ConstanceUtil.vinList.get(i).getSeries();
				ConstanceUtil.vin = ConstanceUtil.vinList.get(i).getVin();
				ConstanceUtil.isAcivate = ConstanceUtil.vinList.get(i).getIsAcivate();
				ConstanceUtil.CAR_RESOURCEID = ConstanceUtil.vinList.get(i).getVehiclePhoto();
				
				if(ConstanceUtil.vinList.get(i).getModelName() != null)
					ConstanceUtil.CAR_MODEL = new String(ConstanceUtil.vinList.get(i).getModelName());
				else
					ConstanceUtil.CAR_MODEL = "";
				
				
				break;
			}
		}
	}
	
	/**
	 * 将自定义Adapter中选中项初始化为False，当前车辆置为True
	 */
	private void initChooseItem(){
		
		if(ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty())
			return;
		
		for(int i = 0; i < ConstanceUtil.vinList.size(); i++){
			
			chooseItem.add(false);
		}
		
		// CAR_INDEX must lie in 0..size-1. For example, three vehicles with CAR_INDEX 1 give
		// [false, true, false], so the current car shows checked on entry.
		chooseItem.set(ConstanceUtil.CAR_INDEX, true);
	}
	
	/**
	 *过滤掉不属于当前车型下的其他车型
	 */
	private void initFilterList(){
		
		if(filterList == null)
			filterList = new ArrayList<String>();
			
		filterList.add("IP21");
		filterList.add("IP2X");
		filterList.add("AP13_SGE");
		filterList.add("AS21");
		filterList.add("AP13_NSE");
		filterList.add("AP14_SGE");
		filterList.add("AP14_NSE");
	}
	
	/**
	 * 判断车系是否在过滤列表中
	 */
	private boolean fliting(String fliteredStr){
		
		boolean isRight = false;
		
		if(filterList == null)
			isRight =false;
		
		// The flag turns true when an entry equals the series (or an entry is null), and nothing
		// resets it. For example, "AS21" matches the fourth code and yields true, while a series
		// absent from the list yields false.
		for(String filter : filterList){
			
			if(filter != null && !fliteredStr.equals(filter)){
				continue;
			}
			
			isRight = true;
		}
		
		return isRight;
	}
	
	/**
	 * 车辆列表Adapter，用于Activity车辆列表的显示
	 */
	public class CarSelectorAdapter extends BaseAdapter{

		Context context;
		LayoutInflater inflater;
		
		public CarSelectorAdapter(Context context){
			
			this.context = context;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// With no vehicles, neither the pool nor chooseItem is set up; getCount then returns
			// 0, so getView and displayImage are never called.
			if(ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty())
				return;
			
			// Caps concurrent photo lookups at three; further ObtainPhotoTasks wait in the pool's
			// queue.
			executorService = Executors.newFixedThreadPool(3);
			initChooseItem();
		}
		
		@Override
		public int getCount() {
			return ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty() ? 0 : ConstanceUtil.vinList.size() ;
		}

		@Override
		public Object getItem(int position) {
			return ConstanceUtil.vinList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			
			// Row views are reused: the holder caches the child views in the row's tag, and every
			// field below is reset on each call so nothing carries over from the previous vehicle.
			if(convertView == null){
				
				convertView = inflater.inflate(R.layout.car_select_list_row_layout, null);
				holder = new ViewHolder();
				holder.login_info = (RelativeLayout)convertView.findViewById(R.id.login_info);
				holder.car_photo = (ImageView)convertView.findViewById(R.id.car_photo);
				holder.car_bar = (ProgressBar)convertView.findViewById(R.id.car_bar);
				holder.choose_icon = (ImageView)convertView.findViewById(R.id.choose_icon);
				holder.car_nick_name = (TextView)convertView.findViewById(R.id.car_nick_name);
				holder.car_brand = (TextView)convertView.findViewById(R.id.car_brand);
				holder.car_series = (TextView)convertView.findViewById(R.id.car_series);
				holder.cover = (LinearLayout)convertView.findViewById(R.id.cover);
				convertView.setTag(holder);
				
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// Series found in filterList hide the cover; all others show it over the row.
			if(fliting(ConstanceUtil.vinList.get(position).getSeries())){
				holder.cover.setVisibility(View.GONE);
			}else{
				holder.cover.setVisibility(View.VISIBLE);
			}
			
			//显示车辆图片
			displayImage(ConstanceUtil.vinList.get(position).getVehiclePhoto(), holder.car_photo, holder.car_bar);
			
			//根据chooseItem的选中情况设置图片选中是否显示
			if(chooseItem.get(position)){
				
				holder.choose_icon.setVisibility(View.VISIBLE);
			}else{
				
				holder.choose_icon.setVisibility(View.GONE);
			}
			
			if(ConstanceUtil.vinList.get(position).getName() == null)
				holder.car_nick_name.setText("");
			else
				holder.car_nick_name.setText(new String(ConstanceUtil.vinList.get(position).getName()));
			
			if(ConstanceUtil.vinList.get(position).getBrandName() == null)
				holder.car_brand.setText("");
			else
				holder.car_brand.setText(new String(ConstanceUtil.vinList.get(position).getBrandName())+" "
			    +(ConstanceUtil.vinList.get(position).getModelName() == null ? ""
			    		: new String(ConstanceUtil.vinList.get(position).getModelName())));
			
			holder.car_series.setText(ConstanceUtil.vinList.get(position).getSeries());
			
			final ImageView choose_icon = holder.choose_icon;
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A tap on the already-selected row does nothing. Otherwise all flags are
					// cleared, this position is set, and notifyDataSetChanged redraws each visible
					// row's check icon.
					if(choose_icon.getVisibility() == View.GONE){
						
						for(int i = 0; i < chooseItem.size(); i++){
							//将其他选中项置为False
							chooseItem.set(i, false);
						}
						chooseItem.set(position, true);
						selectorAdapter.notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}
		
		class ViewHolder{
			
			RelativeLayout login_info;
			ImageView car_photo;
			ProgressBar car_bar;
			ImageView choose_icon;
			TextView car_nick_name;
			TextView car_brand;
			TextView car_series;
			LinearLayout cover;
		}
	}
	
	
	private void displayImage(String resourceId, ImageView imageView, ProgressBar bar){
		
		// The tag is set first, even for empty ids, so the handler rejects late downloads meant
		// for whatever this view showed before.
		imageView.setTag(resourceId);
		// Null, empty or literal "null" ids have no image: the view is cleared and the spinner hidden.
		if(resourceId == null || resourceId.equals("") || "null".equals(resourceId)){
			
			imageView.setImageDrawable(null);
			bar.setVisibility(View.GONE);
			return;
		}
		
		// The cache name is the resource id plus ".jpeg" under ALBUM_PATH, the same file
		// showImageAndSaveFile writes.
		File file = new File(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg");
		
		if (file.exists()) {
			
			// A cached file is decoded synchronously on the calling thread.
			imageView.setImageBitmap(BitmapFactory.decodeFile(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg"));
			bar.setVisibility(View.GONE);
		}else{
			
			imageView.setImageDrawable(null);
			bar.setVisibility(View.VISIBLE);
			// The spinner stays visible until the handler receives a bitmap whose id still matches
			// the tag.
			executorService.submit(new ObtainPhotoTask(resourceId, imageView, bar));
		}
	}
	
	/**
	 * 
	 * 自定义异步线程，用于图片的加载
	 *
	 */
	class ObtainPhotoTask implements Runnable {

		private ResourceDownLoadHttp http;
		private OTARequest otaRequest;
		private ResourceDownloadReq req;
		private ResourceDownloadResp resp;
		private String resourceId;
		private ImageView imageView;
		private ProgressBar bar;

		public ObtainPhotoTask(String resourceId, ImageView imageView, ProgressBar bar) {

			this.resourceId = resourceId;
			this.imageView = imageView;
			this.bar = bar;
			http = new ResourceDownLoadHttp(CarSelectorActivity.this);
		}

		@Override
		public void run() {

			req = new ResourceDownloadReq();
			req.setResourceId(resourceId);
			req.setDownloadType(0);
			
			// 对请求体进行编码
			otaRequest = http.checkOtaRequest(req);

			// A null encoded request or a non-zero dispatcher result only prints a stack trace;
			// nothing is posted, so that row's spinner keeps showing.
			if (otaRequest != null) {
				
				// Result 0 is the success case: the response is decoded and its data URL is
				// treated as a path and prefixed with the fixed service address.
				if (otaRequest.getDispatcherBody().getResult() == 0) {
					
					resp = http.decoderResp(otaRequest);
					
					String url = resp.getDataUrl();
					
					url = "https://tap.vendor.example/TAP.Web" + url;
					
					// 下载并保存到本地SDCARD
					downLoadPhoto(imageView, bar, url, resourceId);
				} else {

					try {
						
						throw new Exception("request url exception");
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			} else {

				try {
					
					throw new Exception("encode url exception");
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		}
	}

	private void downLoadPhoto(final ImageView imageView, final ProgressBar bar, final String url,
			final String resourceId) {
		
		// The fetch runs on its own new thread, so the pool thread returns as soon as the URL is
		// resolved; exceptions are only printed.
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

	public void showImageAndSaveFile(ImageView imageView, ProgressBar bar, String urlString, String resourceId)
			throws Exception {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {

			// The connect timeout is 5000 ms, and the response stream is decoded straight into a
			// Bitmap.
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			is = conn.getInputStream();
			Bitmap bm = BitmapFactory.decodeStream(is);
			// The bitmap is posted before the cache file is written, so the row updates without
			// waiting for disk I/O.
			Message msg = handler.obtainMessage();
			msg.what = 0;
			List<Object> list = new ArrayList<Object>();
			list.add(bm);
			list.add(imageView);
			list.add(bar);
			list.add(resourceId);
			msg.obj = list;
			handler.sendMessage(msg);

			File mCaptureFile = null;
			// mkdir creates only ALBUM_PATH itself, so its parent directory must already exist for
			// the write to succeed.
			File dirFile = new File(ConstanceUtil.ALBUM_PATH);
			if (!dirFile.exists()) {

				dirFile.mkdir();
			}

			mCaptureFile = new File(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg");
			// Re-encodes the decoded bitmap as JPEG at quality 100 rather than copying the
			// downloaded bytes; the next displayImage for this id reads this file.
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mCaptureFile));
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();

		} catch (Exception e) {
			// Any failure is logged and rethrown as a generic exception, which downLoadPhoto
			// prints; finally disconnects and closes the stream in every case.
			Log.i("download exception", e.toString());
			throw new Exception("obtain photo exception");
		} finally {
			if (conn != null)
				conn.disconnect();
			if (is != null)
				is.close();
		}
	}

	/**
	 * 关闭线程池
	 */
	public void execStop() {

		// shutdown lets queued and running tasks finish but rejects new ones; nulling the field
		// makes a second call a no-op.
		if (executorService != null) {
			executorService.shutdown();
			executorService = null;
		}
	}
}
