/*
 * Shows a full-screen launch image and, 2.5 seconds later, either opens the home screen or, on
 * first launch, swaps in a four-page ViewPager guide. onCreate reads the "isFirst" preference; a
 * false value builds the guide pages and at once stores true, so later launches skip the guide.
 * The delayed message is handled by the handler, which branches on the isFirst field. The last
 * guide page holds a button that opens HomePageActivity and closes this screen. All loaded bitmaps
 * are recycled in onDestroy.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.util.BitmapUtil;
import com.welreria.util.SharedPreferencesUtil;

import java.util.ArrayList;

public class GuideActivity extends Activity {
	/**
	 * True only on the launch that builds the guide; the handler uses it to choose between showing
	 * the pages and jumping to the home screen.
	 */
	private boolean isFirst;
	private ImageView imageView;
	private Bitmap bitmap, oneBitmap, twoBitmap, threeBitmap, fourBitmap;
	private SharedPreferencesUtil sharedUtil;
	ArrayList<View> pageViews;
	private ViewPager viewPager;
	private ViewGroup main;
	private LinearLayout oneLayout, twoLayout, threeLayout;
	private RelativeLayout fourlayout;
	private ImageView oneImage, twoImage, threeImage, fourImage;
	/**
	 * Created as a field, so it is bound to the thread that builds the activity, the UI thread,
	 * and its messages run there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 is the delayed one sent at the end of onCreate.
			if (msg.what == 1) {
				if (!isFirst) {
					jumpLauncher();
				} else {
					changeView();
				}
			} else if (msg.what == 2) {
				jumpLauncher();
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		bitmap = getBitmap(R.drawable.launcher_image);
		imageView.setImageBitmap(bitmap);
		setContentView(imageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));
		sharedUtil = new SharedPreferencesUtil(GuideActivity.this);
		// The stored value is true after any earlier run of the branch below; a false reading
		// leads into that branch.
		boolean isFirstOpen = sharedUtil.getBooleanValue("isFirst");
		if (!isFirstOpen) {
			// Written before the guide is shown, so a launch that closes early still counts as
			// seen.
			sharedUtil.putValue("isFirst", true);
			isFirst = true;
			oneBitmap = getBitmap(R.drawable.guide_1);
			twoBitmap = getBitmap(R.drawable.guide_2);
			threeBitmap = getBitmap(R.drawable.guide_3);
			fourBitmap = getBitmap(R.drawable.guide_4);
			LayoutInflater inflater = getLayoutInflater();
			oneLayout = (LinearLayout) inflater.inflate(R.layout.guide_item_one, null);
			twoLayout = (LinearLayout) inflater.inflate(R.layout.guide_item_two, null);
			threeLayout = (LinearLayout) inflater.inflate(R.layout.guide_itme_three, null);
			fourlayout = (RelativeLayout) inflater.inflate(R.layout.guide_item_four, null);
			oneImage = (ImageView) oneLayout.findViewById(R.id.one_image);
			twoImage = (ImageView) twoLayout.findViewById(R.id.two_image);
			threeImage = (ImageView) threeLayout.findViewById(R.id.three_image);
			fourImage = (ImageView) fourlayout.findViewById(R.id.four_image);
			oneImage.setScaleType(ImageView.ScaleType.FIT_XY);
			twoImage.setScaleType(ImageView.ScaleType.FIT_XY);
			threeImage.setScaleType(ImageView.ScaleType.FIT_XY);
			fourImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// The order of the adds sets the page order. The fourth page gets its button listener
			// before it is added.
			pageViews = new ArrayList<View>();
			pageViews.add(oneLayout);
			pageViews.add(twoLayout);
			pageViews.add(threeLayout);
			
			TextView button = (TextView) fourlayout.findViewById(R.id.jump_activity_home_button);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(GuideActivity.this, HomePageActivity.class);
					startActivity(it);
					GuideActivity.this.finish();
				}
			});
			
			pageViews.add(fourlayout);
			// Built now but only displayed when changeView runs from the handler.
			main = (ViewGroup) inflater.inflate(R.layout.activity_guide, null);
			viewPager = (ViewPager) main.findViewById(R.id.guidePages);
			viewPager.setAdapter(new GuidePageAdapter());
			oneImage.setImageBitmap(oneBitmap);
			twoImage.setImageBitmap(twoBitmap);
			threeImage.setImageBitmap(threeBitmap);
			fourImage.setImageBitmap(fourBitmap);
		} else {
			isFirst = false;
		}
		// Both paths wait 2500 ms on the launch image before the handler acts.
		handler.sendEmptyMessageDelayed(1, 2500);
	}

	private void changeView() {
		setContentView(main);
	}

	class GuidePageAdapter extends PagerAdapter {
		// 获得size
		public int getCount() {
			return pageViews.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return arg0 == arg1;
		}

		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		// 删除一个view
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));

		}

		public void startUpdate(View arg0) {
		}

		// 添加一个view
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1));
			// The same view added to the pager serves as the key that isViewFromObject compares.
			return pageViews.get(arg1);
		}

		public void finishUpdate(View arg0) {
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		public Parcelable saveState() {
			// No pager state is saved.
			return null;
		}

	}

	private void jumpLauncher() {
		Intent it = new Intent(this, HomePageActivity.class);
		startActivity(it);
		// Finishing removes this screen from the back stack, so Back from the home screen does not
		// return to it.
		finish();
	}

	private Bitmap getBitmap(int drawableId) {
		Bitmap bitmap = BitmapUtil.getBitmapDrawable(getResources(), drawableId);
		return bitmap;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guide bitmaps are loaded only on first launch, so each one needs its own null check.
		if (bitmap != null) {
			bitmap.recycle();
		}
		if (oneBitmap != null) {
			oneBitmap.recycle();
		}
		if (twoBitmap != null) {
			twoBitmap.recycle();
		}
		if (threeBitmap != null) {
			threeBitmap.recycle();
		}
		if (fourBitmap != null) {
			fourBitmap.recycle();
		}
	}
}
