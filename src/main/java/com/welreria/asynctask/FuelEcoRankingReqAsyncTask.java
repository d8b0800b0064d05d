/*
 * Fetches one page of the fuel-economy ranking for a week, month or year and pushes the result
 * into FuelConsumptionActivity; every UI step casts the activity to that class, so the activity
 * passed in must be one. doInBackground only builds the request from the start and end numbers and
 * performs the call. onPostExecute runs on the UI thread: it checks the network and the result
 * code and copies the response into fields. It then runs setValues, setRanking, showIncrease and
 * showLayout in that order. The order matters because setValues sets the period label that
 * setRanking uses, and putDatToMap reads back the ranking text and time range those two wrote.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welreria.FuelConsumptionActivity;
import com.welreria.R;
import com.welreria.http.FuelConsumptionRankingHttp;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingReq;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RankingType;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.entity.mp.UserRankingInfo;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FuelEcoRankingReqAsyncTask  extends AsyncTask <Integer, Void, String>{
	protected static final String TAG = FuelEcoRankingReqAsyncTask.class.getSimpleName();
	private MP_FuelEconomyRankingResp resp;
	private MP_FuelEconomyRankingReq req;
	private OTARequest otaRequest;
	private Date startDate = null;
	private Date endDate = null;
	/**
	 * Fuel figures are kept as integers equal to 100 times the litre value shown, so getRintValue
	 * turns 845 into 8.4L. They stay 0 when no successful response arrived.
	 */
	private int lowest = 0;
	private int highest = 0;
	private int average = 0;
	private int owner = 0;
	/**
	 * Period label used in the ranking title. setMark replaces it from type, and it keeps this
	 * week label when type is null.
	 */
	private String mark = "周";
	private List<String> nickNames;
	private Collection<UserRankingInfo> collection;
	/**
	 * Total entries reported by the server. showLayout shows the no-data layout when it is 0,
	 * which is also its value when no successful response arrived.
	 */
	private Long totalNum = 0L;
	/**
	 * The user's own place. It stays null when the response has no user ranking info, which makes
	 * setRanking use its fallback text.
	 */
	private Long ranking;
	private CustomDialog dialog;
	private RankingType.EnumType type;
	private Activity activity;
	private FuelConsumptionRankingHttp rankingHttp;
	
	
    /**
     * Leaves type null, so the request carries a null ranking type, setMark keeps the week label
     * and no success flag is set on the activity.
     */
    public FuelEcoRankingReqAsyncTask(Activity activity) {
    	this.activity = activity;
    	req = new MP_FuelEconomyRankingReq();
    	dialog = new CustomDialog(activity);
    }
	
    public FuelEcoRankingReqAsyncTask(Activity activity, RankingType.EnumType type) {
    	this.activity = activity;
    	this.type = type;
    	req = new MP_FuelEconomyRankingReq();
    	dialog = new CustomDialog(activity);
    }
    
    /**
     * Shows the wait dialog on the UI thread before the request starts; onPostExecute dismisses
     * it.
     */
    protected void onPreExecute() {
    		super.onPreExecute();
    		dialog.show();
	}
  	
    private void setMark() {
    	if(type == RankingType.EnumType.year) {
    		mark = "年";
    	}else if(type == RankingType.EnumType.month) {
    		mark = "月";
    	}else if(type == RankingType.EnumType.week) {
    		mark = "周";
    	}	
	}

	@Override
	protected String doInBackground(Integer... params) {
		String s;
		try {
			RankingType rankingType = new RankingType();
			rankingType.setValue(type);
			
			StartEndNumber startEndNumber = new StartEndNumber();
			startEndNumber.setStartNumber(params[0].longValue());
			startEndNumber.setEndNumber(params[1].longValue());
			
			req.setRankingType(rankingType);
			req.setStartEndNumber(startEndNumber);
		
			rankingHttp = new FuelConsumptionRankingHttp(activity);
			otaRequest = rankingHttp.fuelRankingOtaRequest(req);	
			s = "";
		} catch (Exception e) {
			 Log.e(TAG, "Exception", e);
			 s = null;
		}
		 
		return s;
	}
	
	
	@Override
	protected void onPostExecute(String s) {
		
		// Dismisses only while the activity is alive and the dialog is still showing.
		if (activity!= null && !activity.isFinishing() && dialog.isShowing()) {
			 dialog.dismiss();
		}
		
		// When the dialog's cancel flag is set, all result handling and UI updates are skipped.
		if (!dialog.cancel) {
			try {
				// A bad network and a null result code both return before the UI refresh at the
				// end, so the screen keeps what it showed before.
				if (!NetworkUtil.isGoodNetwork(activity)) {
					Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
		    		return;
		    	}
				
		    	if (otaRequest != null) {		     
		    		if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
		    			Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		    			return ;
		    		}
		            // Result 0 is success; any other code is handed to CancelUtil.result together
		            // with the request.
		            if (otaRequest.getDispatcherBody().getResult() == 0) {
		            	resp = rankingHttp.decoder(otaRequest);
		            	average = resp.getAverageFuelConsumption();
		            	highest = resp.getMaxFuelConsumption();
		            	lowest = resp.getMinFuelConsumption();
		            	// The response gives times in seconds while Date takes milliseconds, hence
		            	// the factor 1000.
		            	startDate = new Date(resp.getBeginDate().getSeconds().longValue()*1000L);
		            	endDate = new Date(resp.getEndDate().getSeconds().longValue()*1000L);
		            	totalNum = resp.getTotalNumber();
		            	// Without user info, owner stays 0 and ranking stays null.
		            	if (resp.getUserRankingInfo() != null) {
		            		owner = resp.getUserRankingInfo().getFuelConsumption();
		            		ranking = resp.getUserRankingInfo().getRanking();
		            	}
		            	collection = resp.getOtherUsersRankingInfo();
		    			// Marks this ranking type as loaded on the activity, and only after a
		    			// successful decode.
		    			setObtainStatusByRankingType();
		            }else{
		            	if (activity != null) {
		            		CancelUtil.result(activity, otaRequest);
		            	}
		            }
		    }else{
		    	if (activity != null) {
			    	Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
		    	}
		    }
		    
	        } catch (AdapterException e) {
	            Log.e(TAG, "AdapterException", e);
	            Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
	        }
			// Reached for success, server error codes, a null request and a caught
			// AdapterException alike; with no data the zero defaults are drawn.
			setValues();
			setRanking();
			showIncrease();
			showLayout();
		}
    }
	
	private void showLayout() {
		if (totalNum == 0 || totalNum.equals(0)) {
			showNoDataLayout();
		}else {
			showHaveDataLayout();
		}
	}
	
	private void showNoDataLayout(){
		((FuelConsumptionActivity) activity).data_layout.setVisibility(View.GONE);
		((FuelConsumptionActivity) activity).nodata_layout.setVisibility(View.VISIBLE);
	}
	
	private void showHaveDataLayout(){
		((FuelConsumptionActivity) activity).data_layout.setVisibility(View.VISIBLE);
		((FuelConsumptionActivity) activity).nodata_layout.setVisibility(View.GONE);
	}

	private void setObtainStatusByRankingType() {
		if (type == RankingType.EnumType.year) {
			((FuelConsumptionActivity) activity).GET_SUCCESS_YEAR = true;
		}else if(type == RankingType.EnumType.month) {
			((FuelConsumptionActivity) activity).GET_SUCCESS_MONTH = true;
		}else if(type == RankingType.EnumType.week) {
			((FuelConsumptionActivity) activity).GET_SUCCESS_WEEK = true;
		}

	}

	/**
	 * The title combines the period label with either the user's place or the fallback text used
	 * when ranking is null.
	 */
	private void setRanking() {
		String txt_ranking = "无油耗";
    	if(ranking != null && !String.valueOf(ranking).equals("null")) {
    		txt_ranking = "第"+ranking+"位";
    	}
    	
    	
    	((FuelConsumptionActivity) activity).setRanking(
    			"油耗"+mark+"排行"+"  "+txt_ranking.trim());
	}

	/**
	 * Pushes the formatted figures, total, date range and top nicknames to the activity. It calls
	 * setMark first so the label is current for setRanking, which runs next.
	 */
	private void setValues() {
		
		setMark();
		
		((FuelConsumptionActivity) activity).measureUnitSize((int) Math.round((highest/100.0)));
		Log.i("highest ========== ",highest+"");

		((FuelConsumptionActivity) activity).setAverage(String.valueOf(
				getRintValue(average)+"")+"L"
				);
		((FuelConsumptionActivity) activity).setOwner(String.valueOf(
				getRintValue(owner)+"")+"L"
				);
		((FuelConsumptionActivity) activity).setLowest(String.valueOf(
				getRintValue(lowest)+"")+"L"
				);
		((FuelConsumptionActivity) activity).setHighest(String.valueOf(
				getRintValue(highest)+"")+"L"
				);
		((FuelConsumptionActivity) activity).setContent(
				totalNum
				);
		
		
		String st = "";
		String et = "";
		
		
		// Dates print as year-month-day. A missing date prints as an empty string, so the range
		// still shows its separator.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		st = startDate == null ? "" : simpleDateFormat
				.format(startDate);
		et = endDate == null ? "" : simpleDateFormat
				.format(endDate);
		
		((FuelConsumptionActivity) activity).setTimeRange(
				st+"至"+et
				);
		
		// Rebuilt on each call from the other users' entries, in the order the collection
		// iterates.
		nickNames = new ArrayList<String>();
		if(collection!=null){
			Iterator<UserRankingInfo> iterator = collection.iterator();
			while(iterator.hasNext()){
				UserRankingInfo dataType = iterator.next();
				String s = new String(dataType.getNikname()); 
				nickNames.add(s);
			}
		}
		
		// Only lists of one to three names fill the podium rows and hide the rows left empty; an
		// empty list or more than three names changes nothing here.
		if (nickNames.size() != 0) {	
			if (nickNames.size() == 1) {
				((FuelConsumptionActivity) activity).setNumOne(getName(nickNames.get(0)));
				((FuelConsumptionActivity) activity).second_Layout.setVisibility(View.GONE);
				((FuelConsumptionActivity) activity).third_Layout.setVisibility(View.GONE);
			}else if(nickNames.size() == 2) {
				((FuelConsumptionActivity) activity).setNumOne(getName(nickNames.get(0)));
				((FuelConsumptionActivity) activity).setNumTwo(getName(nickNames.get(1)));
				((FuelConsumptionActivity) activity).third_Layout.setVisibility(View.GONE);
			}else if(nickNames.size() == 3) {
				((FuelConsumptionActivity) activity).setNumOne(getName(nickNames.get(0)));
				((FuelConsumptionActivity) activity).setNumTwo(getName(nickNames.get(1)));
				((FuelConsumptionActivity) activity).setNumThree(getName(nickNames.get(2)));
			}
		}	
	}
	
	
	
	/**
	 * Keeps the part before the first '@', so "abc@x" gives "abc"; null yields a dash placeholder.
	 */
	private String getName(String s) {
		String lastName = " - - - ";
		if (s != null) {
			lastName = s.split("@")[0];
		}		
		return lastName;
	}
	
	/**
	 * Asks the activity for bar geometry for each of the four figures. Indexes 0 and 1 of the
	 * returned array come from the value divided by 100 with integer division (845 becomes 8), and
	 * index 2 from the one-decimal value (845 becomes 8.4). The heights are then cached per period
	 * and the entry animation starts.
	 */
	private void showIncrease() {
		((FuelConsumptionActivity) activity).ownerUnitHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(owner/100)[0];
		((FuelConsumptionActivity) activity).lowestUnitHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(lowest/100)[0];
		((FuelConsumptionActivity) activity).averageUnitHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(average/100)[0];
		((FuelConsumptionActivity) activity).highestUnitHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(highest/100)[0];
		
		((FuelConsumptionActivity) activity).ownerMeasureError = ((FuelConsumptionActivity) activity).getColumnUnitHeight(owner/100)[1];
		((FuelConsumptionActivity) activity).lowestMeasureError = ((FuelConsumptionActivity) activity).getColumnUnitHeight(lowest/100)[1];
		((FuelConsumptionActivity) activity).averageMeasureError = ((FuelConsumptionActivity) activity).getColumnUnitHeight(average/100)[1];
		((FuelConsumptionActivity) activity).highestMeasureError = ((FuelConsumptionActivity) activity).getColumnUnitHeight(highest/100)[1];
		
		((FuelConsumptionActivity) activity).ownerHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(getRintValue(owner))[2];
		((FuelConsumptionActivity) activity).lowestHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(getRintValue(lowest))[2];
		((FuelConsumptionActivity) activity).averageHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(getRintValue(average))[2];
		((FuelConsumptionActivity) activity).highestHeight = ((FuelConsumptionActivity) activity).getColumnUnitHeight(getRintValue(highest))[2];
		
		// Must run after setValues and setRanking, because the map reads the ranking text and time
		// range they set.
		putDatToMap(((FuelConsumptionActivity) activity).ownerHeight,
			   ((FuelConsumptionActivity) activity).lowestHeight,
			   ((FuelConsumptionActivity) activity).averageHeight,
			   ((FuelConsumptionActivity) activity).highestHeight,
			   type);
		
		((FuelConsumptionActivity) activity).loadEnterAnimation();
	}

	/**
	 * Caches the bar heights, ranking text, time range and total under the ranking type in the
	 * activity's map, replacing any earlier entry for that type.
	 */
	private void putDatToMap(int ownerHeight,
			int lowestHeight, int averageHeight, int highestHeight, RankingType.EnumType type) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ownerHeight", ownerHeight);
		map.put("lowestHeight", lowestHeight);
		map.put("averageHeight", averageHeight);
		map.put("highestHeight", highestHeight);
		
		map.put("ranking", ((FuelConsumptionActivity) activity).getRanking());
		map.put("timeRange", ((FuelConsumptionActivity) activity).getTimeRange());
		map.put("content", totalNum);
		
		((FuelConsumptionActivity) activity).map.put(type, map);
	
	}
	
	/**
	 * Divides by 100 to one decimal place with half-even rounding: 845 gives 8.45, which rounds to
	 * 8.4, while 855 gives 8.55, which rounds to 8.6. Building the BigDecimal from the string form
	 * keeps the division exact before rounding.
	 */
	private double getRintValue(int value) {
		BigDecimal b1 = new BigDecimal(Double.toString(value));
		BigDecimal b2 = new BigDecimal("100");
		return b1.divide(b2, 1,BigDecimal.ROUND_HALF_EVEN).doubleValue();
	}

}
