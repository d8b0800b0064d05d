/*
 * Fetches a three-day forecast for one city off the UI thread and shows it on a WeatherActivity
 * screen, also saving the shown values to shared preferences. The constructor shows a loading
 * dialog, doInBackground builds the request from the city code and name and keeps the raw reply in
 * a field, and onPostExecute reads that field back on the UI thread. onPostExecute dismisses the
 * dialog, saves the chosen city, checks the network and the reply's result code, decodes the
 * reply, and hands each day with its position to setData. setData turns the optional fields into
 * display strings, fills the slot for that position, and stores the same values under fixed keys.
 * The activity passed in is cast to WeatherActivity everywhere, so any other activity type fails
 * with a ClassCastException.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.welreria.R;
import com.welreria.WeatherActivity;
import com.welreria.http.WeatherCityHttp;
import com.welreria.telematics.adapter.entity.mp.MPCityCode;
import com.welreria.telematics.adapter.entity.mp.MPCityWeather;
import com.welreria.telematics.adapter.entity.mp.MPCommonIndex;
import com.welreria.telematics.adapter.entity.mp.MPDayWeather;
import com.welreria.telematics.adapter.entity.mp.MP_CityWeatherInformationReq;
import com.welreria.telematics.adapter.entity.mp.MP_CityWeatherInformationResp;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The String result type is unused: doInBackground returns null and the reply travels through the
 * otaRequest field instead.
 */
public class WeatherCityAsync extends AsyncTask<String, Void, String> {
    /**
     * Decoded form of otaRequest, set only when the result code is 0.
     */
    private MP_CityWeatherInformationResp resq; // 封装后
    private SharedPreferencesUtil sp;

    /**
     * Shown as soon as the task is built and dismissed in onPostExecute; its cancel flag lets a
     * user abort the screen update.
     */
    private CustomDialog dialog; // 加载动画
    private String city;
    /**
     * cityCode and city are written on the worker thread and read in onPostExecute; AsyncTask
     * makes the background writes visible to the UI thread.
     */
    private String cityCode; // 城市编码
    private int type;
    private Activity activity;
    /**
     * When true, onPostExecute also swaps the city list for the detail view after loading.
     */
    private boolean isFromSelectCity;
    private WeatherCityHttp http;
    private MP_CityWeatherInformationReq req;

    /**
     * Raw server reply; null means the call produced no reply, and onPostExecute then shows the
     * error layout.
     */
    private OTARequest otaRequest;

    /**
     * Must be called on the UI thread because it shows the dialog immediately, before execute is
     * called.
     */
    public WeatherCityAsync(Activity activity, boolean isFromSelectCity) {
        this.req = new MP_CityWeatherInformationReq();
        this.activity = activity;
        this.isFromSelectCity = isFromSelectCity;
        this.http = new WeatherCityHttp(activity);
        this.sp = new SharedPreferencesUtil(activity);

        this.dialog = new CustomDialog(activity);
        dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Expects at least two params, code first and name second; fewer throws
        // ArrayIndexOutOfBoundsException on the worker thread.
        cityCode = params[0];
        city = params[1];
        // 封装请求 城市编码 天数
        MPCityCode cc = new MPCityCode();
        cc.setCityCode(cityCode);
        List<MPCityCode> cityCodeList = new ArrayList<MPCityCode>();
        cityCodeList.add(cc);
        req.setCityCodeList(cityCodeList);
        // Asks for three days, so the usual reply fills positions 0 to 2 in setData.
        req.setDays(3); // 获取三天

        // Blocking network call; its result is stashed in a field because onPostExecute receives
        // the null returned below.
        otaRequest = http.weather(req);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        Integer resultCode;

        // Dismisses only while the activity is alive; if it is finishing, the cancel check is
        // skipped and the update below still runs.
        if (dialog != null && activity != null && !activity.isFinishing()) {
            dialog.dismiss();

            // 手动取消 请求数据
            if (dialog.cancel) {
                // Returning here skips the preference writes and all view changes, so a cancelled
                // load leaves the last saved city in place.
                return;
            }
        }

        // 1、保存选中的城市编码
        sp.putValue("city_code", cityCode);
        // The city is saved and the header set before the network check, so the choice sticks even
        // when the fetch fails below.
        sp.putValue("weather_city", city);
        ((WeatherActivity) activity).city.setText(city);// 设置头部城市名称

        // 2、解析数据 并设置 天气情况
        if (!NetworkUtil.isGoodNetwork(activity)) {
            // With a poor network only a toast is shown; the body and error layouts keep their
            // previous visibility.
            Toast.makeText(activity, activity.getString(R.string.network_excep), Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (otaRequest != null) {
                    // A result the helper reports as null ends the update with a server-error
                    // toast and leaves the views unchanged.
                    if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // Stored as Integer and unboxed in the comparison below.
                    resultCode = otaRequest.getDispatcherBody().getResult();

                    // Only 0 counts as success; any other code hides the body and shows the error
                    // layout.
                    if (resultCode == 0) {
                        ((WeatherActivity) activity).weather_body.setVisibility(View.VISIBLE);
                        ((WeatherActivity) activity).weather_error_layout.setVisibility(View.GONE);

                        // An AdapterException from decoding jumps straight to the catch below,
                        // which also skips the select-city view switch.
                        resq = http.decoder(otaRequest);

                        Collection<MPCityWeather> cityWeathers = resq.getCityWeatherList();

                        // The day index restarts at 0 for each city; with the single city code
                        // requested, three days map to positions 0, 1 and 2.
                        for(MPCityWeather cityWeather:cityWeathers){
                            Collection<MPDayWeather> dayWeathers = cityWeather.getDayWeathers();
                            // Position is taken from iteration order, so it relies on the
                            // collection yielding days in date order.
                            int index = 0;
                            for(MPDayWeather dayWeather: dayWeathers) {
                                setData(dayWeather,index);
                                index++;
                            }
                        }
                    } else {
                        ((WeatherActivity) activity).weather_body.setVisibility(View.INVISIBLE);
                        ((WeatherActivity) activity).weather_error_layout.setVisibility(View.VISIBLE);
                    }

                } else {
                    ((WeatherActivity) activity).weather_body.setVisibility(View.INVISIBLE);
                    ((WeatherActivity) activity).weather_error_layout.setVisibility(View.VISIBLE);
                }

                // 从 城市列表选择城市
                if (isFromSelectCity) {
                    ((WeatherActivity) activity).weatherDetail.setVisibility(View.VISIBLE);
                    ((WeatherActivity) activity).cityLayout.setVisibility(View.GONE);
                }

            } catch (AdapterException e) {
            }
        }
    }
    // 设置本地数据
    private void setData(MPDayWeather dayWeather, int index) {
        // Position 0 is today, which also sets the image, colors and four index texts; 1 to 3 are
        // later days with a week label. Other positions are ignored.
        String typeCode = dayWeather.getDayTypeCode();
        // Absent optional texts read as "".
        String typeDesc = text(dayWeather.getDayTypeDesc());
        String nightTypeCode = dayWeather.getNightTypeCode();
        String nightTypeDesc = text(dayWeather.getNightTypeDesc());
        String windDirectionCode = dayWeather.getWindDirectionCode();
        String windDirectionDesc = text(dayWeather.getWindDirection());

        String nightWindDirectionCode = dayWeather.getNightWindDirectCode();
        String nightWindDirectionDesc = text(dayWeather.getNightWindDirect());
        String windStrengthCode = dayWeather.getWindStrengthCode();
        String windStrengthDesc = text(dayWeather.getWindStrength());

        String nightWindStrengthCode = dayWeather.getNightWindStrengthCode();
        String nightWindStrengthDesc = new String(dayWeather.getDayTypeCode());

        // Both temperatures are joined as "min~max°C"; for a low of 12 and a high of 20 this gives
        // "12~20°C".
        int tempMax = dayWeather.getHighTemp();
        int tempMin = dayWeather.getLowTemp();
        // Each index text falls back to "---" when the index object or its text is missing, so the
        // labels never show null.
        String trafficDesc = "---";
        MPCommonIndex tf = dayWeather.getTrafficIndex();
        if (tf != null && tf.getDesc() != null) {
            trafficDesc = new String(tf.getDesc());
        }

        String carDesc = "---";
        MPCommonIndex cw = dayWeather.getCarWashIndex();
        if (cw != null && cw.getDesc() != null) {
            carDesc = new String(cw.getDesc());
        }

        String uvDesc = "---";
        MPCommonIndex ul = dayWeather.getUvIndex();
        if (ul != null && ul.getDesc() != null) {
            uvDesc = new String(ul.getDesc());
        }

        String poolluteDesc = "---";
        MPCommonIndex ap = dayWeather.getAirPolutionIndex();
        if (ap != null && ap.getDesc() != null) {
            poolluteDesc = new String(ap.getDesc());
        }

        String conditionDesc = "---";
        MPCommonIndex ai = dayWeather.getAirConditionerIndex();
        if (ai != null && ai.getDesc() != null) {
            conditionDesc = new String(ai.getDesc());
        }

        String coldDesc = "---";
        MPCommonIndex gc = dayWeather.getGettingColdIndex();
        if (gc != null && gc.getDesc() != null) {
            coldDesc = new String(gc.getDesc());
        }

        String dressDesc = "---";
        MPCommonIndex dc = dayWeather.getWearingIndex();
        // The wearing index uses its detail text, unlike the other indexes, which use desc.
        if (dc != null && dc.getDetail() != null) {
            dressDesc = new String(dc.getDetail());
        }

        String comfortDesc = "---";
        MPCommonIndex cf = dayWeather.getComfortIndex();
        if (cf != null && cf.getDesc() != null) {
            comfortDesc = new String(cf.getDesc());
        }

        String hangUpDesc = "---";
        MPCommonIndex hu = dayWeather.getHangUpIndex();
        if (hu != null && hu.getDesc() != null) {
            hangUpDesc = new String(hu.getDesc());
        }

        // Date.getDay gives the current weekday as 0 for Sunday through 6 for Saturday; later
        // slots add their offset to it.
        Date date = new Date();

        // 设置数据 当天
        if (index == 0) {
            // 设置数据到界面
            ((WeatherActivity) activity).todayDesc.setText(typeDesc);
            ((WeatherActivity) activity).todayPower.setText(tempMin + "~" + tempMax + "°C");
            ((WeatherActivity) activity).todayWeatherType.setImageBitmap(PhotoUtil.getWeatherType(activity, typeCode));
            ((WeatherActivity) activity).todayCar.setText("洗车指数 : " + carDesc);
            ((WeatherActivity) activity).todayPollute.setText("污染指数 : " + poolluteDesc);
            ((WeatherActivity) activity).todayCondite.setText("空调指数 : " + conditionDesc);
            ((WeatherActivity) activity).todayDress.setText("穿衣指数 : " + dressDesc);
            // 存入本地
            sp.putValue("todayDesc", typeDesc);
            sp.putValue("todayPower", tempMin + "~" + tempMax + "°C");
            // The weather code is stored instead of the bitmap, so the image is rebuilt from the
            // code through PhotoUtil.
            sp.putValue("todayWeatherType", typeCode);
            sp.putValue("todayCar", carDesc);
            sp.putValue("todayPollute", poolluteDesc);
            sp.putValue("todayCondition", conditionDesc);

            sp.putValue("todayCondite", "");
            // After storing, today's code picks one of four color groups for the header, index
            // area, today panel and pollution label; a code in no group leaves the colors
            // unchanged.
            sp.putValue("todayDress", dressDesc);

            // 设置背景
            if (typeCode.equals("00") || typeCode.equals("01")) {
                ((WeatherActivity) activity).weatherTop
                        .setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_yellow_depth));
                ((WeatherActivity) activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources()
                        .getColor(R.color.weather_yellow_best_light));
                ((WeatherActivity) activity).toDay
                        .setBackgroundColor(activity.getApplicationContext().getResources().getColor(R.color.weather_yellow_depth));
                ((WeatherActivity) activity).todayPollute
                        .setBackgroundColor(activity.getApplication().getResources().getColor(R.color.weather_yellow_light));
            } else if (typeCode.equals("18") || typeCode.equals("20") || typeCode.equals("29") || typeCode.equals("30")
                    || typeCode.equals("31") || typeCode.equals("32") || typeCode.equals("33") || typeCode.equals("34")
                    || typeCode.equals("35") || typeCode.equals("37")) {
                ((WeatherActivity) activity).weatherTop.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_black_depth));
                ((WeatherActivity) activity).weatherIndex.setBackgroundColor(activity.getApplication().getResources()
                        .getColor(R.color.weather_black_best_light));
                ((WeatherActivity) activity).toDay.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_black_depth));
                ((WeatherActivity) activity).todayPollute.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_black_light));
            } else if (typeCode.equals("02") || typeCode.equals("03") || typeCode.equals("04") || typeCode.equals("05")
                    || typeCode.equals("06") || typeCode.equals("07") || typeCode.equals("08") || typeCode.equals("09")
                    || typeCode.equals("10") || typeCode.equals("11") || typeCode.equals("12") || typeCode.equals("19")

                    || typeCode.equals("21") || typeCode.equals("22") || typeCode.equals("23") || typeCode.equals("24")
                    || typeCode.equals("25")) {
                ((WeatherActivity) activity).weatherTop.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_blue_depth));
                ((WeatherActivity) activity).weatherIndex.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_blue_best_light));
                ((WeatherActivity) activity).toDay.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_blue_depth));
                ((WeatherActivity) activity).todayPollute.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_blue_light));
            } else if (typeCode.equals("13") || typeCode.equals("14") || typeCode.equals("15") || typeCode.equals("16")
                    || typeCode.equals("17") || typeCode.equals("26") || typeCode.equals("27") || typeCode.equals("28")) {
                ((WeatherActivity) activity).weatherTop.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_purple_depth));
                ((WeatherActivity) activity).weatherIndex.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_purple_best_light));
                ((WeatherActivity) activity).toDay.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_purple_depth));
                ((WeatherActivity) activity).todayPollute.setBackgroundColor(
                        activity.getApplication().getResources().getColor(R.color.weather_purple_light));
            }
        } else if (index == 1) { // 设置数据 第二天
            ((WeatherActivity) activity).oneTypeImage.setImageBitmap(PhotoUtil.getFutreuWeatherType(activity, typeCode));
            ((WeatherActivity) activity).oneDesc.setText(typeDesc);
            ((WeatherActivity) activity).onePower.setText(tempMin + "~" + tempMax + "°C");
            ((WeatherActivity) activity).oneWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 1));
            // 存入本地
            sp.putValue("oneTypeImage", typeCode);
            // Keys prefixed "one" hold the second day; the weekday argument is today plus 1, so on
            // a Friday (5) it passes 6.
            sp.putValue("oneDesc", typeDesc);
            sp.putValue("onePower", tempMin + "~" + tempMax + "°C");
            sp.putValue("oneWeek", WeekComputerUtil.getWeek(date.getDay() + 1));
        } else if (index == 2) { // 第三天
            ((WeatherActivity) activity).twoTypeImage.setImageBitmap(PhotoUtil.getFutreuWeatherType(activity, typeCode));
            ((WeatherActivity) activity).twoDesc.setText(typeDesc);
            ((WeatherActivity) activity).twoPower.setText(tempMin + "~" + tempMax + "°C");
            ((WeatherActivity) activity).twoWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 2));
            // 存入本地
            sp.putValue("twoTypeImage", typeCode);
            // Keys prefixed "two" hold the third day; the argument is today plus 2 and reaches 8
            // on Saturday, and how larger values map depends on WeekComputerUtil.
            sp.putValue("twoDesc", typeDesc);
            sp.putValue("twoPower", tempMin + "~" + tempMax + "°C");
            sp.putValue("twoWeek", WeekComputerUtil.getWeek(date.getDay() + 2));
        } else if (index == 3) { // 第四天
            ((WeatherActivity) activity).threeTypeImage.setImageBitmap(PhotoUtil.getFutreuWeatherType(activity, typeCode));
            ((WeatherActivity) activity).threeDesc.setText(typeDesc);
            ((WeatherActivity) activity).threePower.setText(tempMin + "~" + tempMax + "°C");
            ((WeatherActivity) activity).threeWeek.setText(WeekComputerUtil.getWeek(date.getDay() + 3));
            // 存入本地
            sp.putValue("threeTypeImage", typeCode);
            // Keys prefixed "three" fill a fourth slot, reached only when a city's reply holds
            // more than three days.
            sp.putValue("threeDesc", typeDesc);
            sp.putValue("threePower", tempMin + "~" + tempMax + "°C");
            sp.putValue("threeWeek", WeekComputerUtil.getWeek(date.getDay() + 3));
        }
    }

    /**
     * Writes the given text through FileUtil to the file named by ConstanceUtil.WEATHER.
     */
    private void writeFile(String content) {
        FileUtil.writeFileSdcardFile(activity, content, ConstanceUtil.WEATHER);
    }



    /**
     * Decodes with the platform default charset and maps a missing field to an empty string, so
     * views show blank text instead of failing.
     */
    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes);
    }
}
