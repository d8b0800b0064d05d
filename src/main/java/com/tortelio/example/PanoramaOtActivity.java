/*
 * Shows an exterior car view that the user spins by dragging, stepping through numbered frame
 * images and drawing each as the background of a frame layout. Touch moves change the frame index,
 * free the old bitmap and decode the next one, scaled down, from the current color's folder. The
 * color strip, backdrop choices, share, call, menu and interior buttons are handled in one click
 * method. A handler re-enables buttons after a delay and runs a repeating fade on the color
 * toggle. The color set is read from the static bitmapPath, which must be set before the activity
 * starts or the shared fallback is used.
 */
package com.tortelio.example;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelio.bean.ColorType;
import com.tortelio.bean.PanoramaBitmapPath;
import com.welreria.R;
import com.welreria.onekeyshare.OnekeyShare;
import com.welreria.util.BitmapUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.Constants;
import com.welreria.util.PhoneCallUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class PanoramaOtActivity extends Activity implements View.OnTouchListener,
		View.OnClickListener {
	/**
	 * Highest frame index: frames are pic0 to pic35, so one full turn has 36 images.
	 */
	private static final int CRAD_COUNT = 35;
	/**
	 * Handed in by the caller before launch; its outer color path picks the folder the frames are
	 * read from.
	 */
	public static PanoramaBitmapPath bitmapPath;

	private FrameLayout img_car;
	/**
	 * Horizontal drag since the last touch event; a negative value means the finger moved left.
	 */
	private int dx;
	private int x;
	private int xLast;
	private DisplayMetrics display = new DisplayMetrics();
	/**
	 * Index of the frame on screen, kept in 0..CRAD_COUNT by changeBitmap.
	 */
	private int i = 0;

	private Button backText;
	private TextView backgroundOne;
	private TextView backgroundTwo;
	private TextView backgroundThree;
	private TextView carName;

	private final int duration = 600;
	private Button backSelctedText;
	private LinearLayout backgroundSelect;
	private ScaleAnimation scale;

	private Button shareButton;
	private Button phoneButton;
	private Button menuButton;

	private Button upcolor;
	private TextView colorLine;
	private boolean isUp = false;
	private boolean isExpand = false;
	private TranslateAnimation anim;
	private LinearLayout selectColorLayout;
	private Button innerButton;
	private ColorSelectLinear linearColorSelect;
	private RelativeLayout background;
	private LinearLayout colorLinear;

	private boolean isShow = true;
	private AlphaAnimation alphaAnim;

	/**
	 * Re-enables a button after a delayed message: 1 is the interior button and 2 to 4 are the
	 * three backdrop choices, so repeated taps are ignored until the delay ends.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				innerButton.setClickable(true);
			} else if (msg.what == 2) {
				backgroundOne.setClickable(true);
			} else if (msg.what == 3) {
				backgroundTwo.setClickable(true);
			} else if (msg.what == 4) {
				backgroundThree.setClickable(true);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.panorama_outside);

		getWindowManager().getDefaultDisplay().getMetrics(display);

		init();

		setListener();

		// Starts the fade loop on the color toggle; the runnable reposts itself every second.
		handler.post(new alphaAnamation());
	}

	@Override
	protected void onDestroy() {
		// Drops the fade runnable and any pending re-enable messages so none run after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@SuppressLint("CutPasteId")
	private void init() {

		linearColorSelect = new ColorSelectLinear(PanoramaOtActivity.this);
		linearColorSelect.setListener(new BitmapOtChangeListener());
		// The color strip gets its list only when a path was passed in; getBitmapPath below falls
		// back to the shared path when it is null.
		if (bitmapPath != null) {
			linearColorSelect.setColorList(bitmapPath.getOuterColorList());
			linearColorSelect.setPanoramaBitmapPath(bitmapPath);
			linearColorSelect.addTextView();
		}
		background = (RelativeLayout) findViewById(R.id.relative);
		colorLinear = (LinearLayout) findViewById(R.id.outcolor_selected_item);
		backgroundSelect = (LinearLayout) findViewById(R.id.panaram_outsid_background_itmes);
		img_car = (FrameLayout) findViewById(R.id.imgview);

		carName = (TextView) findViewById(R.id.panaram_outsid_carname);
		backgroundOne = (TextView) findViewById(R.id.panaram_outsid_background_one);
		backgroundTwo = (TextView) findViewById(R.id.panaram_outsid_background_two);
		backgroundThree = (TextView) findViewById(R.id.panaram_outsid_background_three);

		shareButton = (Button) findViewById(R.id.panaram_outsid_share);
		phoneButton = (Button) findViewById(R.id.panaram_outsid_phone);
		innerButton = (Button) findViewById(R.id.panaram_outsid_inner);
		menuButton = (Button) findViewById(R.id.panaram_outsid_menu);

		upcolor = (Button) findViewById(R.id.up_selected_bar);
		colorLine = (TextView) findViewById(R.id.up_selected_line);
		selectColorLayout = (LinearLayout) findViewById(R.id.outcolor_selected_item);

		// Draws frame i (0 at start) as the first view of the car.
		img_car.setBackgroundDrawable(getDrawable(getBitmapPath()));

		backText = (Button) findViewById(R.id.panaram_outsid_back);
		backSelctedText = (Button) findViewById(R.id.panaram_outsid_background_selected);
		if (bitmapPath.getPackageName().equals("ShowPackage_550")) {
			carName.setText("荣威550 "
					+ bitmapPath.getOuterColorList().get(0).getColorName());
		}
		selectColorLayout.addView(linearColorSelect);
	}

	// 设置监听
	private void setListener() {
		img_car.setOnTouchListener(this);
		backText.setOnClickListener(this);
		backSelctedText.setOnClickListener(this);
		upcolor.setOnClickListener(this);
		backgroundOne.setOnClickListener(this);
		backgroundTwo.setOnClickListener(this);
		backgroundThree.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		innerButton.setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent events) {
		// Raw X is in screen coordinates, so the drag is measured the same way whatever the view's
		// offset.
		x = (int) events.getRawX();

		synchronized (touchLock) {
			switch (events.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new gesture resets the baseline so the first move doesn't jump by the distance
				// from the last gesture.
				xLast = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// 转盘动画
				moveBitmap();
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}
			// Returning true takes the gesture, which the view needs in order to keep getting MOVE
			// events after DOWN.
			return true;
		}
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.panaram_outsid_back:
			finish();
			break;
		case R.id.panaram_outsid_background_selected:
			if (!isExpand) {
				isExpand = true;

				// Scales only in X, from zero width to full width, so the backdrop list opens
				// sideways.
				scale = new ScaleAnimation(0, 1.0f, 1, 1.0f);
				scale.setDuration(duration);
				scale.setFillAfter(true);
				backgroundSelect.setVisibility(View.VISIBLE);
				backgroundSelect.setAnimation(scale);
			} else {
				isExpand = false;
				scale = new ScaleAnimation(1.0f, 0, 1, 1.0f);
				scale.setDuration(duration);
				scale.setFillAfter(true);
				backgroundSelect.setVisibility(View.GONE);
				backgroundSelect.setAnimation(scale);
			}
			break;
		case R.id.panaram_outsid_background_one:

			backgroundOne.setTextColor(getResources().getColor(
					R.color.title_font_text_color));
			backgroundTwo.setTextColor(getResources().getColor(
					R.color.black_context_text_color));
			backgroundThree.setTextColor(getResources().getColor(
					R.color.black_context_text_color));
			// Blocked for 2000 ms, then message 2 makes it clickable again; the other two
			// backdrops do the same with messages 3 and 4.
			backgroundOne.setClickable(false);
			handler.sendEmptyMessageDelayed(2, 2000);
			background.setBackground(new BitmapDrawable(BitmapUtil
					.getBitmapDrawable(getResources(),
							R.drawable.showroom_img_bgcloud2x)));
			break;
		case R.id.panaram_outsid_background_two:
			backgroundOne.setTextColor(getResources().getColor(
					R.color.black_context_text_color));
			backgroundTwo.setTextColor(getResources().getColor(
					R.color.title_font_text_color));
			backgroundThree.setTextColor(getResources().getColor(
					R.color.black_context_text_color));
			backgroundTwo.setClickable(false);
			handler.sendEmptyMessageDelayed(3, 2000);
			background.setBackground(new BitmapDrawable(BitmapUtil
					.getBitmapDrawable(getResources(),
							R.drawable.showroom_img_bgnight2x)));
			break;
		case R.id.panaram_outsid_background_three:
			backgroundOne.setTextColor(getResources().getColor(
					R.color.black_context_text_color));
			backgroundTwo.setTextColor(getResources().getColor(
					R.color.black_context_text_color));
			backgroundThree.setTextColor(getResources().getColor(
					R.color.title_font_text_color));
			backgroundThree.setClickable(false);
			handler.sendEmptyMessageDelayed(4, 2000);
			background.setBackground(new BitmapDrawable(BitmapUtil
					.getBitmapDrawable(getResources(),
							R.drawable.showroom_img_bgroad)));
			break;
		case R.id.panaram_outsid_phone:
			PhoneCallUtil.call(this, "4001234567");
			break;
		case R.id.panaram_outsid_share:
			showShareDialog();
			break;
		case R.id.panaram_outsid_menu:
			Intent menuIntent = new Intent(this, ParameterConfigActivity.class);
			startActivity(menuIntent);
			break;
		case R.id.panaram_outsid_inner:

			// The interior screen reads the same static path, so it must be set before the
			// activity starts.
			TorteLioActivity.bitmapPath = bitmapPath;
			Intent intent = new Intent(this, TorteLioActivity.class);
			startActivity(intent);
			innerButton.setClickable(false);
			// The interior button stays off for 3000 ms so a double tap doesn't open two screens.
			handler.sendEmptyMessageDelayed(1, 3000);
			break;
		case R.id.up_selected_bar:
			colorLinear.measure(0, View.MeasureSpec.EXACTLY);
			// The measured height is how far the color strip slides.
			int height = colorLinear.getMeasuredHeight();
			// isUp toggles on each tap: the first tap shows the strip sliding down by its height,
			// the next hides it and slides it back.
			if (!isUp) {
				isUp = true;
				colorLinear.setVisibility(View.VISIBLE);
				anim = new TranslateAnimation(0, 0, 0, height);
				anim.setDuration(1000);
				anim.setFillAfter(true);
				colorLinear.setVisibility(View.VISIBLE);
				colorLinear.startAnimation(anim);
				upcolor.setBackgroundResource(R.drawable.showroom_icon_arrow_normal);
				colorLine
						.setBackgroundResource(R.drawable.showroom_icon_line_normal);
			} else {
				isUp = false;
				colorLinear.setVisibility(View.VISIBLE);
				anim = new TranslateAnimation(0, 0, height, 0);
				anim.setDuration(1000);
				anim.setFillAfter(true);
				colorLinear.setVisibility(View.GONE);
				colorLinear.startAnimation(anim);
				upcolor.setBackgroundResource(R.drawable.showroom_icon_arrow_highlight);
				colorLine
						.setBackgroundResource(R.drawable.showroom_icon_line_highlight);
			}
			break;
		default:
			break;
		}
	}

	public void setBitmapType(String type) {
		bitmapPath.setOuterColorPath(type);
	}

	private String getBitmapPath() {
		if (bitmapPath == null) {
			bitmapPath = ConstanceUtil.bitmapPath;
		}
		// Builds "<outer color path>pic<i>.png"; for example i = 7 gives "<path>pic7.png".
		return new StringBuilder(String.valueOf(bitmapPath.getOuterColorPath()))
				.append("pic").append(i).append(".png").toString();
	}

	private void moveBitmap() {
		// Example: xLast = 300 and x = 270 give dx = -30, which is over 20, so i rises by 2.
		dx = x - xLast;
		int move = 1;
		if (Math.abs(dx) > 20){
			move = 2;
		}
		// Dragging left moves forward through the frames and dragging right moves back; dx of 0
		// leaves i as it is but still reloads the frame.
		if (dx < 0) {
			i += move;
		} else if (dx > 0) {
			i -= move;
		}
		// Each move event is measured from the one before it, not from the start of the gesture.
		xLast = x;
		// The old bitmap is recycled before the new one is decoded, so only one frame's pixels are
		// held at a time.
		freeBitmap();
		changeBitmap();
	}

	// 释放图片空间
	private void freeBitmap() {
		// The cast assumes the background was set by getDrawable and is a BitmapDrawable.
		BitmapDrawable oldDrable = (BitmapDrawable) img_car.getBackground();
		if (oldDrable != null && oldDrable.getBitmap() != null && !oldDrable.getBitmap().isRecycled()) {
			oldDrable.getBitmap().recycle();
		}
	}

	/**
	 * Fades the color toggle out and in, one second each, flipping isShow on each run and
	 * reposting itself until onDestroy clears the handler.
	 */
	class alphaAnamation implements Runnable {

		@Override
		public void run() {
			if (isShow) {
				isShow = false;

				alphaAnim = new AlphaAnimation(1, 0);
			} else {
				isShow = true;
				alphaAnim = new AlphaAnimation(0, 1);
			}

			alphaAnim.setDuration(1000);
			upcolor.setAnimation(alphaAnim);

			handler.postDelayed(this, 1000);
		}
	}

	// 切换图片
	public void changeBitmap() {
		// Wraps the index: any value above 35 resets to 0 and any value below 0 goes to 35. From
		// 35, a step of 2 gives 37 and then 0.
		if (i > CRAD_COUNT) {
			i = 0;
		}
		if (i < 0) {
			i = CRAD_COUNT;
		}
		img_car.setBackgroundDrawable(getDrawable(getBitmapPath()));
	}

	// 获取bitmap流
	private Drawable getDrawable(final String path) {
		BitmapDrawable bd = null;
		File file = new File(path);
		// A missing file gives null, so the view is left with no background.
		if (file.exists()) {
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			Bitmap bmp = null;

			try {
				fis = new FileInputStream(path);
				bis = new BufferedInputStream(fis);
				// Picks the sample size from the file's bounds before the real decode reads the
				// pixels.
				BitmapFactory.Options opts = setBitmapOption(path, 800, 480);
				bmp = BitmapFactory.decodeStream(bis, null, opts);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					bis.close();
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// If decoding threw, bmp is still null and the drawable wraps no bitmap.
			bd = new BitmapDrawable(bmp);
		}
		return bd;
	}

	class BitmapOtChangeListener implements ColorChangeListener {
		@SuppressLint("NewApi")
		@Override
		public void colorChange(ColorType colorType, List<TextView> mTextList) {
			// Switches the frame folder and reloads the same index, so the car keeps its angle in
			// the new color.
			bitmapPath.setOuterColorPath(colorType.getColorPackage());
			changeBitmap();

			carName.setText("荣威550 " + colorType.getColorName());
			for (TextView textView : mTextList) {
				// Each color button's tag holds its color package; the match gets selected.png
				// from that color's folder and the rest get normal.png.
				if (textView.getTag().equals(colorType.getColorPackage())) {
					textView.setBackgroundDrawable(getDrawable(bitmapPath
							.getOuterPath() + textView.getTag() + "/"
							+ "selected.png"));
				} else {
					textView.setBackgroundDrawable(getDrawable(bitmapPath
							.getOuterPath() + textView.getTag() + "/"
							+ "normal.png"));
				}
			}
		}

		@SuppressLint("NewApi")
		@Override
		public void colorButtonSetting(String colorType, TextView textView) {
			// Sets a color button's starting image from its color's folder.
			textView.setBackgroundDrawable(getDrawable(bitmapPath
					.getOuterPath() + colorType + "/" + "normal.png"));
		}
	}

	// 设置bitmap选项
	private BitmapFactory.Options setBitmapOption(final String file, int width,
			int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the image size into outWidth and outHeight; no pixels are
		// decoded.
		opts.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(file, opts);

		final int minSideLength = width;
		final int maxNumOfPixels = height;
		opts.inSampleSize = 1;
		opts.inDither = false;
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves frame memory.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;

		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 1;
		if (w != 0 && h != 0 && minSideLength != 0 && maxNumOfPixels != 0) {
			// Averages the width and height ratios with integer division: 1600x960 gives (2 + 2) /
			// 2 = 2, half size in each direction; 1024x600 gives (1 + 1) / 2 = 1. A frame smaller
			// than 800x480 gives 0, which BitmapFactory treats as 1.
			size = (w / minSideLength + h / maxNumOfPixels) / 2;
			opts.inSampleSize = size;
		}
		// Reset so the caller's decode with these options returns pixels, not just bounds.
		opts.inJustDecodeBounds = false;
		return opts;
	}
	
	
	/**
	 * Guards the touch handling in onTouch.
	 */
	private final Object touchLock = new Object();

	/**
	 * 弹出分享框
	 */
	private void showShareDialog() {
		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.logo_36_36, "分享正在后台运行...");
		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl跳转链接
		oks.setTitleUrl("http://share.example/app/");
		// imagePath是图片的本地路径
		String code = getBitmapPath();
		// Shares the frame on screen, using the same file path that is drawn.
		oks.setImagePath(code);
		// text是分享文本
		oks.setText("http://share.example/app/");
		// Coordinates are attached only when a location has been stored.
		if (Constants.currentLocation != null) {
			oks.setLongitude((float) Constants.currentLocation.longitude);
			oks.setLatitude((float) Constants.currentLocation.latitude);
		}
		oks.setUrl("http://share.example/app/");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://share.example/app/");

		// 启动分享GUI
		oks.setSilent(true);
		oks.show(this);
	}
}
