/*
 * Shows a six-sided cube panorama whose face images, color buttons and hotspots all come from the
 * static bitmapPath, which must hold a hotspot list and an inner color list before the activity is
 * created. onCreate decodes the six faces from the current inner color folder, builds the cube,
 * adds the hotspots and shows it. onContentViewCreated wraps the panorama view in a layout holding
 * the color row and the buttons. Clicking a color recycles the old faces, points the inner color
 * folder at the chosen package, reloads the faces and rebuilds the cube through changeBitmap. The
 * activity also writes a reduced copy of the app icon to the album folder for sharing.
 */
package com.tortelio.example;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelio.PLCubicPanorama;
import com.tortelio.PLIPanorama;
import com.tortelio.PLImage;
import com.tortelio.PLView;
import com.tortelio.bean.ColorType;
import com.tortelio.bean.HotpostBean;
import com.tortelio.bean.PanoramaBitmapPath;
import com.tortelio.enumerations.PLCubeFaceOrientation;
import com.tortelio.hotspots.PLHotspot;
import com.tortelio.utils.PLUtils;
import com.welreria.R;
import com.welreria.onekeyshare.OnekeyShare;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.Constants;
import com.welreria.util.PhoneCallUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 
* @Description:3D全景图
 */
public class TorteLioActivity extends PLView implements View.OnClickListener{

	/**
	 * Static and shared by every instance; onCreate, the color row and the hotspot code all read
	 * it, so it has to be filled in before onCreate runs.
	 */
	public static PanoramaBitmapPath bitmapPath = new PanoramaBitmapPath();
	private static Context context;
	/**
	 * Target edge in pixels that setBitmapOption uses to choose the decode sample size.
	 */
	private final int size = 480;
	private Bitmap front; 
	private Bitmap back; 
	private Bitmap left;  
	private Bitmap right;
	private Bitmap up; 
	private Bitmap down; 
	/**
	 * Marker image drawn for every hotspot; it is loaded once and freeBitmap does not recycle it,
	 * so it survives color changes.
	 */
	private Bitmap hotpost;



	private PLIPanorama panorama = null;
    private PLCubicPanorama cubicPanorama = new PLCubicPanorama();
    /**
     * Suffixes for the six face files: getBitmapPath turns "1" into pic1.jpg and so on up to "6"
     * and pic6.jpg.
     */
    private String frontPath = "1";
    private String backPath = "2";
	private String leftPath = "3";
    private String rightPath = "4";
	private String upPath = "5";
	private String downPath = "6";
	/**
	 * Holds the hotspot most recently made by addHotpost.
	 */
	private PLHotspot plhotspot;
	
	private Button backButton;
	private Button phoneButton;
	private Button shareButton;
	private Button parameterButton;
	private Button outerButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Enable the accelerometer sensor
        setAccelerometerEnabled(true);
        // Disallow left & right and up & down movement
        setAccelerometerLeftRightEnabled(false);
        setAccelerometerUpDownEnabled(false);
        // Disallow scrolling
        setScrollingEnabled(false);
        // Enable inertia
        setInertiaEnabled(true);
        

        context = getApplicationContext();

        hotpost = PLUtils.getBitmap(context, R.drawable.showroom_icon_dot);
        
        // The faces must be decoded before the cube is built below; getBitmp leaves a face null
        // when its file is missing.
        getBitmp();
        
        setLocked(true);
        cubicPanorama.setImage(new PLImage(front, false), PLCubeFaceOrientation.PLCubeFaceOrientationFront);
        cubicPanorama.setImage(new PLImage(back, false), PLCubeFaceOrientation.PLCubeFaceOrientationBack);
        cubicPanorama.setImage(new PLImage(left, false), PLCubeFaceOrientation.PLCubeFaceOrientationLeft);
        cubicPanorama.setImage(new PLImage(right, false), PLCubeFaceOrientation.PLCubeFaceOrientationRight);
        cubicPanorama.setImage(new PLImage(up, false), PLCubeFaceOrientation.PLCubeFaceOrientationUp);
        cubicPanorama.setImage(new PLImage(down, false), PLCubeFaceOrientation.PLCubeFaceOrientationDown);

        // panorama stays null until here, so the hotspots created by addHot just below are added
        // to it.
        panorama = cubicPanorama;
        
        addHot();
        
        setLocked(false);
        // Add the last hotspot to the panorama
        panorama.addHotspot(plhotspot);
        
        // Show the panorama
        setPanorama(panorama);
        
        try {
			// Runs last and failures are only printed, so a write error still leaves the panorama
			// shown.
			saveFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected View onContentViewCreated(View contentView) {
		ViewGroup mainView = (ViewGroup)getLayoutInflater().inflate(R.layout.panorama_inner, null);
		LinearLayout layout = (LinearLayout) mainView.findViewById(R.id.inner_color_linear);
		// The panorama view becomes the first child of the inflated layout, ahead of the controls
		// the layout already holds.
		mainView.addView(contentView, 0);
		
		ColorSelectLinear colorSelect = new ColorSelectLinear(this);
		// The list and the listener are set before addTextView because it reads both while
		// building the buttons.
		colorSelect.setColorList(bitmapPath.getInnerColorList());
		colorSelect.setPanoramaBitmapPath(bitmapPath);
		colorSelect.setListener(new BitmapGlListener());
		colorSelect.addTextView();
		layout.addView(colorSelect);
		
		
		backButton = (Button) mainView.findViewById(R.id.panoram_inner_back);
		phoneButton = (Button) mainView.findViewById(R.id.panoram_inner_phone);
		shareButton = (Button) mainView.findViewById(R.id.panoram_inner_share);
		parameterButton = (Button) mainView.findViewById(R.id.panoram_inner_param);
		outerButton = (Button) mainView.findViewById(R.id.panoram_inner_toout);
		backButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		parameterButton.setOnClickListener(this);
		outerButton.setOnClickListener(this);
		// The base class receives the wrapped layout, not the bare panorama view.
		return super.onContentViewCreated(mainView);
	}
	
	class BitmapGlListener implements ColorChangeListener {

		@Override
		public void colorChange(ColorType type, List<TextView> textList) {
			// Order matters: the old faces are recycled, the inner color folder is switched to the
			// clicked package, the new faces are decoded from it, and then the cube is rebuilt.
			freeBitmap();
			bitmapPath.setInnerColorPath(type.getColorPackage());
			getBitmp();
			changeBitmap();
		}

		@SuppressLint("NewApi")
		@Override
		public void colorButtonSetting(String packageName, TextView textView) {
			// Each button's background is colorButton.png in that color's folder under the inner
			// path, e.g. SD_PATH + "car/inner/red/colorButton.png".
			textView.setBackgroundDrawable(getBitmapDrawable(bitmapPath.getInnerPath() + packageName + "/" + "colorButton.png"));
		}
		
		
	}
	
	private void changeBitmap() {
		// Reuses the same cubicPanorama object. clear runs first, then the six faces are replaced
		// and the hotspots are added again between setLocked(true) and setLocked(false), before
		// the cube is set as the panorama again.
		clear();
		setLocked(true);
		cubicPanorama.setImage(new PLImage(front, false), PLCubeFaceOrientation.PLCubeFaceOrientationFront);
        cubicPanorama.setImage(new PLImage(back, false), PLCubeFaceOrientation.PLCubeFaceOrientationBack);
        cubicPanorama.setImage(new PLImage(left, false), PLCubeFaceOrientation.PLCubeFaceOrientationLeft);
        cubicPanorama.setImage(new PLImage(right, false), PLCubeFaceOrientation.PLCubeFaceOrientationRight);
        cubicPanorama.setImage(new PLImage(up, false), PLCubeFaceOrientation.PLCubeFaceOrientationUp);
        cubicPanorama.setImage(new PLImage(down, false), PLCubeFaceOrientation.PLCubeFaceOrientationDown);
        panorama = cubicPanorama;
        addHot();
        setLocked(false);
        setPanorama(panorama);
	}
	
	private void addHot() {
		// The list must be non-null. Each entry's atv becomes x and its ath becomes y, and
		// parseFloat throws NumberFormatException on text that is not a number.
		List<HotpostBean> list = bitmapPath.getHotpostList();
        for(int i=0; i<list.size(); i++) {
        	float sx = Float.parseFloat(list.get(i).getAtv());
        	float sy = Float.parseFloat(list.get(i).getAth());
        	// E.g. the name "door" gives the inner hotspot folder + "door.jpg".
        	String path = bitmapPath.getInnerHotpostPath() + list.get(i).getName() + ".jpg";
        	addHotpost(path, sx, sy);
        }
	}
	
	private void addHotpost(String Path, float x, float y) {
		// Every hotspot gets id 1, the shared marker image and a size of 0.03 by 0.03; the jpg
		// path is stored on it separately.
		plhotspot = new PLHotspot( 1L, new PLImage(hotpost, false), x, y, 0.03f, 0.03f);
		plhotspot.setBitmapPath(Path);
		if(panorama != null)
			panorama.addHotspot(plhotspot);
	}
	
	private String getBitmapPath(String location) {
		// E.g. location "1" with innerColorPath "red" gives SD_PATH + "car/inner/red/pic1.jpg".
		return bitmapPath.getInnerColorPath() + "pic" + location + ".jpg";
	}
	
	/**
	 * 获取全景图
	 */
	public void getBitmp() {
		front = getDrawable(getBitmapPath(frontPath));
		back  = getDrawable(getBitmapPath(backPath));
		left  = getDrawable(getBitmapPath(leftPath));
		right = getDrawable(getBitmapPath(rightPath));
		up    = getDrawable(getBitmapPath(upPath));
		down  = getDrawable(getBitmapPath(downPath));
	}
	
	
	/**
	 * 回收图片
	 */
	private void freeBitmap() {
		// Each face is checked for null and for earlier recycling, so calling this before any
		// load, or twice in a row, does nothing extra.
		if(front != null && !front.isRecycled())
			front.recycle();
		if(back != null && !back.isRecycled())
			back.recycle();
		if(left != null && !left.isRecycled())
			left.recycle();
		if(right != null && !right.isRecycled())
			right.recycle();
		if(up != null && !up.isRecycled())
			up.recycle();
		if(down != null && !down.isRecycled())
			down.recycle();
	}
	
	private Drawable getBitmapDrawable(String path) {
		Drawable draw = new BitmapDrawable(getDrawable(path));
		return draw;
	}
	
	public Bitmap getDrawable(String filePath)
	{
		// Returns null when the file does not exist or decoding fails; exceptions are printed, not
		// thrown.
		Bitmap result = null;
		BufferedInputStream bufferedInput = null;
		FileInputStream fileInput=null;
		File file = new File(filePath);
		if(file.exists())
		{
			try
			{
				fileInput = new FileInputStream(filePath);
				bufferedInput = new BufferedInputStream(fileInput);
				// The file is read twice: once by setBitmapOption for its size, and once here
				// through the stream for the pixels.
				BitmapFactory.Options options = setBitmapOption(filePath, size, size);
				result = BitmapFactory.decodeStream(bufferedInput,null,options);

			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				try
				{
					bufferedInput.close();
					fileInput.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return result;  
	}
	
	private BitmapFactory.Options setBitmapOption(String file ,int width,int height){
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
		// no pixels.
		opt.inJustDecodeBounds = true;  
		BitmapFactory.decodeFile(file, opt);  

		int outWidth = opt.outWidth;
		int outHeight = opt.outHeight;
		opt.inDither = false;  
		// RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, and it has no alpha
		// channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;  
		opt.inSampleSize = 1;
		if (outWidth != 0 && outHeight != 0 && width != 0 && height != 0) {  
			// Averages the two shrink ratios using integer division. A 2048 by 2048 file with a
			// 480 target gives (4 + 4) / 2 = 4, so it decodes at 512 by 512. A file under 480 on
			// both sides gives 0, which BitmapFactory treats as 1.
			int sampleSize=(outWidth/width+outHeight/height)/2;  
			opt.inSampleSize = sampleSize;  
		}  
		opt.inJustDecodeBounds = false;  
		return opt;
	}

	@Override
	public void onClick(View v) {
		// Both backButton and outerButton only finish this activity.
		if(v == backButton) {
			finish();
		} else if(v == phoneButton) {
			PhoneCallUtil.call(this, "4000000000");
		} else if(v == shareButton) {
			shareDialog();
		} else if(v == parameterButton) {
			startActivity(new Intent(this, ParameterConfigActivity.class));
		} else if(v == outerButton) {
			finish();
		}
	}
	
	private void shareDialog() {
		OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.logo_36_36, "分享正在后台运行...");
        
        oks.setTitle("inkaNet"); 
        oks.setTitleUrl("http://www.app.example/share/");
        oks.setText("http://www.app.example/share/");
        // Points at the icon.jpeg that saveFile writes in onCreate; if that write failed, the file
        // may not exist.
        oks.setImagePath(ConstanceUtil.ALBUM_PATH + "icon.jpeg");
        if(Constants.currentLocation != null) {
        	oks.setLongitude((float)Constants.currentLocation.longitude);
        	oks.setLatitude((float)Constants.currentLocation.latitude);
        }
        
        oks.setUrl("http://www.app.example/share/");
        oks.setSite(this.getString(R.string.app_name));
        oks.setSiteUrl("http://www.app.example/share/");
        oks.setSilent(true);
        oks.show(this);
	}
	
	
	public void saveFile() throws IOException {
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
        File dirFile = new File(ConstanceUtil.ALBUM_PATH);  
        // mkdir creates only the last folder, so the parent folders of ALBUM_PATH must already
        // exist.
        if(!dirFile.exists()){              //如果不存在，那就建立这个文件夹  
        	dirFile.mkdir();  
        }
        File myCaptureFile = new File(ConstanceUtil.ALBUM_PATH + "icon.jpeg");   
        // Written only once; an existing icon.jpeg is kept even if the icon resource changes.
        if(!myCaptureFile.exists()) {
        	BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));    
			int w = bitmap.getWidth();  
			int h = bitmap.getHeight();  
			Matrix matrix = new Matrix();  
			// Halves both sides, e.g. a 144 by 144 icon becomes 72 by 72 before JPEG compression
			// at quality 100.
			matrix.postScale(0.5f,0.5f); // 长和宽放大缩小的比例  
			Bitmap shareBitmap = Bitmap.createBitmap(bitmap,0,0,w,h,matrix,true); 
			shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);     
			bos.flush();  
			bos.close(); 
        }
	}
	
}
