/*
 * Lets a user pick a vehicle brand, then a model, then a model year from a catalog fetched from
 * the server, and submits that choice with the person, organisation, phone and verification
 * details passed in by the launching Intent. onClick either reopens a ChoiceDialog from cached
 * names or starts BindCarGroupAsyncTask: operation 1 loads the brand catalog into brandMap, and
 * operation 2 sends the binding request. Picks come back through onItemChooseBack, which fills the
 * buttons and sets the flags that unlock the next step. After a successful bind, the returned
 * vehicles are reordered and the first is stored in ConstanceUtil globals and SharedPreferences
 * before SuccessActivity starts.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.http.BindGroupCarHttp;
import com.welreria.http.GetBrandModelHttp;
import com.welreria.telematics.adapter.entity.mp.AddOrgVehicleReq;
import com.welreria.telematics.adapter.entity.mp.AddOrgVehicleResp;
import com.welreria.telematics.adapter.entity.mp.ModelYear;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.OperationType;
import com.welreria.telematics.adapter.entity.mp.VehicleBrand;
import com.welreria.telematics.adapter.entity.mp.VehicleBrandModelResp;
import com.welreria.telematics.adapter.entity.mp.VehicleModel;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.telematics.adapter.entity.mp.VinInfo;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.ChoiceDialog;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集团车辆开通
 * 
 * @ClassName: BindCarGroupActivity
 * 
 */
public class BindCarGroupActivity extends Activity implements View.OnClickListener,
		ChoiceDialog.IChooseItem {
	public final static String TAG = "BindCarGroupActivity";
	private Button bind_back_button;
	private TextView bind_next_button;

	private Button brand_btn;
	private Button model_btn;
	private Button year_btn;

	/**
	 * Names offered by the three choice dialogs. A non-empty brands list lets the brand button
	 * reopen its dialog without another server request.
	 */
	private ArrayList<String> brands;
	private ArrayList<String> models;
	private ArrayList<String> years;

	/**
	 * Set when a brand or model is picked in a dialog. The model button needs isBrandOk and the
	 * year button needs isModelOk before it opens a list.
	 */
	private boolean isBrandOk = false;
	private boolean isModelOk = false;
	private boolean isYearOk = false;

	/**
	 * Read from the button text when the model or year button is tapped. onItemChooseBack later
	 * uses modelName as the key into modelMap to find the chosen year.
	 */
	private String brandName;
	private String modelName;

	/**
	 * Brand name to that brand's models, filled when the operation 1 response is decoded.
	 */
	private Map<String, Collection<VehicleModel>> brandMap = new HashMap<String, Collection<VehicleModel>>();
	// key<modelName>--value<modelYearList>
	private Map<String, Collection<ModelYear>> modelMap = new HashMap<String, Collection<ModelYear>>();


	/**
	 * Extras from the launching Intent, read once in initData and sent with the operation 2
	 * request.
	 */
	private Intent intent;
	private String realName;
	private String idCard;
	private String oName;
	private String oCode;
	private String vin;
	private String obPhone;
	private String noticePhone;
	private String validateCode;
	private SharedPreferencesUtil sp;
	/**
	 * Model id sent in the bind request, taken from the chosen model year.
	 */
	private long modelId = 0;
	private List<VinInfo> carvinList = new ArrayList<VinInfo>();
	/**
	 * Vehicles from the bind response, converted from VinInfo and then reordered; also published
	 * as ConstanceUtil.vinList.
	 */
	private List<Vin> vinLists = new ArrayList<Vin>();
	/**
	 * The vehicle selectCar publishes, set to the first entry of the reordered list.
	 */
	private Vin vins;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_car_group);
		((WelreriaApplication) getApplication()).addActivity(this);
		// initView must run before initListener, because the listeners attach to the views it
		// looks up.
		initView();
		initData();
		initListener();
	}

	private void initListener() {
		bind_back_button.setOnClickListener(this);
		bind_next_button.setOnClickListener(this);

		brand_btn.setOnClickListener(this);
		model_btn.setOnClickListener(this);
		year_btn.setOnClickListener(this);

		// Fires on every brand text change, including setText from the dialog. Clearing the model
		// text also fires the model watcher, which clears the year, so a new brand empties both
		// later choices and check() fails until they are picked again.
		brand_btn.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				model_btn.setText("");
				isModelOk = false;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// Clears the year whenever the model text changes, so an old year is never kept with a new
		// model.
		model_btn.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				year_btn.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

	}

	private void initView() {
		bind_back_button = (Button) this.findViewById(R.id.bind_group_back);
		bind_next_button = (TextView) this
				.findViewById(R.id.bind_group_next_button);
		brand_btn = (Button) this.findViewById(R.id.group_brand_car_btn);
		model_btn = (Button) this.findViewById(R.id.group_model_car_btn);
		year_btn = (Button) this.findViewById(R.id.group_year_car_btn);
	}

	private void initData() {
		sp = new SharedPreferencesUtil(this);
		intent = getIntent();
		realName = intent.getStringExtra("realname");
		idCard = intent.getStringExtra("idcard");
		oName = intent.getStringExtra("organisationsname");
		oCode = intent.getStringExtra("organisationcode");
		vin = intent.getStringExtra("vin");
		obPhone = intent.getStringExtra("obligatephone");
		noticePhone = intent.getStringExtra("notice_phone");
		validateCode = intent.getStringExtra("validate");
	}

	/**
	 * Copies the fields of vins into ConstanceUtil statics. A null name, brand, photo or model
	 * becomes "", while series is copied as is. The vin is also saved under "vin" in
	 * SharedPreferences before SuccessActivity is started.
	 */
	private void selectCar() {
		if (vins.getName() == null) {
			ConstanceUtil.CAR_NICKNAME = "";
		} else {
			ConstanceUtil.CAR_NICKNAME = new String(vins.getName());
		}
		ConstanceUtil.vin = vins.getVin();
		ConstanceUtil.isAcivate = vins.getIsAcivate();
		sp.putValue("vin", ConstanceUtil.vin);
		if (vins.getBrandName() == null) {
			ConstanceUtil.BRAND = "";
		} else {
			ConstanceUtil.BRAND = new String(vins.getBrandName());
		}

		ConstanceUtil.CAR_SERIES = vins.getSeries();

		if (vins.getVehiclePhoto() != null) {
			ConstanceUtil.CAR_RESOURCEID = vins.getVehiclePhoto();
		} else {
			ConstanceUtil.CAR_RESOURCEID = "";
		}
		Log.i("CAR_RESOURCEID = ", ConstanceUtil.CAR_RESOURCEID);
		if (vins.getModelName() != null) {
			ConstanceUtil.CAR_MODEL = new String(vins.getModelName());
		} else {
			ConstanceUtil.CAR_MODEL = "";
		}

		Intent intent = new Intent(this, SuccessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("ISLOGIN", true);
		// ISBIND is true only when the stored vin is neither null nor empty.
		if (ConstanceUtil.vin != null && !"".equals(ConstanceUtil.vin)) {
			bundle.putBoolean("ISBIND", true);
		} else {
			bundle.putBoolean("ISBIND", false);
		}
		intent.putExtras(bundle);

		intent.putExtra("TAG", "BindCarGroupActivity");
		startActivity(intent);
		// Set after startActivity. Called from onPostExecute, vins is element 0 of the list that
		// ConstanceUtil.vinList refers to, so the index is 0.
		ConstanceUtil.CAR_INDEX = ConstanceUtil.vinList.indexOf(vins);
	}

	/**
	 * The next button validates and then runs operation 2. The brand button shows cached names or
	 * fetches them with operation 1, whose onPostExecute opens the dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_group_back:
			finish();
			break;
		case R.id.bind_group_next_button:
			if (check()) {
				new BindCarGroupAsyncTask(this, 2).execute("");
			}
			break;
		case R.id.group_brand_car_btn:// 品牌
			if (brands != null && brands.size() > 0) {
				showDiaLog("brand", brands);
			} else {
				new BindCarGroupAsyncTask(this, 1).execute("");
			}
			break;
		case R.id.group_model_car_btn:// 型号

			if (isBrandOk) {
				brandName = brand_btn.getText().toString();
				// The model list is rebuilt from brandMap on each tap, and modelMap entries are
				// added or overwritten by model name. A brand with no models shows no dialog.
				models = new ArrayList<String>();
				Collection<VehicleModel> vehicleModels = brandMap
						.get(brandName);
				if (vehicleModels != null && vehicleModels.size() > 0) {
					for (VehicleModel vehicleModel : vehicleModels) {
						String k = new String(vehicleModel.getModelName());
						models.add(k);
						Collection<ModelYear> years = vehicleModel
								.getModelYearList();
						modelMap.put(k, years);
					}
					showDiaLog("model", models);
				}
			} else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.pfchoose_car_brand),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.group_year_car_btn:// 年份
			if (isModelOk) {
				modelName = model_btn.getText().toString();
				Collection<ModelYear> yearMap = modelMap.get(modelName);
				years = new ArrayList<String>();
				// The loop leaves modelId holding the last year's id. For years [2014, 2015] it
				// holds the 2015 id until onItemChooseBack replaces it with the id of the year
				// actually chosen.
				for (ModelYear modelYear : yearMap) {
					String k = new String(modelYear.getModelYear() + "");
					years.add(k);
					modelId = modelYear.getModelId();
				}
				showDiaLog("year", years);
			} else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.pfchoose_car_model),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The msg tag goes to ChoiceDialog and is passed back as the third argument of
	 * onItemChooseBack, which uses it to tell the three lists apart.
	 */
	public void showDiaLog(String msg, ArrayList<String> data) {
		ChoiceDialog choiceDialog = new ChoiceDialog(this,
				this, msg);
		choiceDialog.setItemData(data);
		choiceDialog.show();
	}

	/**
	 * Any tag other than "brand" or "model" counts as a year pick. The position indexes a copy of
	 * the same collection the year names were built from, so the two orders match.
	 */
	@Override
	public void onItemChooseBack(String name, int position, String msg) {
		if ("brand".equals(msg)) {
			brand_btn.setText(name);
			isBrandOk = true;
		} else if ("model".equals(msg)) {
			model_btn.setText(name);
			isModelOk = true;
		} else {
			year_btn.setText(name);
			modelId = new ArrayList<ModelYear>(modelMap.get(modelName)).get(position).getModelId();
		}
	}

	/**
	 * Checks brand, then model, then year. A choice fails when the button text is empty or still
	 * equals its prompt string; the first failure shows that prompt as a toast and returns false.
	 */
	private boolean check() {
		if ("".equals(brand_btn.getText().toString())
				|| getResources().getString(R.string.pchoose_car_brand)
						.equals(brand_btn.getText().toString())) {
			Toast.makeText(BindCarGroupActivity.this,
					getResources().getString(R.string.pchoose_car_brand),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if ("".equals(model_btn.getText().toString())
				|| getResources().getString(R.string.pchoose_car_model)
						.equals(model_btn.getText().toString())) {
			Toast.makeText(BindCarGroupActivity.this,
					getResources().getString(R.string.pchoose_car_model),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if ("".equals(year_btn.getText().toString())
				|| getResources().getString(R.string.pchoose_car_year).equals(
						year_btn.getText().toString())) {
			Toast.makeText(BindCarGroupActivity.this,
					getResources().getString(R.string.pchoose_car_year),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * The constructor shows the loading dialog at once on the calling thread. doInBackground runs
	 * the request off the UI thread, and onPostExecute handles the result back on the UI thread.
	 */
	private class BindCarGroupAsyncTask extends AsyncTask<String, Void, String> {
		private int operate;// 1品牌和型号查询,2提交所选品牌和型号操作
		private Activity activity;
		private CustomDialog dialog;
		private OTARequest otaRequest;
		private GetBrandModelHttp getBrandModelHttp;
		private BindGroupCarHttp bindGroupCarHttp;
		private VehicleBrandModelResp vehicleBrandModelResp;
		private AddOrgVehicleReq addOrgVehicleReq = new AddOrgVehicleReq();
		private AddOrgVehicleResp addOrgVehicleResp;

		public BindCarGroupAsyncTask(Activity activity, int operate) {
			this.activity = activity;
			this.operate = operate;
			getBrandModelHttp = new GetBrandModelHttp(this.activity);
			bindGroupCarHttp = new BindGroupCarHttp(this.activity);
			dialog = new CustomDialog(this.activity);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... param) {
			// Operation 1 only fetches the brand and model catalog; decoding happens in
			// onPostExecute.
			if (operate == 1) {
				otaRequest = getBrandModelHttp.getBrandModel();
			} else if (operate == 2) {
				// Name fields are sent as bytes in the platform default charset, and the brand
				// name is taken from the current button text.
				addOrgVehicleReq.setUserName(realName.getBytes());
				addOrgVehicleReq.setIdCardNo(idCard);
				addOrgVehicleReq.setOrgName(oName.getBytes());
				addOrgVehicleReq.setOrgNo(oCode);
				// Both phone numbers get the same fixed prefix before they are sent.
				addOrgVehicleReq.setTempSimInfo("00860000" + obPhone);
				addOrgVehicleReq.setSafeSimInfo("00860000" + noticePhone);
				addOrgVehicleReq.setVerificationCode(validateCode);
				addOrgVehicleReq.setBrandName(brand_btn.getText().toString()
						.getBytes());
				addOrgVehicleReq.setModelId(modelId);
				OperationType o = new OperationType();
				o.setValue(OperationType.EnumType.addVehicle);
				addOrgVehicleReq.setOperationType(o);
				otaRequest = bindGroupCarHttp.binCar(addOrgVehicleReq,vin);
			}
			// The result reaches onPostExecute through the otaRequest field, not through the
			// return value.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// If the dialog's cancel flag is set, the response is dropped without any message.
			if (dialog.cancel) {
				return;
			}
			try {
				// A null request means no response and shows the network toast. A null result code
				// shows the server error toast, 0 is handled as success, and any other code goes
				// to CancelUtil.result.
				if (otaRequest != null) {
					if (ErrorCodeUtil.isNullResult(otaRequest
							.getDispatcherBody().getResult())) {
						Toast.makeText(
								activity,
								activity.getResources().getString(
										R.string.server_error),
								Toast.LENGTH_SHORT).show();
					} else if (otaRequest.getDispatcherBody().getResult()
							.intValue() == 0) {
						if (activity != null) {
							// CancelUtil.result is called on success as well as on the error path
							// further down.
							CancelUtil.result(activity, otaRequest);
						}
						if (operate == 1) {
							vehicleBrandModelResp = getBrandModelHttp
									.decoder(otaRequest);
							Collection<VehicleBrand> vehicleBrands = vehicleBrandModelResp
									.getBrandList();
							// Rebuilds the brand names, overwrites brandMap entries by brand name,
							// then opens the brand dialog.
							brands = new ArrayList<String>();
							for (VehicleBrand vehicleBrand : vehicleBrands) {
								String k = new String(vehicleBrand
										.getBrandName());
								brands.add(k);
								Collection<VehicleModel> vehicleModels = vehicleBrand
										.getModelList();
								brandMap.put(k, vehicleModels);
							}
							showDiaLog("brand", brands);
						} else if (operate == 2) {
							addOrgVehicleResp = bindGroupCarHttp
									.decoderBind(otaRequest);
							if (otaRequest.getDispatcherBody().getResult()
									.intValue() == 0) {
								// 返回集团下面车辆的详细信息
								carvinList = (List<VinInfo>) addOrgVehicleResp.getVinList();
								// Copies each returned VinInfo field by field into a Vin, the type
								// ConstanceUtil.vinList holds.
								for (VinInfo v : carvinList) {
									Vin vin = new Vin();
									vin.setBrandName(v.getBrandName());
									vin.setIsAcivate(v.getIsAcivate());
									vin.setModelName(v.getModelName());
									vin.setName(v.getName());
									vin.setSeries(v.getSeries());
									vin.setVehiclePhoto(v.getVehiclePhoto());
									vin.setVin(v.getVin());
									vinLists.add(vin);
								}
								// 排序
								List<Vin> newList = new ArrayList<Vin>();
								List<Vin> notContainsList = new ArrayList<Vin>();
								// Stable split: vehicles whose series contains any listed
								// substring come first, and the rest follow, each group keeping
								// its order. For series [X, AS21a, Y] the result is [AS21a, X, Y].
								for (Vin v : vinLists) {
									if (v.getSeries().contains("AS21")
											|| v.getSeries().contains(
													"AP13_SGE")
											|| v.getSeries().contains("IP21")
											|| v.getSeries().contains("IP2X")
											|| v.getSeries().contains(
													"AP14_SGE")
											|| v.getSeries().contains(
													"AP14_NSE")
											|| v.getSeries().contains(
													"AP13_NSE")) {
										newList.add(v);
									} else {
										notContainsList.add(v);
									}
								}
								newList.addAll(notContainsList);
								vinLists = newList;
								// The global list and vinLists refer to the same list object.
								ConstanceUtil.vinList = vinLists;
								// With an empty list, no vehicle is selected, there is no
								// navigation and no success toast.
								if (vinLists != null && vinLists.size() > 0) {
									vins = vinLists.get(0);
									selectCar();

									Toast.makeText(
											activity,
											getResources()
													.getString(
															R.string.notice_bindcar_success),
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					} else {
						// A nonzero result code is left to CancelUtil.result to report.
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
					}

				} else {
					Toast.makeText(
							activity,
							getResources().getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}
			} catch (AdapterException e) {
				// Decoding failures are only logged; the user sees no message and the loading
				// dialog is already dismissed.
				Log.e(TAG, "AdapterException", e);
			}
		}

	}
}
