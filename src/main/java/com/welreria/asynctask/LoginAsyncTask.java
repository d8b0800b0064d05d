/*
 * Runs a login request off the UI thread, then applies the server's answer on the UI thread. It
 * stores the uid, token and chosen password in shared preferences and in ConstanceUtil, then
 * either binds a lone supported car directly or shows a car selector dialog. Control flows
 * doInBackground → onPostExecute → selectCar or showPopSelector. In the selector, the swipe
 * listener writes the shared vin field that selectCar later reads. The bundle carries ISLOGIN and
 * ISBIND flags back to the calling activity, filterList is static and shared by all instances, and
 * each constructor replaces the public static pathList.
 */
package com.welreria.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welreria.HomePageActivity;
import com.welreria.LoginActivity;
import com.welreria.R;
import com.welreria.RegisterActivity;
import com.welreria.adapter.CarBgViewFlowAdapter;
import com.welreria.http.LoginHttp;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.CarSelectorDialog;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ViewFlow;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginAsyncTask extends AsyncTask<String,Void, String> {
	protected static final String TAG = LoginAsyncTask.class.getSimpleName();

	private Activity activity;
	private CustomDialog dialog ;
	private LoginHttp loginHttp ;
	private MP_UserLoggingInReq userLoggingInReq = new MP_UserLoggingInReq();
	private OTARequest otaRequest;
	private MP_UserLoggingInResp userLoggingInResp;
	private String username = "testuser";
	private String password = "<password>";
	private SharedPreferencesUtil sp;
	/**
	 * Both flags default to false here; onPostExecute and selectCar overwrite them before the
	 * bundle is attached to a result intent.
	 */
	Bundle bundle = new Bundle();
	private List<Vin> vinList = new ArrayList<Vin>();
	private Vin vin;
	/**
	 * Static, so every constructed task appends the same seven series codes to one shared list;
	 * fliting only tests whether any entry matches, so repeated entries never change its answer.
	 */
	private static List<String> filterList;
	public static List<String> pathList;
	public CarBgViewFlowAdapter adapter;
	CarSelectorDialog selectordialog;
	PopupWindow carWindow;

	/**
	 * The dialog may be null; onPreExecute then builds and shows its own, while a dialog passed in
	 * is not shown by this class.
	 */
	public LoginAsyncTask(Activity activity, CustomDialog dialog){
		bundle.putBoolean("ISLOGIN", false);
		bundle.putBoolean("ISBIND", false);
		this.activity = activity;
		this.dialog = dialog;
		loginHttp = new LoginHttp(activity);
		sp = new SharedPreferencesUtil(activity);
		pathList = new ArrayList<String>();
		initFilterList();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(dialog == null){
			dialog = new CustomDialog(activity);
			dialog.show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// params must hold the username at index 0 and the password at index 1.
			username = params[0];
			password = params[1];
			userLoggingInReq.setPassword(password);
			userLoggingInReq.setDeviceId(ConstanceUtil.deviceId);
			// Left-pads the username with zeros to 50 characters, e.g. "abc" (3 chars) gets 47
			// zeros in front; a name of 50 or more characters gets no padding because the loop
			// bound is zero or negative.
			int length = username.length();
			length = 50 - length;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < length; i++) {
				sb.append("0");
			}
			// The padded name is a separate argument; the request object carries only the password
			// and device id.
			otaRequest = loginHttp.login(userLoggingInReq,sb.toString()+username);
			// onPostExecute ignores this return value and judges success from otaRequest instead;
			// when login throws, otaRequest stays null.
			return "";
		} catch (Exception e) {
			Log.e(TAG,"Exception",e);
		}	
		return null;

	}

	@Override
	protected void onPostExecute(String msg) {

		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
		// The connectivity check comes first, so on a poor network only this toast appears even if
		// a response did arrive.
		if(!NetworkUtil.isGoodNetwork(activity)){
			Toast.makeText(activity, activity.getString(R.string.network_excep) , Toast.LENGTH_SHORT).show();
		}else{
			try {
				if(otaRequest!=null){
					// Result 0 means success; the other codes are matched below, and every failure
					// branch blanks the stored password.
					if(ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())){
						Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
					}else{
						if (otaRequest.getDispatcherBody().getResult()==0) {
							ConstanceUtil.isLoginApp = true;//是否登录app
							bundle.putBoolean("ISLOGIN", true);
							// Only LoginActivity has the remember-password checkbox: unchecked
							// blanks the saved password, checked stores the one just typed.
							if(activity instanceof LoginActivity){
								((LoginActivity) activity).autoLogin();
								((LoginActivity) activity).rememberPwd();
								if(!((LoginActivity) activity).remember_pwd.isChecked()){
									sp.putValue("password", "");
								}else{
									sp.putValue("password", password);
								}
							}
							// decoder may throw AdapterException, caught at the bottom, which
							// shows the network toast after isLoginApp and the password preference
							// were already written above.
							userLoggingInResp = loginHttp.decoder(otaRequest);
							//保存登陆成功的用户名
							sp.putValue("username", username);
							ConstanceUtil.uid = otaRequest.getDispatcherBody().getUid();
							sp.putValue("uid", otaRequest.getDispatcherBody().getUid());
							//保存登陆成功时获得的token
							if(userLoggingInResp.getToken() != null){
								sp.putValue("token", userLoggingInResp.getToken());
								ConstanceUtil.token = userLoggingInResp.getToken();
							}

							ConstanceUtil.USERNAME = userLoggingInResp.getUserName();
							Log.e("username", ConstanceUtil.USERNAME);
							// The cached photo id is replaced only when the new one is non-empty
							// and differs.
							if(userLoggingInResp.getUserPhoto()!=null&&!"".equals(userLoggingInResp.getUserPhoto())){
								if(!userLoggingInResp.getUserPhoto().equals(ConstanceUtil.USER_RESOURCEID)){
									ConstanceUtil.USER_RESOURCEID = userLoggingInResp.getUserPhoto();
								}
							}
							//判断是否有车辆  若有车辆则选择并绑定车辆
							if(userLoggingInResp.getVinList() != null){
								vinList = (List<Vin>) userLoggingInResp.getVinList();
								// With exactly one car the series is compared with equals, so an
								// unsupported series still goes to the selector, where its
								// mismatch message shows. The multi-car split and fliting use
								// contains instead, so "AS21X" is sent to the selector here but
								// counts as supported there.
								if(vinList != null &&vinList.size()==1){
									vin = vinList.get(0);

									if(vin.getSeries().equals("AS21")
											||vin.getSeries().equals("AP13_SGE")||vin.getSeries().equals("AP14_NSE")||vin.getSeries().equals("AP14_SGE")||vin.getSeries().equals("IP21")
											||vin.getSeries().equals("IP2X")||vin.getSeries().equals("AP13_NSE")){
										ConstanceUtil.vinList = vinList;
										selectCar();
									}else{
										ConstanceUtil.vinList = vinList;
										showPopSelector(vinList);
									}

								}else{
									// vinTempList collects supported series and vinTempLists the
									// rest; appending the second keeps supported cars first in
									// their original order, e.g. [X1, AS21, Y2] becomes [AS21, X1,
									// Y2]. An empty list also takes this branch.
									List<Vin> vinTempLists = new ArrayList<Vin>();
									List<Vin> vinTempList = new ArrayList<Vin>();
									for (Vin v : vinList) {
										if(v.getSeries().contains("AS21")
												||v.getSeries().contains("AP13_SGE")||v.getSeries().contains("AP14_NSE")||
												v.getSeries().contains("AP14_SGE")||v.getSeries().contains("IP21")||v.getSeries().contains("IP2X")
												||v.getSeries().contains("AP13_NSE")){
											vinTempList.add(v);
										}else{
											vinTempLists.add(v);
										}

									}
									vinTempList.addAll(vinTempLists);
									vinList = vinTempList;
									ConstanceUtil.vinList = vinList;
									showPopSelector(vinList);

								}
							}else{
								//若无车辆 返回未绑定状态
								Intent intent = new Intent();
								// With no car list, ISBIND stays false; LoginActivity finishes
								// with result code 0, while HomePageActivity and RegisterActivity
								// each run their own follow-up.
								bundle.putBoolean("ISBIND", false);
								intent.putExtras(bundle);
								if(activity instanceof LoginActivity){
									activity.setResult(0, intent);
									activity.finish();
								}
								if(activity instanceof HomePageActivity){
									((HomePageActivity) activity).initData();
								}
								if(activity instanceof RegisterActivity){
									((RegisterActivity)activity).dispacher();
								}
							}
						}else if(otaRequest.getDispatcherBody().getResult()==2){
							sp.putValue("password", "");
							Toast.makeText(activity, "您已在其它设备上登录(2)", Toast.LENGTH_SHORT).show();
						}else if(otaRequest.getDispatcherBody().getResult()==15011){
							sp.putValue("password", "");
							Toast.makeText(activity, "登录失败(15011)", Toast.LENGTH_SHORT).show();
						}else if(otaRequest.getDispatcherBody().getResult()==15010){
							sp.putValue("password", "");
							Toast.makeText(activity, "用户名或密码错误(15010)", Toast.LENGTH_SHORT).show();
						}else if (otaRequest.getDispatcherBody().getResult()==15010){
							sp.putValue("password", "");
							Toast.makeText(activity, "用户名或密码错误(15010)", Toast.LENGTH_SHORT).show();
						}
						else if (otaRequest.getDispatcherBody().getResult()==3){
							sp.putValue("password", "");
							Toast.makeText(activity, "操作已超时(3)", Toast.LENGTH_SHORT).show();
						}
						else if (otaRequest.getDispatcherBody().getResult()==15014){
							sp.putValue("password", "");
							Toast.makeText(activity,activity.getString(R.string.lock_code)+"("+15014 +")", Toast.LENGTH_SHORT).show();
						}else {
							sp.putValue("password", "");
							CancelUtil.result(activity, otaRequest);
						}
					}
				}else{
					// otaRequest is null when doInBackground threw, which is reported as a network
					// problem.
					Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
				}

			} catch (AdapterException e) {
				Log.e(TAG,"AdapterException",e);
				Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
			}
		}

	}
	/*
	 * 展示选车对话框
	 */
	private void showPopSelector(final List<Vin> vinList){
		// The dialog is built once per task and reused if this runs again.
		if(selectordialog == null)
			selectordialog = new CarSelectorDialog (activity);
		// The swipe listener is what keeps vin in step with the visible page, and the confirm
		// button's selectCar reads that field.
		setSwitchChose(vinList);
		adapter = new CarBgViewFlowAdapter(activity, pathList);
		selectordialog.setViewFlowAdapter(adapter);
		selectordialog.setCanceledOnTouchOutside(false);
		selectordialog.show();
		/**** 设置对话框的大小 *****/
		DisplayMetrics d = new DisplayMetrics();
		WindowManager m = (WindowManager)activity
				.getSystemService(Context.WINDOW_SERVICE);
		m.getDefaultDisplay().getMetrics(d);
		android.view.WindowManager.LayoutParams pzRlp = selectordialog.getWindow().getAttributes();
		pzRlp.gravity = Gravity.CENTER;
		// Height is a third of the screen, e.g. 640 px on a 1920 px tall display, centred and at
		// 90% opacity.
		pzRlp.height = d.heightPixels/3;
		pzRlp.alpha = 0.9f;
		selectordialog.getWindow().setAttributes(pzRlp);
		try{
			//点确定选择当前车辆
			selectordialog.setCheckListener(checkListener);
		}catch(Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * 绑定滑动监听
	 */
	private void setSwitchChose(final List<Vin> vinList) {
		// position indexes vinList directly, so the adapter's pages must follow the same order as
		// vinList.
		selectordialog.selector_viewflow
		.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			@Override
			public void onSwitched(View view, int position) {
				vin = vinList.get(position);
				if(vin.getName() == null){
					selectordialog.setNick_name("");
				}else{
					selectordialog.setNick_name(new String(vin.getName()));
				}
				// Unsupported series show a mismatch label and the reload view instead of the
				// selector control.
				if(fliting(vin.getSeries())){
					if(vin.getBrandName() == null){
						selectordialog.setType("");
					}else{
						selectordialog.setType(new String(vin.getBrandName()));
					}
					selectordialog.showSelector();
				}else{
					selectordialog.setType("当前版本与此车型不匹配");
					selectordialog.showReload();	
				}


			}
		});		
	}


	/**
	 * Confirm binds whichever car was last switched to; on the multi-car path vin is set only by
	 * onSwitched, so selectCar needs a prior switch.
	 */
	private View.OnClickListener checkListener = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			selectCar();
		}
	};


	private void initFilterList(){
		if(filterList == null){
			filterList = new ArrayList<String>();
		}
		filterList.add("AS21");
		filterList.add("IP21");
		filterList.add("IP2X");
		filterList.add("AP13_SGE");
		filterList.add("AP13_NSE");
		filterList.add("AP14_NSE");
		filterList.add("AP14_SGE");
	}

	/**
	 * True when the series contains any listed code as a substring, e.g. "AP14_NSE_V2" matches
	 * "AP14_NSE"; the series must be non-null.
	 */
	private boolean fliting(String fliteredStr){
		boolean isRight = false;
		if(filterList == null){
			isRight = false;
		}
		for(String str: filterList){
			if(fliteredStr.contains(str)){
				isRight = true;
			}
		}
		return isRight;
	}

	/**
	 * Removes from the shared ConstanceUtil.vinList every car whose series fails fliting; does
	 * nothing on a null or empty list.
	 */
	private void manageVinList(){
		if(ConstanceUtil.vinList == null || ConstanceUtil.vinList.isEmpty()){
			return;
		}
		Iterator<Vin> iterator = ConstanceUtil.vinList.iterator();
		while(iterator.hasNext()){
			String str = iterator.next().getSeries();
			if(!fliting(str)){
				iterator.remove();
				continue;
			}
		}
	}

	/**
	 * Copies the chosen car into ConstanceUtil and the "vin" preference, replacing null names with
	 * empty strings. It then closes the selector, stops the adapter and hands control back:
	 * LoginActivity gets result 0 and finishes, HomePageActivity reloads, and any other activity
	 * brings HomePageActivity to the front.
	 */
	private void selectCar(){
		if(vin.getName() == null){
			ConstanceUtil.CAR_NICKNAME = "";
		}else{
			ConstanceUtil.CAR_NICKNAME = new String(vin.getName());
		}
		//保存绑定车辆的VIN
		ConstanceUtil.vin = vin.getVin();
		ConstanceUtil.isAcivate = vin.getIsAcivate();
		sp.putValue("vin", ConstanceUtil.vin);
		if(vin.getBrandName() == null){
			ConstanceUtil.BRAND = "";
		}else{
			ConstanceUtil.BRAND = new String(vin.getBrandName());
		}
		//保存车辆 车型、品牌、车辆图片、车辆名称
		ConstanceUtil.CAR_SERIES = vin.getSeries();
		if(vin.getVehiclePhoto()!=null){
			ConstanceUtil.CAR_RESOURCEID = vin.getVehiclePhoto();
		}else{
			ConstanceUtil.CAR_RESOURCEID = "";
		}
		Log.i("CAR_RESOURCEID = ", ConstanceUtil.CAR_RESOURCEID);
		if(vin.getModelName()!=null){
			ConstanceUtil.CAR_MODEL =new String(vin.getModelName());
		}else{
			ConstanceUtil.CAR_MODEL = "";
		}


		if(selectordialog != null){
			selectordialog.dismiss();
		}

		Intent intent = new Intent();
		bundle.putBoolean("ISLOGIN", true);
		// ISBIND is true only when the car's VIN is non-empty.
		if(ConstanceUtil.vin != null && !"".equals(ConstanceUtil.vin)){
			bundle.putBoolean("ISBIND", true);
		}else{
			bundle.putBoolean("ISBIND", false);
		}
		intent.putExtras(bundle);
		if(adapter!=null){
			adapter.execStop();
		}
		if( activity instanceof LoginActivity){
			activity.setResult(0, intent);
			activity.finish();
		}else if(activity instanceof HomePageActivity){
			((HomePageActivity) activity).initData();
		}else{
			Intent intent2 = new Intent(activity,HomePageActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent2);
		}
		// CAR_INDEX is the car's position in the possibly reordered list, or -1 if absent; it
		// still runs after finish or startActivity, since neither returns early from this method.
		ConstanceUtil.CAR_INDEX = ConstanceUtil.vinList.indexOf(vin);
	}

}
