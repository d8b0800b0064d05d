/*
 * Shows one car's details (nickname, brand, model, year, VIN, plate number) and its photo, and
 * lets the user replace that photo or open editors for the nickname and plate. onCreate binds the
 * views and starts a CheckCarInfoAsyncTask, which is handed this activity and can fill the screen
 * through the public setters. A new photo goes dialog, then gallery pick or camera plus crop, then
 * onActivityResult and upLoad, which trims, compresses and splits the image into ten chunks for
 * PhotoResourceUpLoadAsyncTask. Other images come from displayImage: a local file cache first,
 * otherwise ObtainPhotoTask fetches a download URL, a worker thread downloads, and the handler
 * shows the result on the UI thread.
 */
package com.welreria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.CheckCarInfoAsyncTask;
import com.welreria.asynctask.PhotoResourceUpLoadAsyncTask;
import com.welreria.http.ResourceDownLoadHttp;
import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadReq;
import com.welreria.telematics.adapter.entity.mp.ResourceDownloadResp;
import com.welreria.util.ChangeHeadBgDialog;
import com.welreria.util.ConstanceUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyCarInfoAcitivity extends Activity implements OnClickListener {
	private Button back;
	/**
	 * Shows the current car photo, set by setCarPhoto(String) and setCarPhoto(); tapping it opens
	 * the photo-source dialog.
	 */
	public ImageView changeMyCarPhoto;// 更换头像
	/**
	 * Public and not assigned anywhere in this class; setCarPhoto() shows whatever it holds.
	 */
	public Bitmap  mycarBitmap;
	public ProgressBar car_bar;
	public ImageView myCarPhoto;//爱车照片
	public LinearLayout carNickName_Layout;//爱车昵称布局
	private TextView carNickName;//爱车昵称
	private TextView brand;//品牌
	private TextView model;//型号
	private TextView modelYear;//出厂年份
	private TextView vin;//车架号（VIN）
	public LinearLayout carNum_Layout;//车牌号布局
	private TextView carNum;//车牌号

	
	/**
	 * Target file handed to the camera; kept across activity recreation through
	 * onSaveInstanceState and onCreate, so the crop step can still find it.
	 */
	private File mCurrentPhotoFile;
	private ExecutorService  executorService;
	
	/**
	 * Camera folder on external storage where doTakePhoto writes new pictures.
	 */
	private static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory()
			+ "/DCIM/Camera");
	/**
	 * Local file path of the shown car photo; recorded by setCarPhoto(String) and read by
	 * showBigPhoto.
	 */
	private String path;
	private AlertDialog bigPhotoDialog;
	/**
	 * Static flag that gates the nickname and plate editors in onClick; this class only ever
	 * resets it to false, in onCreate and onDestroy.
	 */
	public static boolean OBTAIN_SUCCESS = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path so a result arriving after recreation is cropped from
		// the right file.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		setContentView(R.layout.mycar_detail_layout);
		((WelreriaApplication) this.getApplication()).addActivity(this);
		bindViews();
		setListeners();
		// Cleared before the info check starts, so edits stay blocked until the flag is set to
		// true again.
		OBTAIN_SUCCESS = false;
		CheckCarInfoAsyncTask checkCarInfoAsyncTask = new CheckCarInfoAsyncTask(
				MyCarInfoAcitivity.this);
		// Runs on the shared thread pool rather than the serial default executor, so it does not
		// queue behind other AsyncTasks.
		checkCarInfoAsyncTask.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		
	}
	
	private void bindViews(){
		back = (Button) findViewById(R.id.back);
		changeMyCarPhoto = (ImageView) findViewById(R.id.changeMyCarPhoto);
		car_bar = (ProgressBar) findViewById(R.id.car_bar);
		myCarPhoto = (ImageView) findViewById(R.id.myCarPhoto);
		carNickName_Layout = (LinearLayout) findViewById(R.id.carNickName_Layout);
		carNickName = (TextView) findViewById(R.id.carNickName);
		brand = (TextView) findViewById(R.id.brand);
		model = (TextView) findViewById(R.id.model);
		modelYear = (TextView) findViewById(R.id.modelYear);
		vin = (TextView) findViewById(R.id.vin);
		carNum_Layout=(LinearLayout) findViewById(R.id.carNum_Layout);
		carNum = (TextView) findViewById(R.id.carNum);
	}
	
	
	private void setListeners(){
		
		back.setOnClickListener(this);
		changeMyCarPhoto.setOnClickListener(this);
		carNickName_Layout.setOnClickListener(this);
		carNum_Layout.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		if (v == back) {
			// 后退
			finish();
		} else if (v == changeMyCarPhoto) {
			// 切换头像的背景
			showChangeHeadBgDialog();
		}else if(v == carNickName_Layout){
			// Editing is ignored until the car info has been obtained; the change flag is cleared
			// first so that onRestart reloads only when a change is made after this point.
			if(OBTAIN_SUCCESS){
				ConstanceUtil.CAR_NIFO_HAS_CHANGED = false; 
				//爱车昵称
				gotoChangeCarNickName("CAR_NICK_NAME",carNickName.getText().toString());
			}
			
		}else if(v == carNum_Layout){
			if(OBTAIN_SUCCESS){
				ConstanceUtil.CAR_NIFO_HAS_CHANGED = false;
				//车牌号
				gotoChangeCarNickName("CAR_NUM",carNum.getText().toString());
			}
			
		}
	}
	
	
	/**
	 * Opens a full-screen dialog with the photo at path, scaled to the screen width, and closes it
	 * on tap. If path is null or empty, the dialog still opens but shows no image.
	 */
	public void showBigPhoto()
	{   
		
		bigPhotoDialog = new AlertDialog.Builder(MyCarInfoAcitivity.this).create();
		
		LayoutInflater inflater = LayoutInflater.from(MyCarInfoAcitivity.this);
		View imgEntryView = inflater.inflate(R.layout.dialog_photo_entry, null);
		ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_Image);
		
		try {
			if(path != null && !"".equals(path)){
				FileInputStream is = new FileInputStream(path); 
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				DisplayMetrics metrics = new DisplayMetrics(); 
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
			     
	
				// Width ratio, for example a 1080-pixel-wide screen and a 540x400 bitmap give 2.0
				// and a 1080x800 result; height uses the same ratio, keeping the aspect.
				float radio = (float) metrics.widthPixels / bitmap.getWidth();       //获取缩放比例
				Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * radio),(int)(bitmap.getHeight() * radio), false);   // 根据屏幕的大小对图片进行缩放
		
				img.setScaleType(ScaleType.FIT_XY);
				img.setImageBitmap(bitmap2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		       
		bigPhotoDialog.setCanceledOnTouchOutside(true);
		bigPhotoDialog.setView(imgEntryView); // 自定义dialog
		//将属性设置给窗体
		WindowManager.LayoutParams lp =bigPhotoDialog.getWindow().getAttributes();
		lp.gravity=Gravity.CENTER;
		lp.width=LayoutParams.MATCH_PARENT;
		lp.height=LayoutParams.MATCH_PARENT;
		bigPhotoDialog.getWindow().setAttributes(lp);
		bigPhotoDialog.show();

		imgEntryView.setOnClickListener(new OnClickListener() {
			public void onClick(View paramView) {
				// 点击图片后将Dialog消失
				bigPhotoDialog.dismiss();
			}

		});
	}

	
	/**
	 * 跳转到更换爱车昵称界面
	 */
	private void gotoChangeCarNickName(String title,String content){
		// The title doubles as the bundle key ("CAR_NICK_NAME" or "CAR_NUM"), so
		// SetNickNameActivity can tell which field it edits.
		Bundle bundle = new Bundle();
		bundle.putString(title, content);
		Intent intent = new Intent(MyCarInfoAcitivity.this,SetNickNameActivity.class);
		// Brings an existing SetNickNameActivity to the front instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * 显示更换头像的背景对话框
	 */
	public void showChangeHeadBgDialog() {
		// The dialog is created once and reused on later taps; its window is set to bottom-aligned
		// and full width after show.
		if (dialog == null) {
			dialog = new ChangeHeadBgDialog(this);
		}
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(lp);
		
		dialog.setCancelListener(cancelListener);
		
		try {
			
			// Both source listeners start their flow and then dismiss the shared dialog.
			dialog.setChooseListener(chooseListener);
			dialog.setTakePhotoListener(takePhotoListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// 监听更换头像的背景时从相册图库获取
	private OnClickListener chooseListener = new OnClickListener() {
		public void onClick(View v) {
			doPickPhotoFromGallery();
			dialog.dismiss();
		}
	};
	
	// 监听更换头像的背景时从相册照像获取
	private OnClickListener takePhotoListener = new OnClickListener() {
		public void onClick(View v) {
			doTakePhoto();
			dialog.dismiss();
		}
	};
	
	// 监听取消更换头像的背景
	private OnClickListener cancelListener = new OnClickListener() {
		public void onClick(View v) {
			if (null != dialog) {
				dialog.dismiss();
			}
		}
	};
	
	private ChangeHeadBgDialog dialog;
	
	/**
	 * 从相册中取头像时，由系统的，图片钻机之后，返回的Request Code
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;


	/**
	 * 照像获取图片时，使用的Request Code
	 */
	private static final int CAMERA_WITH_DATA = 3023;

	/**
	 * 头像的尺寸，越大越清晰
	 */
	private static final int ICON_SIZE = 300;
	
	
    /**
     * Runs on the main thread and applies a downloaded bitmap. msg.obj holds, in order, the
     * bitmap, its ImageView and its ProgressBar; the image is shown and the bar hidden.
     */
    private Handler handler = new Handler() {
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// obtainMessage leaves arg1 at 0 and showImageAndSaveFile does not change it, so every
			// message it sends takes this branch.
			if(msg.arg1 ==0){//下载图片成功
				List<Object> resultList = (List<Object>) msg.obj;
				if(null != resultList){
					Bitmap bitmap = (Bitmap) resultList.get(0);
					ImageView imageView =  (ImageView) resultList.get(1);
					ProgressBar bar = (ProgressBar) resultList.get(2);
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
					bar.setVisibility(View.GONE);
				}
			}
			
		};
	};
	
	
	
	/**
	 * 获取当前时间生成图片名称
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The pattern gives names of the form IMG_yyyyMMdd_HHmmss.jpg; two shots within the same
		// second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	protected void doTakePhoto() {
		try {
			// mkdirs also creates missing parent folders; its boolean result is ignored, and a
			// missing camera app lands in the catch.
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
			final Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "not find photo",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so the old photo remains.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The camera writes only to mCurrentPhotoFile, and that file is then sent to cropping.
			case CAMERA_WITH_DATA:
				// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
				doCropPhoto(mCurrentPhotoFile);
				break;
			// Reached both from a gallery pick and from a crop started by doCropPhoto, because
			// both use this request code. The cropped bitmap comes back in the "data" extra
			// because the intents ask for return-data.
			case PHOTO_PICKED_WITH_DATA: {
				// 当前选择的照片返回的
				final Bitmap photo = data.getParcelableExtra("data");
				if (photo != null) {
					upLoad(photo);
				}
				break;
			}
			}
		}
	}
	
	/**
	 * Puts mycarBitmap into the photo view, stretched to its bounds.
	 */
	public void setCarPhoto(){
		changeMyCarPhoto.setScaleType(ScaleType.FIT_XY);
		changeMyCarPhoto.setImageBitmap(mycarBitmap);
	}
	
	/**
	 * Prepares a photo for upload. It keeps the middle third of its rows, compresses to JPEG of at
	 * most about 100 KB, decodes that as the preview bitmap, and splits the bytes into ten
	 * FileContent chunks.
	 */
	private void upLoad(Bitmap photo) {
		int x = photo.getWidth();
		int y = photo.getHeight();
		// Crops the horizontal middle band, for example a 300x300 crop becomes 300x100 from rows
		// 100 to 199.
		Bitmap  bm = Bitmap.createBitmap(photo, 0, y/3, x, y/3);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// 循环判断如果压缩后图片是否大于100kb,大于继续压缩 
		while(baos.toByteArray().length/1024>100&&options>=5) {
		 	baos.reset();
			bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 5;
		}
		
		Bitmap bitmap =  BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
		// 将图片数据分成10段上传，最后一段包含剩余的全部字节
		byte[] len = new byte[baos.toByteArray().length/10];
		Collection<FileContent> contentList = new ArrayList<FileContent>();
		for(int i = 0; i < 9; i++){
			FileContent fileContent = new FileContent();
			System.arraycopy(baos.toByteArray(), len.length * i, len, 0, len.length);
			fileContent.setFileContent(len);
			// A fresh array is allocated after each copy, so no two chunks share one array.
			len = new byte[baos.toByteArray().length/10];
		   	contentList.add(fileContent);
		}
		FileContent fileContent = new FileContent();
		// len.length here is still the chunk size, because the refreshed array has the same
		// length.
		byte[] lastLen = new byte[(baos.toByteArray().length-len.length*9)];
		System.arraycopy(baos.toByteArray(), len.length*9, lastLen, 0, lastLen.length);
		fileContent.setFileContent(lastLen);
		contentList.add(fileContent);
		// The final argument 2 and the "2" parameter are passed through to the upload task
		// unchanged.
		PhotoResourceUpLoadAsyncTask photoResourceUpLoadAsyncTask = new PhotoResourceUpLoadAsyncTask(MyCarInfoAcitivity.this,contentList,bitmap,2);
		photoResourceUpLoadAsyncTask.execute(new String[]{"2"});
	}
	
	/**
	 * The camera saves the full picture to f through EXTRA_OUTPUT, so its result intent is not
	 * used.
	 */
	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	/**
	 * Asks the media scanner to scan, then starts cropping the captured file. Any failure shows a
	 * toast and logs, leaving the old photo.
	 */
	protected void doCropPhoto(File f) {
		try {
			// 启动gallery去剪辑这个照片
			Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			sendBroadcast(intentScan);
			final Intent intent = getCropImageIntent(Uri.fromFile(f));
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (Exception e) {
			Log.e("Devdiv", "Cannot crop image");
			Toast.makeText(this, "not find photo ",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Constructs an intent for image cropping. 调用图片剪辑程序
	 */
	public static Intent getCropImageIntent(Uri photoUri) {
		// The crop request gives a square 300x300 result (ICON_SIZE) and returns the bitmap
		// inline.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/**");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ICON_SIZE);
		intent.putExtra("outputY", ICON_SIZE);
		intent.putExtra("return-data", true);
		return intent;
	}

	protected void doPickPhotoFromGallery() {
		try {
			// Launch picker to choose photo
			final Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "not find photo", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Constructs an intent for picking a photo from Gallery, cropping it and returning the bitmap.
	 */
	public static Intent getPhotoPickIntent() {
		// Same crop extras as getCropImageIntent, so the picker returns a square ICON_SIZE bitmap
		// in the result data.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		// 设定类型为图片
		intent.setType("image/**");
		// 调用图片剪辑程序
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", ICON_SIZE);
		intent.putExtra("outputY", ICON_SIZE);
		intent.putExtra("return-data", true);
		return intent;
	}
	
	public void setCarNickName(String nickName){
		carNickName.setText(nickName);
	}
	
	public void setBrand(String brand){
		
		this.brand.setText(brand);
	}
	public void setModelYear(String modelYear){
		this.modelYear.setText(modelYear);
	}
	
	public void setModel(String model){
		this.model.setText(model);
	}
	
	
	public void setCarNum(String carNum){
		this.carNum.setText(carNum);
	}
	
	public void setVin(String vin){
		this.vin.setText(vin);
	}
	
	/**
	 * Decodes the image file at this path into the photo view and records the path for
	 * showBigPhoto; if decoding throws, path keeps its previous value. Nothing escapes, since
	 * every exception is caught here.
	 */
	public void setCarPhoto(String myPhotoURI) throws MalformedURLException{
		//爱车照片
		try { 
			FileInputStream is = new FileInputStream(myPhotoURI); 
			 changeMyCarPhoto.setImageBitmap(BitmapFactory.decodeStream(is));
			  
			 path = myPhotoURI;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads car info only when the change flag is set, then clears it so one change causes
		// one reload.
		if(ConstanceUtil.CAR_NIFO_HAS_CHANGED){
			CheckCarInfoAsyncTask checkCarInfoAsyncTask = new CheckCarInfoAsyncTask(MyCarInfoAcitivity.this);
			checkCarInfoAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
			ConstanceUtil.CAR_NIFO_HAS_CHANGED = false;
		}
		
	}
	
	/**
	 * 将下载的图片保存到本地
	 * @param bm
	 * @param fileName
	 * @throws IOException
	 */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
    	// mkdir creates only the last folder level, so a missing parent makes the write below fail
    	// with an IOException.
    	File dirFile = new File(ConstanceUtil.ALBUM_PATH);
		if(!dirFile.exists()){
			dirFile.mkdir();
		}
		// fileName is appended directly to ALBUM_PATH, so it must include any extension.
		File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
	}
	
	/**
	 * 显示resourceId对应的图片，本地没有缓存时从ota下载
	 * @param resourceId
	 * @param imageView
	 * @param bar
	 */
	public void displayImage(String resourceId,ImageView imageView,ProgressBar bar){
		// Each call replaces executorService with a new single-thread pool; execStop shuts down
		// only the current one.
		executorService = Executors.newFixedThreadPool(1);
		

		if(resourceId != null && !resourceId.equals("")){
				// The cache name, resourceId plus ".jpeg", matches the file showImageAndSaveFile
				// writes, so an image is downloaded once and read from disk afterwards.
				File  file = new File(ConstanceUtil.ALBUM_PATH + resourceId +".jpeg");
				if(file.exists()){
					imageView.setImageBitmap(BitmapFactory.decodeFile(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg"));
					bar.setVisibility(View.GONE);
				}else{
					executorService.submit(new ObtainPhotoTask(resourceId,imageView,bar));
				} 
				
		}else{
			// With no resource id there is nothing to load, so only the progress bar is hidden.
			bar.setVisibility(View.GONE);
		}
		
		
		
	}
	
	/**
	 * 从ota处下载照片
	 * @param url
	 */
	private void downLoadPhoto(final ImageView imageView,final ProgressBar bar,final String url,final String resourceId) {
		// The download runs on its own thread outside the executor, so shutting the executor down
		// does not stop it; exceptions are only printed.
		Thread downLoadThread = new Thread(new Runnable() {
			public void run() {
				try {
					showImageAndSaveFile(imageView,bar,url,resourceId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		downLoadThread.start();
	}
	
	/**
	 * Runs on the executor thread. It asks the OTA service for the resource's download URL and
	 * passes it to downLoadPhoto. It makes no UI change on failure, so the progress bar stays
	 * visible.
	 */
	class ObtainPhotoTask implements Runnable{
		
		private OTARequest otaRequest;
		private ResourceDownloadReq req;
		private ResourceDownloadResp resp;
		private String resourceId;//默认头像id
		private ImageView imageView;
		private ProgressBar bar;
		private ResourceDownLoadHttp http ;
		public ObtainPhotoTask(String resourceId,ImageView imageView,ProgressBar bar) {
			this.resourceId =resourceId;
			this.imageView = imageView;
			this.bar = bar;
			http = new ResourceDownLoadHttp(MyCarInfoAcitivity.this);
		}
		@Override
		public void run() {
			req = new ResourceDownloadReq();
			req.setResourceId(resourceId);
			// Download type 0 is sent as is to the OTA request.
			req.setDownloadType(0);
			otaRequest = http.checkOtaRequest(req);
			if(otaRequest != null){
				// A result of 0 counts as success; the response carries a relative data URL, which
				// is appended to the service base path.
				if(otaRequest.getDispatcherBody().getResult() ==0){//状态为成功直接下载资源
					resp = http.decoderResp(otaRequest);
					String url = resp.getDataUrl();
					url = "https://tap.carmaker.example/TAP.Web" + url;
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
	
	
	/**
	 * 显示照片并将照片保存
	 * @throws Exception
	 */
	public void showImageAndSaveFile(ImageView imageView,ProgressBar bar,String urlString,String resourceId) throws Exception {
		// Called off the main thread. It downloads the image, hands it to the handler for display,
		// then writes it to the cache. Any failure is logged and rethrown as one generic
		// exception.
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only the connect timeout is set, at 5000 ms.
			conn.setConnectTimeout(5 * 1000);
			is = conn.getInputStream();
			
			Bitmap bitmap = BitmapFactory.decodeStream(is);
		
			
			// Display is posted before the file is written, so the image appears even if saving
			// fails.
			Message message = handler.obtainMessage();
			message.what = 0;
			List<Object> resultList = new ArrayList<Object>();
			resultList.add(bitmap);
			resultList.add(imageView);
			resultList.add(bar);
			message.obj = resultList;
			handler.sendMessage(message);
			
			File dirFile = new File(ConstanceUtil.ALBUM_PATH);
			if(!dirFile.exists()){
				dirFile.mkdir();
			}
	
			// Writes the cache file that displayImage checks, at full JPEG quality.
			File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg");
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			
		} catch (Exception e) {
			Log.i("download exception", e.toString());
			throw new Exception("obtain photo exception");
		} finally {
			// Runs on success and failure alike, disconnecting before closing the input stream.
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				is.close();
			}
		}
	}
	
	/**
	 * Stops new tasks on the current executor and drops the reference; tasks already running and
	 * download threads continue.
	 */
	public void  execStop(){
		if(null != executorService){
			executorService.shutdown();
			executorService = null;
		}
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPhotoFile != null) {
			// Keeps only the path, which onCreate turns back into a File.
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Resets the shared flag so a later instance starts with edits blocked, and stops the
        // executor.
        OBTAIN_SUCCESS = false;
		execStop();
	}
	
	
	
}
