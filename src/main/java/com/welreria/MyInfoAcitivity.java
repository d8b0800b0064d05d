/*
 * Shows the user's profile screen, fills its text fields and avatar, and lets the user view the
 * avatar full-screen, edit the nickname, or replace the avatar. Profile data is loaded by
 * CheckUserInfoAsyncTask in onCreate, and again in onRestart when
 * ConstanceUtil.USER_INFO_HAS_CHANGED is set; the public setters fill the views. A new avatar goes
 * from the camera or gallery through cropping to onActivityResult, and then to upLoad, which
 * compresses it and splits it into ten byte slices for PhotoResourceUpLoadAsyncTask. displayImage
 * serves images from a JPEG cache under ConstanceUtil.ALBUM_PATH, or downloads them on background
 * threads and posts them to the main-thread handler.
 */
package com.welreria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.CheckUserInfoAsyncTask;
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

/**
 * 个人资料界面
 *
 */
public class MyInfoAcitivity extends Activity implements OnClickListener
{

	/**
	 * Created lazily by showChangeHeadBgDialog and reused on later opens; the three listeners
	 * below dismiss it.
	 */
	private ChangeHeadBgDialog dialog;
	/**
	 * Replaced by a new single-thread pool on every displayImage call, so execStop shuts down only
	 * the one held here.
	 */
	private ExecutorService executorService;

	public ImageView myPhoto;
	/**
	 * Fallback image for showBigPhoto when path is empty; setMyPhoto() puts it in the avatar view.
	 */
	public Bitmap myPhotoBitmap;
	public ProgressBar user_bar;
	/**
	 * Path of the avatar file last loaded by setMyPhoto(String); showBigPhoto decodes from here
	 * when it is non-empty.
	 */
	public String path;

	public LinearLayout nickName_Layout;
	public LinearLayout changeMyPhoto;
	private Button back;

	private AlertDialog bigPhotoDialog;

	/**
	 * Target file for the camera shot; onSaveInstanceState keeps it so the camera result can still
	 * be found after the activity is rebuilt.
	 */
	private File mCurrentPhotoFile;

	private TextView nickName;
	private TextView address;
	private TextView phone;
	private TextView emergencyContact;
	private TextView emergencyPhone;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the gallery
	 * pick and the crop step share PHOTO_PICKED_WITH_DATA because both return a cropped bitmap in
	 * the "data" extra.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int TAKE_PICTURE = 0;
	/**
	 * Edge length in pixels of the square crop requested by the crop and pick intents.
	 */
	private static final int ICON_SIZE = 300;

	/**
	 * Camera photos are written here; doTakePhoto creates the directory tree before each shot.
	 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	/**
	 * Gates the avatar-change and nickname actions in onClick; this class only ever resets it to
	 * false, in onCreate and onDestroy.
	 */
	public static boolean OBTAIN_SUCCESS = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Restores the camera target path saved in onSaveInstanceState, which is needed when the
		// activity is recreated while the camera app is in front.
		if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null){
			mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
		}
		setContentView(R.layout.mydetail_layout);
		WelreriaApplication appContext = (WelreriaApplication) getApplication();
		appContext.addActivity(this);
		bindViews();
		setListeners();
		// Reset before the fetch starts, so the gated actions stay disabled until something sets
		// the flag true again.
		OBTAIN_SUCCESS = false;
		new CheckUserInfoAsyncTask(MyInfoAcitivity.this).execute();
	}

	private void bindViews(){
		back = (Button) findViewById(R.id.back);
		user_bar = (ProgressBar) findViewById(R.id.user_bar);
		myPhoto = (ImageView) findViewById(R.id.myPhoto);
		changeMyPhoto = (LinearLayout) findViewById(R.id.changeMyPhoto);
		nickName_Layout = (LinearLayout) findViewById(R.id.nickName_Layout);
		nickName = (TextView) findViewById(R.id.nickname);
		address = (TextView) findViewById(R.id.address);
		phone = (TextView) findViewById(R.id.phone);
		emergencyContact = (TextView) findViewById(R.id.emergencyContact);
		emergencyPhone = (TextView) findViewById(R.id.emergencyPhone);
	}

	private void setListeners(){
		back.setOnClickListener(this);
		myPhoto.setOnClickListener(this);
		changeMyPhoto.setOnClickListener(this);
		nickName_Layout.setOnClickListener(this);
	}

	/**
	 * Dispatches by view identity; changing the avatar and editing the nickname do nothing while
	 * OBTAIN_SUCCESS is false.
	 */
	public void onClick(View v){
		if (v == back) {
			finish();
		}else if(v == myPhoto){
			showBigPhoto();
		}else if(v == changeMyPhoto){
			if(OBTAIN_SUCCESS){
				showChangeHeadBgDialog();
			}
		}else if(v == nickName_Layout){
			if(OBTAIN_SUCCESS){
				// Cleared before leaving, so onRestart reloads the profile only if the flag
				// becomes true while the nickname screen is open.
				ConstanceUtil.USER_INFO_HAS_CHANGED = false;
				gotoChangeNickName();
			}
		}
	}

	/**
	 * 修改头像时的弹框监听
	 */
	private OnClickListener cancelListener = new OnClickListener()
	{
		// Dismiss only; the dialog object is kept for the next showChangeHeadBgDialog call.
		public void onClick(View paramView){
			if (dialog != null)
			{
				dialog.dismiss();
			}
		}
	};

	/**
	 * Each choice launches its intent first and then dismisses the dialog.
	 */
	private OnClickListener chooseListener = new OnClickListener()
	{
		public void onClick(View paramView){
			doPickPhotoFromGallery();
			dialog.dismiss();
		}
	};

	private OnClickListener takePhotoListener = new OnClickListener()
	{
		public void onClick(View paramView){
			doTakePhoto();
			dialog.dismiss();
		}
	};

	/**
	 * 昵称修改
	 */
	private void gotoChangeNickName(){
		Bundle bundle = new Bundle();
		// Guards the toString call below; the current text is passed as the NICK_NAME extra.
		if(nickName.getText()==null){
			nickName.setText("");
		}
		bundle.putString("NICK_NAME", nickName.getText().toString());
		Intent myselfIntent = new Intent(MyInfoAcitivity.this,SetNickNameActivity.class);
		// Brings an existing SetNickNameActivity instance to the front instead of stacking a new
		// one.
		myselfIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		myselfIntent.putExtras(bundle);
		startActivity(myselfIntent);
	}

	/**
	 * 显示大图
	 */
	public void showBigPhoto(){
		// A fresh dialog is built on every call.
		bigPhotoDialog = new AlertDialog.Builder(this).create();
		View imgEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_entry, null); // 加载布局
		ImageView img = (ImageView) imgEntryView.findViewById(R.id.large_Image);
		try{
			Bitmap bitmap;
			// Prefers the file at path, and falls back to the in-memory myPhotoBitmap when path is
			// null or empty.
			if(path == null || "".equals(path)){
				bitmap = myPhotoBitmap;
			}else{
				FileInputStream is = new FileInputStream(path);
				bitmap = BitmapFactory.decodeStream(is);
			}
			// With no image the method returns before the dialog is configured or shown, so the
			// tap does nothing.
			if(bitmap == null){
				return;
			}
			DisplayMetrics metrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Scales to the screen width and keeps the aspect ratio: a 300x300 bitmap on a
			// 1080-pixel-wide screen gives radio 3.6 and a 1080x1080 result.
			float radio = (float) metrics.widthPixels / bitmap.getWidth(); // 计算要缩放比例
			Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, (int) (bitmap.getHeight()* radio), false);
			img.setScaleType(ScaleType.FIT_XY);
			img.setImageBitmap(bitmap2);
		}catch(Exception e){
			// Decode or scaling failures are only printed, and the dialog still opens with an
			// empty image view.
			e.printStackTrace();
		}
		bigPhotoDialog.setCanceledOnTouchOutside(true); // 点其他地方退出
		bigPhotoDialog.setView(imgEntryView);
		WindowManager.LayoutParams lp = bigPhotoDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		bigPhotoDialog.getWindow().setAttributes(lp);
		bigPhotoDialog.show();
		// Tapping the content closes the dialog, as do touches outside it.
		imgEntryView.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View paramView){
				bigPhotoDialog.dismiss();
			}
		});
	}

	public void showChangeHeadBgDialog(){
		if (dialog == null){
			dialog = new ChangeHeadBgDialog(this);
		}
		// Outside touches do not close it; only the cancel, choose and take-photo listeners
		// dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		WindowManager.LayoutParams lp =dialog.getWindow().getAttributes();
		// Anchors the dialog to the bottom edge at full width.
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		dialog.getWindow().setAttributes(lp);
		dialog.setCancelListener(cancelListener);
		try{
			dialog.setChooseListener(chooseListener);
			dialog.setTakePhotoListener(takePhotoListener);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Yields names made of IMG_, date digits, an underscore, time digits and .jpg, so shots taken
	 * in different seconds do not overwrite each other.
	 */
	private String getPhotoFileName(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	protected void doTakePhoto(){
		try{
			// mkdirs also creates any missing parent folders; its result is not checked.
			PHOTO_DIR.mkdirs(); // 创建照片的存储目录
			mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
			// With EXTRA_OUTPUT set, the camera writes the image to this file, which is why the
			// CAMERA_WITH_DATA branch reads mCurrentPhotoFile and not the result intent.
			final Intent intent = getTakePickIntent(mCurrentPhotoFile);
			this.startActivityForResult(intent, CAMERA_WITH_DATA);
		}catch(ActivityNotFoundException e){
			Log.e("take photo err", e.toString());
			Toast.makeText(this, "not find photo", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// 如果返回码不是RESULT_OK，直接返回
		if (resultCode != Activity.RESULT_OK){
			// A cancelled pick, crop or capture ends here and nothing is uploaded.
			return;
		}
		switch(requestCode){ // 判断操作类型
		case PHOTO_PICKED_WITH_DATA:
			// The gallery pick and the crop both return the cropped bitmap inline, because their
			// intents ask for return-data.
			Bitmap photo = data.getParcelableExtra("data");// 处理缩放后的图片
			if(photo != null){
				try{
					upLoad(photo);
				}catch(IOException e){
					e.printStackTrace();
				}
			}
			break;
		case CAMERA_WITH_DATA: // 调用相机拍照
			// Relies on mCurrentPhotoFile, set by doTakePhoto or restored in onCreate; the photo
			// then goes through the crop step, whose result comes back as PHOTO_PICKED_WITH_DATA.
			Log.i("mCurrentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
			doCropPhoto(mCurrentPhotoFile);// 从文件中创建uri
			break;
		}
	}
	/**
	 * Shows the in-memory myPhotoBitmap and leaves path unchanged.
	 */
	public void setMyPhoto(){
		myPhoto.setImageBitmap(myPhotoBitmap);
	}

	/**
	 * 图片上传到服务器进行一系列的操作
	 * @param bitmap
	 * @throws IOException
	 */
	private void upLoad(Bitmap bitmap) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// First pass at quality 60; the loop below runs only if this output is over 100 KB.
		bitmap.compress(CompressFormat.JPEG, 60, baos);
		//需要建立一个字节数组，通过循环拷贝出内容
		int options = 100;
		// Because of the integer division, the loop runs only from 103424 bytes (101 × 1024)
		// upward. Each retry starts at quality 100 and steps down by 5; after the pass at quality
		// 5, options becomes 0 and the loop stops even if the data is still large.
		while ( baos.toByteArray().length / 1024>100) { // 判断如果图片大于100k,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即清空baos
			bitmap.compress(CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 5;// 每次都减少5
			if(options < 5){//5%压缩到最小了  不要压缩到0
				break;
			}
		}
		// The slice size is one tenth of the JPEG length, rounded down.
		byte [] buffer = new byte[baos.toByteArray().length/10];
		// bm is decoded back from the compressed bytes and is handed to the upload task together
		// with the slices.
		Bitmap bm = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);// 把压缩后的数据生成图片
		
		//把图片拆分成十块
		Collection<FileContent> fileSlit = new ArrayList<FileContent>();
		// Nine equal slices are copied at offsets 0, size, 2×size and so on, and a fresh array is
		// allocated after each one so the stored slices never share storage.
		for(int index = 0;index<9;index++){
			FileContent file = new FileContent();
			System.arraycopy(baos.toByteArray(), buffer.length*index, buffer, 0, buffer.length);
			file.setFileContent(buffer);
			buffer = new byte[baos.toByteArray().length/10];
			fileSlit.add(file);
		}
		// The tenth slice takes everything left, including the remainder of the division: for
		// 10245 bytes the first nine are 1024 bytes each and the last is 10245 − 9216 = 1029
		// bytes.
		FileContent file = new FileContent();
		byte buffer2[] = new byte[baos.toByteArray().length - buffer.length*9];
		System.arraycopy(baos.toByteArray(), buffer.length*9, buffer2, 0, buffer2.length);
		file.setFileContent(buffer2);
		fileSlit.add(file);
		baos.close();
		// The slices are added in order, so joining them in order rebuilds the compressed JPEG.
		new PhotoResourceUpLoadAsyncTask(MyInfoAcitivity.this,fileSlit,bm,1).execute("1");
		
	}
	
	/**
	 * 拍照操作
	 * @param f
	 * @return
	 */
	public static Intent getTakePickIntent(File f){
		// Returns a capture intent that tells the camera to save its image to f.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	/**
	 * Sends a scan broadcast and then starts the crop on the file's URI; any failure to start the
	 * crop is shown as a toast.
	 */
	protected void doCropPhoto(File f){
		try {
			// 启动gallery去剪辑这个照片
			Intent intentBc = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			sendBroadcast(intentBc);
			final Intent intent = getCropImageIntent(Uri.fromFile(f));
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}catch(Exception e){
			Log.e("Devdiv", "Cannot crop image");
			Toast.makeText(this, "not find photo ", Toast.LENGTH_LONG).show();
		}
	}

	
	/**
	 * 调用图片剪辑程序
	 */
	public static Intent getCropImageIntent(Uri photoUri){
		// The extras ask for a 1:1 crop scaled to an ICON_SIZE square, and for the result bitmap
		// in the "data" extra that onActivityResult reads.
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

	/**
	 * 选择图片操作
	 */
	protected void doPickPhotoFromGallery(){
		try{
			final Intent intent = getPhotoPickIntent();
			// The picker result lands in the same branch as a crop result, so a picked image goes
			// straight to upLoad without the separate crop step.
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}catch(ActivityNotFoundException e){
			Toast.makeText(this, "not find photo", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Carries the same crop extras as getCropImageIntent, so a picker that supports them crops
	 * before returning.
	 */
	public static Intent getPhotoPickIntent(){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/**");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", ICON_SIZE);
		intent.putExtra("outputY", ICON_SIZE);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * Decodes the file at myPhotoURI into the avatar view, makes the view square at its current
	 * width, and records the path for showBigPhoto; any failure is only printed, and path keeps
	 * its old value.
	 */
	public void setMyPhoto(String myPhotoURI) throws MalformedURLException{
		try{
			FileInputStream is = new FileInputStream(myPhotoURI);
			Bitmap myphotoBitmap= BitmapFactory.decodeStream(is);
			ViewGroup.LayoutParams params = myPhoto.getLayoutParams();
			// getWidth returns 0 until the view has been laid out, so the square size depends on
			// when this is called.
			params.height = myPhoto.getWidth();
			params.width = myPhoto.getWidth();
			myPhoto.setImageBitmap(myphotoBitmap);
			myPhoto.setLayoutParams(params);
			path = myPhotoURI;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 设置昵称
	 *
	 * @param nickName
	 */
	public void setNickName(String nickName){
		this.nickName.setText(nickName);
	}

	/**
	 * 设置常用地址
	 *
	 * @param address
	 */
	public void setAddress(String address){
		this.address.setText(address);
	}

	/**
	 * 设置手机号
	 *
	 * @param phone
	 */
	public void setPhone(String phone){
		this.phone.setText(phone);
	}

	/**
	 * 设置紧急联系人
	 *
	 * @param emergencyContact
	 */
	public void setEmergencyContact(String emergencyContact){
		this.emergencyContact.setText(emergencyContact);
	}

	/**
	 * 设置紧急联系人电话
	 *
	 * @param emergencyPhone
	 */
	public void setEmergencyPhone(String emergencyPhone){
		this.emergencyPhone.setText(emergencyPhone);
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		// Reloads only when the flag was set while away, then clears it so the next restart does
		// not reload again.
		if(ConstanceUtil.USER_INFO_HAS_CHANGED){
			new CheckUserInfoAsyncTask(MyInfoAcitivity.this).execute();
			ConstanceUtil.USER_INFO_HAS_CHANGED = false;
		}
	}
	
	
	/**
	 * 保存文件
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		// mkdir creates only the last directory level, so the parent of ALBUM_PATH must already
		// exist; fileName is appended directly to ALBUM_PATH.
		File dirFile = new File(ConstanceUtil.ALBUM_PATH);
		if(!dirFile.exists()){
			dirFile.mkdir();
		}
		File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// Writes the bitmap as a full-quality JPEG and replaces any file of that name.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
	}
			
	public void displayImage(String resourceId,ImageView imageView,ProgressBar bar) {
		// A new pool is made on every call, even when a cached file or an empty id means no
		// background work is needed.
		executorService = Executors.newFixedThreadPool(1);
		// A null or empty id has no image, so only the progress bar is hidden.
		if(resourceId != null && !resourceId.equals("")){
			// Cached images live at ALBUM_PATH + id + ".jpeg", the same name that
			// showImageAndSaveFile writes, so later displays of an id are read from disk.
			File file = new File(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg"); 
			if (file.exists()) {  
				imageView.setImageBitmap(BitmapFactory.decodeFile(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg"));
				bar.setVisibility(View.GONE);	
				Log.i("file is exists bar is invisible", "invisible" + bar.getId());
			}else{
				// The bar stays visible until the handler hides it after the download.
				executorService.submit(new ObtainPhotoTask(resourceId,imageView,bar));
			}
		}else{
			bar.setVisibility(View.GONE);
			Log.i("displayImage bar is invisible", "invisible");
		}
	}
		
    /**
     * Runs on the executor: it resolves a resource id to a download URL through
     * ResourceDownLoadHttp and passes the URL to downLoadPhoto.
     */
    class ObtainPhotoTask implements Runnable {  
    	    	
    	private ResourceDownLoadHttp http;
    	private OTARequest otaRequest;
    	private ResourceDownloadResp resp;
    	private ResourceDownloadReq req;
    	private String resourceId;
    	private ImageView imageView;
    	private ProgressBar bar;
    	
    	public ObtainPhotoTask(String resourceId,ImageView imageView,ProgressBar bar) {  
            this.resourceId = resourceId; 
            this.imageView = imageView;
            this.bar = bar;
            http = new ResourceDownLoadHttp(MyInfoAcitivity.this);
        }  
  
        public void run() {  
        	
        	req = new ResourceDownloadReq();
        	req.setResourceId(resourceId);
        	// The download type is fixed at 0 here.
        	req.setDownloadType(0);
        	otaRequest = http.checkOtaRequest(req);
        	//mp 请求检查
        	if(otaRequest != null){
				//mp 请求成功
				if(otaRequest.getDispatcherBody().getResult() == 0){
					// Reached only when the dispatcher result is 0; any other result, or a null
					// request, is just printed and the bar keeps spinning.
					resp = http.decoderResp(otaRequest);
					//下载照片
					String url = resp.getDataUrl();
					// The returned path is relative and is prefixed with the fixed service base
					// before the download.
					url = "https://service.example/TAP.Web" + url;
					downLoadPhoto(imageView,bar,url,resourceId);
				}else{
					//mp 返回失败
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
     * Starts a separate thread for the HTTP fetch, so the executor task returns at once; failures
     * are only printed.
     */
    private void downLoadPhoto(final ImageView imageView,final ProgressBar bar,final String url,final String resourceId){
    	    	
    	Thread downLoadThread = new Thread(new Runnable() { 
			@Override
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
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views.
     */
    private Handler handler = new Handler()
	{

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// Messages from showImageAndSaveFile leave arg1 at its default of 0, which selects
			// this case.
			switch(msg.arg1)
			{
				case 0 : {
					// The list order is set by showImageAndSaveFile: bitmap, then image view, then
					// progress bar.
					List<Object> list = (List<Object>)(msg.obj);
					if(list!= null){
						Bitmap bitmap = (Bitmap)list.get(0);
						ImageView imageView = (ImageView)(list.get(1)) ;
						ProgressBar bar = (ProgressBar)list.get(2);
						imageView.setImageBitmap(bitmap);
						imageView.setVisibility(View.VISIBLE);
						bar.setVisibility(View.GONE);
						Log.i("bar is invisible", "invisible" + bar.getId());
					}
					break;
				}		
			}
		}
	};
	
    /**
     * Runs on a worker thread: it fetches the URL with a 5-second connect timeout, decodes the
     * body, posts the bitmap to handler for display, and then saves it as the cache file that
     * displayImage checks.
     */
    public void showImageAndSaveFile(ImageView imageView,ProgressBar bar,String urlString,String resourceId)throws Exception {
    	
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
        	URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000); 
            is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
        	Message message = handler.obtainMessage();
			message.what = 0;
			List<Object> list = new ArrayList<Object>();
			list.add(bitmap);
			list.add(imageView);
			list.add(bar);
			message.obj = list;
			// The display is posted before the file is written, so the image appears even if
			// saving fails.
			handler.sendMessage(message);
            
			File dirFile = new File(ConstanceUtil.ALBUM_PATH);
			if(!dirFile.exists()){
				dirFile.mkdir();
			}
			File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH + resourceId + ".jpeg");
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();		          
			
        }catch(Exception e){
        	Log.i("download exception", e.toString());
        	// Any failure, including one while saving, is rethrown as a generic exception, and the
        	// cause is only logged.
        	throw new Exception("obtain photo exception");
        } finally {  
            // The connection and stream are released on every path.
            if (conn != null) {  
               conn.disconnect();  
            }  
            if (is != null) {  
               is.close();  
            }  
          }		
	}
    
    /**
     * Shuts down the pool currently held and drops the reference; queued tasks still run, and
     * downloads already running on their own threads continue.
     */
    public void execStop(){
		if (executorService != null) {
			executorService.shutdown();
			executorService = null;
		}
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreate can restore it if the activity is recreated during the camera
		// capture.
		if (mCurrentPhotoFile != null) {
			outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
		}
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static flag so the next instance starts with the gated actions
		// disabled.
		OBTAIN_SUCCESS = false;
		execStop();
	}
}
