/*
 * Fetches a weather forecast for a latitude/longitude in the background and shows it on a
 * WeatherActivity. The constructor shows a progress dialog. doInBackground builds the location
 * request and keeps the raw reply in a field rather than returning it. onPostExecute, on the UI
 * thread, dismisses the dialog, checks the network and the result code, decodes the reply and
 * passes each day to setData by its position. setData fills the widgets for today or a following
 * day, picks today's background colors from the weather type code, and copies the shown values
 * into SharedPreferences.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.WeatherActivity;
import com.welreria.http.WeatherLocationHttp;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.MPCityWeather;
import com.welreria.telematics.adapter.entity.mp.MPCommonIndex;
import com.welreria.telematics.adapter.entity.mp.MPDayWeather;
import com.welreria.telematics.adapter.entity.mp.MP_LocWeatherInformationReq;
import com.welreria.telematics.adapter.entity.mp.MP_LocWeatherInformationResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.FileUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.PhotoUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.WeekComputerUtil;
import com.welreria.widgets.CustomDialog;

import java.util.Collection;
import java.util.Date;

/**
 * The Activity given to the constructor must really be a WeatherActivity: onPostExecute and
 * setData cast it to reach its public view fields, and any other type fails with a
 * ClassCastException.
 */
public class WeatherLocationAsync extends AsyncTask<String, Void, String> {

		private int type;
		private String city;
		private Activity activity;
		private WeatherLocationHttp http;
		/**
		 * This field is set by doInBackground and read by onPostExecute, which is how the reply
		 * crosses from the worker thread to the UI thread; the declared String result is always
		 * null.
		 */
		private OTARequest otaRequest;
		private CustomDialog dialog;
		/**
		 * Created once per task; AsyncTask allows a single execute, so it is never reused across
		 * requests.
		 */
		private MP_LocWeatherInformationReq req = new MP_LocWeatherInformationReq();
		private MP_LocWeatherInformationResp resq;
		private SharedPreferencesUtil sp;
		/**
		 * When true, a successful run also switches the screen from the city list to the weather
		 * detail view.
		 */
		private boolean isFromSelectCity = false;
		
		/**
		 * The dialog is shown as soon as the task is constructed, before execute is called, and
		 * stays up until onPostExecute dismisses it.
		 */
		public WeatherLocationAsync(Activity activity,  boolean isFromSelectCity){
			this.activity = activity;
			this.isFromSelectCity = isFromSelectCity;
			http = new WeatherLocationHttp(activity);
			sp = new SharedPreferencesUtil(activity);
			dialog = new CustomDialog(activity);
			dialog.show();
		}
		@Override
		protected String doInBackground(String... str) {
			
			// The parameters are read by position: latitude, longitude and city name. Fewer than
			// three values throw ArrayIndexOutOfBoundsException, and an unparsable coordinate
			// throws NumberFormatException from Double.valueOf.
			String lat = str[0];
			String lon = str[1];
			city = str[2];
			
			BasicPosition basicPosition = new BasicPosition();
			// Degrees are scaled to integer millionths and truncated toward zero, e.g. 39.9042116
			// becomes 39904211.
			basicPosition.setLatitude((int) (Double.valueOf(lat) * 1e6));
			basicPosition.setLongitude((int) (Double.valueOf(lon) * 1e6));
			req.setPoint(basicPosition);
			// Asks the server for three days of forecast.
			req.setDays(3);
			// The reply stays undecoded here; decoding and error checks happen later in
			// onPostExecute.
			otaRequest = http.weather(req);
			
			return null;
		}
		
		protected void onPostExecute(String result){
			
			// If the user cancelled the dialog (its cancel flag), the reply is dropped and no
			// views are touched.
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				if(dialog.cancel){
					return;
				}
			}
			
			((WeatherActivity)activity).city.setText(city);
			
			// Connectivity is checked only after the request has already run, so a bad network
			// shows a toast even when a reply arrived, and the reply is then ignored.
			if(!NetworkUtil.isGoodNetwork(activity)){
				Toast.makeText(activity,activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
			}else{			
			
				try {
					
					if(otaRequest != null){
						// Three outcomes: a result judged null by ErrorCodeUtil shows a
						// server-error toast and returns early, skipping the isFromSelectCity
						// switch; 0 means success; any other code shows the error layout.
						if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
							Toast.makeText(activity,activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
							return;
						}else if(otaRequest.getDispatcherBody().getResult() == 0){
							((WeatherActivity)activity).weather_layout.setVisibility(View.VISIBLE);
							((WeatherActivity)activity).weather_error_layout.setVisibility(View.GONE);
							// Decoding can throw AdapterException; the catch below swallows it,
							// leaving the views as they were and skipping the city-list switch.
							resq = http.decoder(otaRequest);	
							MPCityWeather cityWeather = resq.getCityWeather();
							Collection<MPDayWeather> dayWeathers = cityWeather.getDayWeathers();
							// The counter gives each day its position in the collection's
							// iteration order; setData treats 0 as today and 1 to 3 as following
							// days.
							int i = 0;
							for(MPDayWeather dayWeather : dayWeathers){
								setData(dayWeather, i);
								i++;
							}
						}else {
							((WeatherActivity)activity).weather_layout.setVisibility(View.GONE);
							((WeatherActivity)activity).weather_error_layout.setVisibility(View.VISIBLE);
						}						
					}else{
						((WeatherActivity)activity).weather_layout.setVisibility(View.GONE);
						((WeatherActivity)activity).weather_error_layout.setVisibility(View.VISIBLE);
					}
					// This is reached after a success, after a non-zero code and after a null
					// reply, but not after the early return for a null result or after an
					// AdapterException.
					if(isFromSelectCity){
						((WeatherActivity)activity).weatherDetail.setVisibility(View.VISIBLE);
						((WeatherActivity)activity).cityLayout.setVisibility(View.GONE);
					}
				} catch (AdapterException e) {
				}
			}
		}
		
		/**
		 * Needed for Date.getDay and Resources.getColor(int), both deprecated in their platforms.
		 */
		@SuppressWarnings("deprecation")
		private void  setData(MPDayWeather dayWeather, int index){
			// 天气类型代码
			String dayTypeCode = dayWeather.getDayTypeCode();
			// The type and wind fields are copied without a null check, so each must be present in
			// the reply.
			String dayTypeDesc = new String(dayWeather.getDayTypeDesc());
			String nightTypeCode = dayWeather.getNightTypeCode();
			String nightTypeDesc = new String(dayWeather.getNightTypeDesc());
			String windDirectionCode = dayWeather.getWindDirectionCode();
			String windDirection =  new String(dayWeather.getWindDirection());
			String nightWindDirectCode = dayWeather.getNightWindDirectCode();
			String nightWindDirect = new String(dayWeather.getNightWindDirect());
			String windLevelDesc = new String(dayWeather.getWindStrength());
			String weatherType = new String(dayWeather.getDayTypeCode());
			
			int highTemp = dayWeather.getHighTemp();
			int lowTemp = dayWeather.getLowTemp();
			// "---" is the placeholder shown when an index, or its description, is missing from
			// the reply.
			String trafficDesc = "---";
			MPCommonIndex traffic = dayWeather.getTrafficIndex();
			if(traffic != null && traffic.getDesc() != null){
				 trafficDesc = new String(traffic.getDesc());
			}
			
			String carWashDesc = "---";
			MPCommonIndex wash = dayWeather.getCarWashIndex();
			if(wash != null && wash.getDesc() != null){
				carWashDesc = new String(wash.getDesc());
			}
			
			String uvDesc = "---";
			MPCommonIndex uv = dayWeather.getUvIndex();
			if(null != uv && uv.getDesc() != null){
				uvDesc = new String(uv.getDesc());
			}
			String airPolutionDesc = "---";
			MPCommonIndex airPolution = dayWeather.getAirPolutionIndex();
			if(airPolution != null && airPolution.getDesc() != null){
				airPolutionDesc = new String(airPolution.getDesc());
			}
			String airConditionerDesc = "---";
			MPCommonIndex airCondition = dayWeather.getAirConditionerIndex();
			if(airCondition != null && airCondition.getDesc() != null){
				airConditionerDesc = new String(airCondition.getDesc());
			}
			String gettingColdDesc = "---";
			MPCommonIndex cold = dayWeather.getGettingColdIndex();
			if(cold != null && cold.getDesc() != null){
				gettingColdDesc = new String(cold.getDesc());
			}
			String wearingDesc = "---";
			MPCommonIndex wear = dayWeather.getWearingIndex();
			// The wearing index takes its detail text, not its description like the other indexes.
			if(wear != null && wear.getDetail() != null){
				wearingDesc = new String(wear.getDetail());
			}
			String comfortDesc = "---";
			MPCommonIndex comfort = dayWeather.getComfortIndex();
			if(comfort != null && comfort.getDesc() != null){
				comfortDesc = new String(comfort.getDesc());
			}
			String hangUpDesc = "---";
			MPCommonIndex hangUp = dayWeather.getHangUpIndex();
			if(hangUp != null && hangUp.getDesc() != null){
				hangUpDesc = new String(hangUp.getDesc());
			}
			
			// Only the weekday of the device clock is used; getDay returns 0 for Sunday to 6 for
			// Saturday.
			Date date = new Date();
			if(index == 0){
				((WeatherActivity)activity).todayDesc.setText(dayTypeDesc);
				((WeatherActivity)activity).todayPower.setText(lowTemp + "~" + highTemp + "°C");
				((WeatherActivity)activity).todayWeatherType.setImageBitmap(PhotoUtil.getWeatherType(activity, dayTypeCode));
				((WeatherActivity)activity).todayCar.setText("洗车指数 : " + carWashDesc);
				((WeatherActivity)activity).todayPollute.setText("污染指数 : " + airPolutionDesc);
				((WeatherActivity)activity).todayCondite.setText("空调指数 : " + airConditionerDesc);
				((WeatherActivity)activity).todayDress.setText("穿衣指数 : " + wearingDesc);
				
				// Today's values are stored under fixed keys, with the weather type code stored in
				// place of the bitmap, so they can be restored later.
				sp.putValue("todayDesc", dayTypeDesc);
				sp.putValue("todayPower", lowTemp + "~" + highTemp + "°C");
				sp.putValue("todayWeatherType", dayTypeCode);
				sp.putValue("todayCar", carWashDesc);
				sp.putValue("todayPollute", airPolutionDesc);
				sp.putValue("todayCondition", airConditionerDesc);
				sp.putValue("todayCondite", "");
				sp.putValue("todayDress", wearingDesc);
				
				// 按天气类型代码分组设置背景颜色
				if(dayTypeCode.equals("00")|| dayTypeCode.equals("01")){
					((WeatherActivity)activity).weatherTop.setBackgroundColor((activity.getApplication().getResources().getColor(R.color.weather_yellow_depth)));
					((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_yellow_best_light));
					((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.weather_yellow_depth));
					((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_yellow_light));
				}else if(dayTypeCode.equals("18")||
						dayTypeCode.equals("20")||
						dayTypeCode.equals("29")||
						dayTypeCode.equals("30")||
						dayTypeCode.equals("31")||
						dayTypeCode.equals("32")||
						dayTypeCode.equals("33")||
						dayTypeCode.equals("34")||
						dayTypeCode.equals("35")||
						dayTypeCode.equals("53")){
					((WeatherActivity)activity).weatherTop.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_black_depth));
					((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_black_best_light));
					((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_black_depth));
					((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_black_light));
				}else if(dayTypeCode.equals("02") ||
						dayTypeCode.equals("03") ||
						dayTypeCode.equals("04") ||
						dayTypeCode.equals("05") ||
						dayTypeCode.equals("06") ||
						dayTypeCode.equals("07") ||
						dayTypeCode.equals("08") ||
						dayTypeCode.equals("09") ||
						dayTypeCode.equals("10") ||
						dayTypeCode.equals("11") ||
						dayTypeCode.equals("12") ||
						dayTypeCode.equals("19") ||
						dayTypeCode.equals("21") ||
						dayTypeCode.equals("22") ||
						dayTypeCode.equals("23")||
						dayTypeCode.equals("24") ||
						dayTypeCode.equals("25")){
					((WeatherActivity)activity).weatherTop.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_blue_depth));
					((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_blue_best_light));
					((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_blue_depth));
					((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_blue_light));
				}else if(dayTypeCode.equals("13") ||
						dayTypeCode.equals("14") ||
						dayTypeCode.equals("15") ||
						dayTypeCode.equals("16") ||
						dayTypeCode.equals("17") ||
						dayTypeCode.equals("26") ||
						dayTypeCode.equals("27") ||
						dayTypeCode.equals("28")){
					((WeatherActivity)activity).weatherTop.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_purple_depth));
					((WeatherActivity)activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_purple_best_light));
					((WeatherActivity)activity).toDay.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_purple_depth));
					((WeatherActivity)activity).todayPollute.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_purple_light));
				}
			}else if(index == 1){
				((WeatherActivity)activity).oneTypeImage.setImageBitmap(PhotoUtil.getWeatherType(activity, dayTypeCode));
				((WeatherActivity)activity).oneDesc.setText(dayTypeDesc);
				((WeatherActivity)activity).onePower.setText(lowTemp + "~" + highTemp + "°C");
				((WeatherActivity)activity).oneWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 1));
				
				// Day one stores its code, description, temperature range and weekday name under
				// "one…" keys, matching the widgets just set.
				sp.putValue("oneTypeImage", dayTypeCode);
				sp.putValue("oneDesc", dayTypeDesc);
				sp.putValue("onePower", lowTemp + "~" + highTemp + "°C");
				// The offset is added to the weekday without wrapping, so getWeek can receive 7 to
				// 9; e.g. on a Saturday, 6 + 3 = 9 for day three.
				sp.putValue("oneWeek", WeekComputerUtil.getWeek(date.getDay() + 1));
				
			}else if(index == 2){
				((WeatherActivity)activity).twoTypeImage.setImageBitmap(PhotoUtil.getWeatherType(activity, dayTypeCode));
				((WeatherActivity)activity).twoDesc.setText(dayTypeDesc);
				((WeatherActivity)activity).twoPower.setText(lowTemp + "~" + highTemp + "°C");
				((WeatherActivity)activity).twoWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 2));
				
				sp.putValue("twoTypeImage", dayTypeCode);
				sp.putValue("twoDesc", dayTypeDesc);
				sp.putValue("twoPower", lowTemp + "~" + highTemp + "°C");
				sp.putValue("twoWeek", WeekComputerUtil.getWeek(date.getDay() + 2));
			}else if(index == 3){
				((WeatherActivity)activity).threeTypeImage.setImageBitmap(PhotoUtil.getWeatherType(activity, dayTypeCode));
				((WeatherActivity)activity).threeDesc.setText(dayTypeDesc);
				((WeatherActivity)activity).threePower.setText(lowTemp + "~" + highTemp + "°C");
				((WeatherActivity)activity).threeWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 3));
				
				sp.putValue("threeTypeImage", dayTypeCode);
				sp.putValue("threeDesc", dayTypeDesc);
				sp.putValue("threePower", lowTemp + "~" + highTemp + "°C");
				sp.putValue("threeWeek", WeekComputerUtil.getWeek(date.getDay() + 3));
			}
		}
		
		/**写入文件**/
		private void writeFile(String res){
			// Passes the text to FileUtil with the activity as context and the
			// ConstanceUtil.WEATHER target.
			FileUtil.writeFileSdcardFile(activity, res, ConstanceUtil.WEATHER);
		}
	}
