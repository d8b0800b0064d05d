/*
 * Shows a fuel-consumption ranking screen with week, month and year pages in a ViewPager, each
 * inflated from the same common layout. The three pages share one set of view fields, so
 * getCommonViews must rebind those fields to the page being shown before any setter, visibility or
 * height call touches them. Data for a period comes from FuelEcoRankingReqAsyncTask, which
 * receives this activity. The static GET_SUCCESS flags and the map cache let a revisited page be
 * redrawn from stored values without a new request. Four bars (owner, lowest, average, highest)
 * are drawn either by stepping their heights through the runnable and handler, or by setting final
 * heights at once and playing an enter animation, and their labels are shown only when that growth
 * ends.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.FuelEcoRankingReqAsyncTask;
import com.welreria.telematics.adapter.entity.mp.RankingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuelConsumptionActivity extends Activity implements View.OnClickListener {
	private Button back;
	private RelativeLayout title_layout;
	private TextView title;
	private RelativeLayout secondLayout;
	private TextView week;
	private TextView month;
	private TextView year;
	private TextView rangkingTextView;
	/**
	 * Period of the page currently shown; set in onCreate and onPageSelected and passed to
	 * showDataByType.
	 */
	RankingType.EnumType type=null;
	/**
	 * Static, so these flags are shared by every instance; initObtainStatus resets them and
	 * showDataByType reads them to choose cached data over a new request.
	 */
	public static boolean GET_SUCCESS_WEEK = false;//本周数据是否已获取
	public static boolean GET_SUCCESS_MONTH = false;//本月
	public static boolean GET_SUCCESS_YEAR = false;//一年
	//根据不同的时间段存储从服务器获取的数据
	public Map<RankingType.EnumType, Map<String, Object>> map;
	private LayoutInflater inflater;
	public LinearLayout fuel_consumption_week_layout;
	public LinearLayout fuel_consumption_month_layout;
	public LinearLayout fuel_consumption_year_layout;
	public LinearLayout nodata_layout; // 无数据显示页
	public LinearLayout data_layout;//有数据显示页面

	/**
	 * Final pixel heights for the four bars, restored from map in getObtainStoreData and applied
	 * by loadEnterAnimation.
	 */
	public int ownerHeight; // 车主高度
	public int lowestHeight; // 车型最低高度
	public int averageHeight; // 车型平均高度
	public int highestHeight; // 车型最高高度

	/**
	 * Step thresholds read by the handler: while count is below the value, each growth step adds
	 * the unit height plus one pixel.
	 */
	public int ownerMeasureError; // 车主
	public int lowestMeasureError; // 车型最低
	public int averageMeasureError; // 车型平均
	public int highestMeasureError; // 车型最高

	/**
	 * Pixels each bar grows per runnable step, sent to the handler as arg2.
	 */
	public int ownerUnitHeight; // 车主
	public int lowestUnitHeight; // 车型最低
	public int averageUnitHeight; // 车型平均
	public int highestUnitHeight; // 车型最高

	private LinearLayout chart_layout; // 表形布局装载
	private LinearLayout table_layout; // 表格布局
	private FrameLayout table_chart_farmelayout; // 表形和报表父布局
	private LinearLayout commonLayout; // 最外侧布局

	private TextView line_one;
	private TextView line_two;
	private TextView line_three;
	private TextView line_four;
	private TextView line_five;
	private TextView line_six;
	private TextView line_seven;
	private TextView line_eight;

	private TextView owner_text;
	private TextView lowest_text;
	private TextView average_text;
	private TextView highest_text;

	private TextView owner_size;
	private TextView lowest_size;
	private TextView average_size;
	private TextView highest_size;

	private LinearLayout ownerlayout;
	private LinearLayout lowestlayout;
	private LinearLayout averagelayout;
	private LinearLayout highestlayout;

	public  LinearLayout first_Layout;
	public  LinearLayout second_Layout;
	public  LinearLayout third_Layout;

	private TextView num_one_name;
	private TextView num_two_name;
	private TextView num_three_name;


	private LinearLayout lineOneLayout; // 表形中个人之上一行

	private TextView time_range; // "时间范围"-车型资源数
	private TextView content; // 本车型数据--->来源与所有车主数据

	private DisplayMetrics metrics;

	/**
	 * Number of growth steps taken so far; shared by the runnable and the handler and reset to 0
	 * before each page change or new request.
	 */
	private int count = 0;
	private ViewPager viewPager; // 产生滑动效果的控件
	private List<View> list;
	private int MAX_TIMES = 40; // 柱形增长动画的步数

	/**
	 * Value of one gridline on the chart scale, starting at 1; measureUnitSize sets it and
	 * getColumnUnitHeight divides by it, so the scale must be measured before bar heights are
	 * computed.
	 */
	private int RADIO = 1;
	/**
	 * Applies one growth step: arg1 picks the bar (1 owner, 2 lowest, 3 average, 4 highest,
	 * matching the set...Height methods) and arg2 is the pixels to add. The runnable runs on this
	 * same handler and increments count before sending, so each step's messages see count equal to
	 * the step number; with unit 7 and threshold 22, steps 1 to 21 add 8 and steps 22 to 40 add 7,
	 * 301 pixels in all.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg1) {
			case 1:
				if (count < ownerMeasureError) {
					msg.arg2++;
				}
				addLayoutParamsHeight(ownerlayout, msg.arg2);
				break;
			case 2:
				if (count < lowestMeasureError) {
					msg.arg2++;
				}
				addLayoutParamsHeight(lowestlayout, msg.arg2);
				break;
			case 3:
				if (count < averageMeasureError) {
					msg.arg2++;
				}
				addLayoutParamsHeight(averagelayout, msg.arg2);
				break;
			case 4:
				if (count < highestMeasureError) {
					msg.arg2++;
				}
				addLayoutParamsHeight(highestlayout, msg.arg2);
				break;
			}
		}

	};
	/**
	 * Drives the bar growth: each run increments count, sends one step for every bar and reposts
	 * itself, first with no delay and then 1 ms apart. The run at count 40 still reposts, so run
	 * 41 arrives, sends nothing and ends the chain. An exception before postDelayed also ends the
	 * chain, since nothing is reposted.
	 */
	public Runnable runnable = new Runnable() {

		public void run() {
			try {
				count++;
				if (count == 1) {
					setOwnerHeight(ownerUnitHeight);
					setLowestHeight(lowestUnitHeight);
					setAverageHeight(averageUnitHeight);
					setHighestHeight(highestUnitHeight);
					handler.postDelayed(this, 0);
				} else if (count <= MAX_TIMES) {
					setOwnerHeight(ownerUnitHeight);
					setLowestHeight(lowestUnitHeight);
					setAverageHeight(averageUnitHeight);
					setHighestHeight(highestUnitHeight);
					handler.postDelayed(this, 1);
				}
				// showViews runs directly here, while this last step's height messages are still
				// queued on the handler.
				if (count == MAX_TIMES) {
					showViews();
				}
			} catch (Exception e) {
			}
		}

	};

	/**
	 * Pages are the three views held in list; each view is its own key, so isViewFromObject
	 * compares identity and instantiateItem returns the view it adds.
	 */
	PagerAdapter adapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// The default PagerAdapter result reports every page as unchanged, so
			// notifyDataSetChanged does not rebuild pages.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position), 0);
			return list.get(position);
		}

	};

	

	/**
	 * Runs on every page change, whether from swiping or from a tab tap through MyOnClickListener.
	 * Fields are rebound to the new page first because invisibleViews, setZero and the later
	 * setters act on whichever page the fields point to. The bars then restart from zero and
	 * showDataByType either replays cached values or starts a request. Indexes 0, 1 and 2 follow
	 * the order used in setAdapter.
	 */
	public ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				getCommonViews(fuel_consumption_week_layout);
				changeWeekBackground();
				type=RankingType.EnumType.week;
				break;
			case 1:
				type=RankingType.EnumType.month;
				getCommonViews(fuel_consumption_month_layout);
				changeMonthBackground();
				break;
			case 2:
				type=RankingType.EnumType.year;
				getCommonViews(fuel_consumption_year_layout);
				changeYearBackground();
				break;
			}
			// Resetting count lets the next runnable run start a full growth sequence.
			count = 0;
			invisibleViews();
			setZero();
			showDataByType(type);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};


	/**
	 * Setup order matters: the inflater must exist before findViews inflates the pages, the week
	 * page must be bound before invisibleViews and setZero, and setAdapter needs the pages built
	 * by findViews. The first request is for the week page, which the pager shows first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.fuel_consumption_main_layout);
		((WelreriaApplication) getApplication()).addActivity(this);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Clears flags left by any earlier instance, since they are static, and starts an empty
		// cache.
		initObtainStatus();
		findViews();
		getCommonViews(fuel_consumption_week_layout);
		setListeners();
		setAdapter();
		changeWeekBackground();
		invisibleViews();
		setZero();
		type = RankingType.EnumType.week;
		FuelEcoRankingReqAsyncTask task = new FuelEcoRankingReqAsyncTask(this, type);
		task.execute(1,3);
		
		
	}

	// 初始化获取数据状态
	private void initObtainStatus() {
		FuelConsumptionActivity.GET_SUCCESS_WEEK = false;//本周数据是否已获取
		FuelConsumptionActivity.GET_SUCCESS_MONTH = false;//本月
		FuelConsumptionActivity.GET_SUCCESS_YEAR = false;//一年
		// Replacing the map drops every cached period, in step with the flags just cleared.
		map =new HashMap<RankingType.EnumType, Map<String, Object>>();
		
		
	}

	/**
	 * Binds the fixed header views and inflates three separate copies of the common layout with no
	 * parent; the ViewPager attaches them later through the adapter.
	 */
	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// one item
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		// two item
		secondLayout = (RelativeLayout) findViewById(R.id.title_second_layout);
		week = (TextView) findViewById(R.id.week);
		month = (TextView) findViewById(R.id.month);
		year = (TextView) findViewById(R.id.year);
		// three item
		rangkingTextView = (TextView) findViewById(R.id.rank);

		// 预加载三个页面
		fuel_consumption_week_layout = (LinearLayout) inflater.inflate(R.layout.fuel_consumption_common_layout, null);// 本周
		fuel_consumption_month_layout = (LinearLayout) inflater.inflate(R.layout.fuel_consumption_common_layout, null);// 本月
		fuel_consumption_year_layout = (LinearLayout) inflater.inflate(R.layout.fuel_consumption_common_layout, null);// 最近一年
	}

	/**
	 * Points every per-page field at views inside the given page. The parameter hides the
	 * commonLayout field, which is not assigned here. Any setter called before this writes into
	 * the previously bound page.
	 */
	private void getCommonViews(View commonLayout) {
		data_layout = (LinearLayout) commonLayout.findViewById(R.id.data_layout);
		nodata_layout = (LinearLayout) commonLayout.findViewById(R.id.nodata_layout);
		lineOneLayout = (LinearLayout) commonLayout.findViewById(R.id.lineOne_layout);
		table_chart_farmelayout = (FrameLayout) commonLayout.findViewById(R.id.table_chart_farmelayout);
		time_range = (TextView) commonLayout.findViewById(R.id.time_range);
		content = (TextView) commonLayout.findViewById(R.id.content);
		
		table_layout = (LinearLayout) commonLayout.findViewById(R.id.table_layout);
		chart_layout = (LinearLayout) commonLayout.findViewById(R.id.chart_layout);
		line_one = (TextView) commonLayout.findViewById(R.id.line_one);
		line_two = (TextView) commonLayout.findViewById(R.id.line_two);
		line_three = (TextView) commonLayout.findViewById(R.id.line_three);
		line_four = (TextView) commonLayout.findViewById(R.id.line_four);
		line_five = (TextView) commonLayout.findViewById(R.id.line_five);
		line_six = (TextView) commonLayout.findViewById(R.id.line_six);
		line_seven = (TextView) commonLayout.findViewById(R.id.line_seven);
		line_eight = (TextView) commonLayout.findViewById(R.id.line_eight);

		owner_text = (TextView) commonLayout.findViewById(R.id.owner_text);
		lowest_text = (TextView) commonLayout.findViewById(R.id.lowest_text);
		average_text = (TextView) commonLayout.findViewById(R.id.average_text);
		highest_text = (TextView) commonLayout.findViewById(R.id.highest_text);

		owner_size = (TextView) commonLayout.findViewById(R.id.owner_size);
		lowest_size = (TextView) commonLayout.findViewById(R.id.lowest_size);
		average_size = (TextView) commonLayout.findViewById(R.id.average_size);
		highest_size = (TextView) commonLayout.findViewById(R.id.highest_size);

		ownerlayout = (LinearLayout) commonLayout.findViewById(R.id.ownerlayout);
		lowestlayout = (LinearLayout) commonLayout.findViewById(R.id.lowestlayout);
		averagelayout = (LinearLayout) commonLayout.findViewById(R.id.averagelayout);
		highestlayout = (LinearLayout) commonLayout.findViewById(R.id.highestlayout);
		
		first_Layout = (LinearLayout) commonLayout.findViewById(R.id.first_layout);
		second_Layout = (LinearLayout) commonLayout.findViewById(R.id.second_layout);
		third_Layout = (LinearLayout) commonLayout.findViewById(R.id.third_layout);
		
		num_one_name = (TextView) commonLayout.findViewById(R.id.num_one_name);
		num_two_name = (TextView) commonLayout.findViewById(R.id.num_two_name);
		num_three_name = (TextView) commonLayout.findViewById(R.id.num_three_name);
	}

	/**
	 * Tabs only move the pager; the highlight, type and data changes all happen in changeListener.
	 */
	private void setListeners() {
		back.setOnClickListener(this);
		week.setOnClickListener(new MyOnClickListener(0));
		month.setOnClickListener(new MyOnClickListener(1));
		year.setOnClickListener(new MyOnClickListener(2));
		viewPager.setOnPageChangeListener(changeListener);
	}

	private void setAdapter() {
		list = new ArrayList<View>();
		list.add(fuel_consumption_week_layout);
		list.add(fuel_consumption_month_layout);
		list.add(fuel_consumption_year_layout);
		viewPager.setAdapter(adapter);
	}

	/**
	 * Selected state drives the tab background; each of these three methods leaves exactly one tab
	 * selected.
	 */
	public void changeWeekBackground() {
		week.setSelected(true);
		month.setSelected(false);
		year.setSelected(false);
	}

	public void changeMonthBackground() {
		month.setSelected(true);
		week.setSelected(false);
		year.setSelected(false);
	}

	public void changeYearBackground() {
		year.setSelected(true);
		month.setSelected(false);
		week.setSelected(false);
	}

	/**
	 * Labels stay hidden while bars grow and are revealed at the last growth step or when the
	 * enter animation ends.
	 */
	private void showViews() {
		owner_text.setVisibility(View.VISIBLE);
		lowest_text.setVisibility(View.VISIBLE);
		average_text.setVisibility(View.VISIBLE);
		highest_text.setVisibility(View.VISIBLE);

		owner_size.setVisibility(View.VISIBLE);
		lowest_size.setVisibility(View.VISIBLE);
		average_size.setVisibility(View.VISIBLE);
		highest_size.setVisibility(View.VISIBLE);
	}

	private void invisibleViews() {
		owner_text.setVisibility(View.GONE);
		lowest_text.setVisibility(View.GONE);
		average_text.setVisibility(View.GONE);
		highest_text.setVisibility(View.GONE);

		owner_size.setVisibility(View.GONE);
		lowest_size.setVisibility(View.GONE);
		average_size.setVisibility(View.GONE);
		highest_size.setVisibility(View.GONE);
	}

	/**
	 * Sets the base heights to 0 without requesting layout; addLayoutParamsHeight then accumulates
	 * growth onto this base, so skipping this would make bars grow from their previous height.
	 */
	private void setZero() {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ownerlayout.getLayoutParams();
		params.height = 0;
		params = (android.widget.LinearLayout.LayoutParams) lowestlayout.getLayoutParams();
		params.height = 0;
		params = (android.widget.LinearLayout.LayoutParams) averagelayout.getLayoutParams();
		params.height = 0;
		params = (android.widget.LinearLayout.LayoutParams) highestlayout.getLayoutParams();
		params.height = 0;
	}

	/**
	 * Adds rather than sets, so each handler step builds on the last; requestLayout makes the new
	 * height take effect.
	 */
	private void addLayoutParamsHeight(LinearLayout layout, int height) {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) layout.getLayoutParams();
		params.height += height;
		layout.requestLayout();
	}

	/**
	 * Sets the final height in one go, as loadEnterAnimation needs.
	 */
	private void setLayoutParamsHeight(LinearLayout layout, int height) {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) layout.getLayoutParams();
		params.height = height;
		layout.requestLayout();
	}

	/**
	 * Queues one growth step for the owner bar as arg1 1; the other three methods differ only in
	 * arg1.
	 */
	private void setOwnerHeight(int height) {
		Message message = Message.obtain();
		message.arg1 = 1;
		message.arg2 = height;
		handler.sendMessage(message);
	}

	private void setLowestHeight(int height) {
		Message message = Message.obtain();
		message.arg1 = 2;
		message.arg2 = height;
		handler.sendMessage(message);
	}

	private void setAverageHeight(int height) {
		Message message = Message.obtain();
		message.arg1 = 3;
		message.arg2 = height;
		handler.sendMessage(message);
	}

	private void setHighestHeight(int height) {
		Message message = Message.obtain();
		message.arg1 = 4;
		message.arg2 = height;
		handler.sendMessage(message);
	}

	/**
	 * The ranking text lives in the shared header rather than in a page, so getCommonViews does
	 * not rebind it.
	 */
	public void setRanking(CharSequence content) {
		rangkingTextView.setText(content);
	}

	public String getRanking() {
		return rangkingTextView.getText().toString();
	}

	public void setLowest(CharSequence content) {
		lowest_size.setText(content);
	}

	public void setOwner(CharSequence content) {
		owner_size.setText(content);
	}

	public void setAverage(CharSequence content) {
		average_size.setText(content);
	}

	public void setHighest(CharSequence content) {
		highest_size.setText(content);
	}

	public void setNumOne(CharSequence content) {
		num_one_name.setText(content);
	}

	public void setNumTwo(CharSequence content) {
		num_two_name.setText(content);
	}

	public void setNumThree(CharSequence content) {
		num_three_name.setText(content);
	}

	public void setTimeRange(CharSequence content) {
		time_range.setText(content);
	}

	public String getTimeRange() {
		return time_range.getText().toString();
	}

	/**
	 * Writes the contributor count and hides the line when fewer than 1000 people contributed; 999
	 * hides it and 1000 shows it.
	 */
	public void setContent(Long content) {
		this.content.setText(String.valueOf(content) + "人提供同车型百公里有效油耗数据");
		if (content < 1000) {
			this.content.setVisibility(View.GONE);
		} else {
			this.content.setVisibility(View.VISIBLE);
		}
	}

	public String getContent() {
		return content.getText().toString();
	}

	/**
	 * Chooses the gridline value so the largest figure sits below the seventh line. It starts at a
	 * sixth of the maximum, uses at least 1, and adds 1 when seven lines would not exceed the
	 * maximum. For 50, 50/6 is 8 and 56 > 50, so lines read 8 to 64; for 14, 2*7 equals 14, so it
	 * becomes 3 and lines read 3 to 24. For any non-negative maximum the result keeps RADIO * 7
	 * above it.
	 */
	public void measureUnitSize(int maxToBeCompare) {
		RADIO = maxToBeCompare / 6;
		if (RADIO == 0) {
			RADIO = 1;
		}
		if (RADIO * 7 <= maxToBeCompare) {
			RADIO += 1;
		}
		resetUnitSize(RADIO);
	}

	// 重新设置刻度值
	private void resetUnitSize(int size) {
		// line_eight is the lowest gridline and line_one the top, labelled size up to size * 8.
		line_eight.setText(String.valueOf(size));
		line_seven.setText(String.valueOf(size * 2));
		line_six.setText(String.valueOf(size * 3));
		line_five.setText(String.valueOf(size * 4));
		line_four.setText(String.valueOf(size * 5));
		line_three.setText(String.valueOf(size * 6));
		line_two.setText(String.valueOf(size * 7));
		line_one.setText(String.valueOf(size * 8));
	}

	/**
	 * Converts a value into pixels against the eight-line scale and splits it into MAX_TIMES
	 * steps. Returns the step size, the leftover plus 2 (or 0 when nothing is left), and the total
	 * height. For value 30, RADIO 5 and a 400-pixel table: 30/40 of 400 is 300, 300/40 is 7, and
	 * 40*7 falls 20 short, so it returns {7, 22, 300}. table_layout must already be laid out,
	 * since a height of 0 gives all zeros.
	 */
	public int[] getColumnUnitHeight(double height) {
		int[] heightList = new int[3];
		Log.i("layout....height", String.valueOf(table_layout.getHeight()));
		int maxcount = (int) Math.rint(height * 100 / (RADIO * 8 * 100) * table_layout.getHeight()); // 柱形的总高度
		// maxcount / MAX_TIMES divides two ints, so the step is truncated before rint sees it.
		int units = (int) Math.rint(maxcount / MAX_TIMES); // 分成MAX_TIMES份，每次移动的高度
		int offset; // MAX_TIMES份的高度和总的高度的差值
		// Takes the absolute gap; with a truncated step and a non-negative maxcount the product
		// never exceeds maxcount, so the else branch supplies it.
		if (MAX_TIMES * units - maxcount > 0) {
			offset = MAX_TIMES * units - maxcount;
		} else {
			offset = maxcount - MAX_TIMES * units;
		}
		heightList[0] = units;
		if (offset >= 1) { // =======将四舍五入损失掉的误差补回来========
			heightList[1] = offset + 2; // 考虑误差累积效应
		}
		heightList[2] = maxcount;
		return heightList;
	}

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	/**
	 * Only the back button is handled. finish only schedules the close, so the flags and cache are
	 * still reset afterwards and the next screen fetches every period afresh.
	 */
	@Override
	public void onClick(View v) {
		if (v == back) {
			this.finish();
			initObtainStatus();
		}
	}

	// 重新发消息
	public void postMessage(View layout, int type) {
		// Rebinds to the given page before the request, so later setter calls write into that
		// page.
		getCommonViews(layout);
		postMessage(type);
	}

	// 重新发消息
	private void postMessage(int type) {
		// Restarts the growth count, then passes the type as the first execute argument with the
		// constructor that takes no type, unlike showDataByType, which gives the type to the
		// constructor.
		count = 0;
		new FuelEcoRankingReqAsyncTask(this).execute(type,1,3);
	}
	//判断要展示的数据，是否已经获取了，如果已经获取直接展示，没有就去获取
	private void showDataByType(RankingType.EnumType type) {
		// Each period checks its own flag: if it is set, the stored values are replayed through
		// getObtainStoreData; otherwise a new task is started for that period.
		if(type==RankingType.EnumType.year){
			if (FuelConsumptionActivity.GET_SUCCESS_YEAR) {
				getObtainStoreData(type);
			} else {// 如果没有获取过数据则从服务器获取
				new FuelEcoRankingReqAsyncTask(this,type).execute(1,3);
			}
		}
		else if(type==RankingType.EnumType.month){
			if (FuelConsumptionActivity.GET_SUCCESS_MONTH) {
				getObtainStoreData(type);
			} else {// 如果没有获取过数据则从服务器获取
				new FuelEcoRankingReqAsyncTask(this,type).execute(1,3);
			}
		}
		else if(type==RankingType.EnumType.week){
			if (FuelConsumptionActivity.GET_SUCCESS_WEEK) {
				getObtainStoreData(type);
			} else {// 如果没有获取过数据则从服务器获取
				new FuelEcoRankingReqAsyncTask(this,type).execute(1,3);
			}
		}
	}
	//获取Map中存储的数据设置到类中
	private void getObtainStoreData(RankingType.EnumType type) {
		// With no entry for the type nothing is drawn. Otherwise heights, contributor count,
		// ranking and time range come from fixed keys and must have been stored as Integer, Long
		// and String to pass these casts.
		if(map.get(type)!=null){
			if (map.get(type)!=null) {
				ownerHeight = (Integer) map.get(type).get("ownerHeight");
				lowestHeight = (Integer) map.get(type).get("lowestHeight");
				averageHeight = (Integer) map.get(type).get("averageHeight");
				highestHeight = (Integer) map.get(type).get("highestHeight");
			} else {//没有数据则置高度为0
				ownerHeight = 0;
				lowestHeight = 0;
				averageHeight = 0;
				highestHeight = 0;
			}
			setContent((Long) map.get(type).get("content"));
			setRanking((String)map.get(type).get("ranking"));
			setTimeRange((String)map.get(type).get("timeRange"));
			loadEnterAnimation();
		}
	}

	/**
	 * Attached only to the lowest bar's animation, so the labels are shown once, when that
	 * animation ends.
	 */
	private Animation.AnimationListener animationEnterListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			showViews();
		}
	};

	/**
	 * Sets each bar straight to its final height, then plays the same enter animation on all four;
	 * unlike the runnable path, there is no stepwise growth.
	 */
	public void loadEnterAnimation() {
		setLayoutParamsHeight(ownerlayout, ownerHeight);
		setLayoutParamsHeight(lowestlayout, lowestHeight);
		setLayoutParamsHeight(averagelayout, averageHeight);
		setLayoutParamsHeight(highestlayout, highestHeight);

		// Each bar gets its own Animation instance from the same resource, and only this first one
		// carries the listener.
		Animation lowestenterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fuel_consu_enter);
		lowestenterAnimation.setAnimationListener(animationEnterListener);
		lowestlayout.startAnimation(lowestenterAnimation);

		Animation ownerenterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fuel_consu_enter);
		ownerlayout.startAnimation(ownerenterAnimation);

		Animation averageenterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fuel_consu_enter);
		averagelayout.startAnimation(averageenterAnimation);

		Animation highestenterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fuel_consu_enter);
		highestlayout.startAnimation(highestenterAnimation);
	}

}
