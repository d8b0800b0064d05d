/*
 * Lets a user bind a personal vehicle. The screen is filled from intent extras: the phone number,
 * a VIN list, a VIN-to-name map and a map keyed by VIN plus name that gives an ID number. The user
 * picks a VIN, brand, model and year from ChoiceDialog lists, and each choice comes back through
 * onItemChooseBack. Brand, model and year cascade: brands and their models come from one
 * background fetch cached in brandMap, and each model's years are copied into modelMap when the
 * model list opens. Submitting runs check() and then the bind task, whose success copies the
 * returned vehicles into ConstanceUtil and opens SuccessActivity.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.adapter.CarBgViewFlowAdapter;
import com.welreria.http.BindPersonCarHttp;
import com.welreria.http.GetBrandModelHttp;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleReq;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleResp;
import com.welreria.telematics.adapter.entity.mp.ModelYear;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleBrand;
import com.welreria.telematics.adapter.entity.mp.VehicleBrandModelResp;
import com.welreria.telematics.adapter.entity.mp.VehicleModel;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.telematics.adapter.entity.mp.VinInfo;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.IdCardValidator;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.widgets.ChoiceDialog;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class BindCarPersonalActivity extends Activity implements View.OnClickListener, ChoiceDialog.IChooseItem{
	public static final String TAG = "BindCarPersonalActivity";
	private Button bind_personal_back;
    private TextView  bind_personal_next_button,personal_phone_textview;
	private Button car_brand_edt,car_model_edt,car_year_edt,person_choisevin_btn;
	private EditText realname_edt,idcard_edt;
	private IdCardValidator idCardValidator;
	private ArrayList<String> brands,models;
	private String brandName,modelName;
	/**
	 * isModelOk is set only by picking from the model dialog and is reset when the brand text
	 * changes; it gates the year dialog. isBrandOk stays true once any brand has been picked.
	 */
	private boolean isBrandOk = false,isModelOk = false;
	/**
	 * Brand name to its models, filled when brands are fetched. The model click looks it up by the
	 * brand button's current text.
	 */
	private Map<String, Collection<VehicleModel>> brandMap = new HashMap<String, Collection<VehicleModel>>();
	/**
	 * Model name to its years, rebuilt from brandMap each time the model list opens. The year
	 * handlers look it up by the model button's text.
	 */
	private Map<String, Collection<ModelYear>> modelMap = new HashMap<String, Collection<ModelYear>>();
	/**
	 * Model id sent with the bind request; 0 until the year list has been opened, then taken from
	 * the chosen year.
	 */
	private long modelId = 0L;
	private ArrayList<String> years;
	public CarBgViewFlowAdapter adapter;
	private Intent intent;
    private String phone;
    public static List<String> pathList=new ArrayList<String>();
    private ArrayList<String> vinList;
    /**
     * Keyed by VIN, giving the owner name; nameToidMap is keyed by VIN concatenated with that
     * name, so VIN "V1" and name "N" look up the ID under "V1N".
     */
    private HashMap<String,String> vinTonameMap;
    private HashMap<String,String> nameToidMap;
    private Vin vin;
    private SharedPreferencesUtil sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_car_personal);
		((WelreriaApplication) getApplication()).addActivity(this);
		// Views must be bound before initData writes into them and before initListener attaches
		// handlers to them.
		initView();
		initData();
		initListener();
	}
	private void initListener() {
		bind_personal_back.setOnClickListener(this);
		bind_personal_next_button.setOnClickListener(this);
		person_choisevin_btn.setOnClickListener(this);
		car_brand_edt.setOnClickListener(this);
		car_model_edt.setOnClickListener(this);
		car_year_edt.setOnClickListener(this);
		// Any brand change clears the model and marks it unchosen, so a model from an earlier
		// brand can't be submitted. Clearing the model text in turn fires the model watcher below
		// and clears the year.
		car_brand_edt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				car_model_edt.setText("");
				isModelOk = false;
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Clearing the year does not reset modelId; opening the year dialog and choosing a year
		// set it again.
		car_model_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				car_year_edt.setText("");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	private void initView() {
		bind_personal_back = (Button) findViewById(R.id.bind_personal_back);
        bind_personal_next_button = (TextView) findViewById(R.id.bind_personal_next_button);
        personal_phone_textview = (TextView) findViewById(R.id.personal_phone_textview);
		car_brand_edt = (Button) findViewById(R.id.car_brand_edt);
		car_model_edt = (Button) findViewById(R.id.car_model_edt);
		car_year_edt = (Button) findViewById(R.id.car_year_edt);
		realname_edt = (EditText) findViewById(R.id.bindpersoncar_realname_edt);
		person_choisevin_btn = (Button)findViewById(R.id.person_choisevin_btn);
		idcard_edt = (EditText) findViewById(R.id.bindpersoncar_idcard_edt);
	}
	private void initData() {
		sp = new SharedPreferencesUtil(this);
		idCardValidator = new IdCardValidator();
		intent = this.getIntent();
		phone = intent.getStringExtra("phone");
		personal_phone_textview.setText(phone);
		vinList =  intent.getStringArrayListExtra("vinList");
		vinTonameMap = (HashMap<String, String>) intent.getSerializableExtra("vinToname");
		nameToidMap = (HashMap<String, String>) intent.getSerializableExtra("nameToid");
		// Only with at least one VIN passed in, the first VIN is preselected and its name and ID
		// are prefilled from the two maps.
		if(vinList != null && vinList.size() > 0){
			String vin1 = vinList.get(0);
			person_choisevin_btn.setText(vin1);
			String name = vinTonameMap.get(vin1);
			realname_edt.setText(name);
			idcard_edt.setText(nameToidMap.get(vin1+name));
		}
	}
	
	/**
	 * Copies the chosen vin into the shared ConstanceUtil statics, turning a null name, brand,
	 * photo or model into an empty string, and saves the VIN to preferences. It then opens
	 * SuccessActivity with ISLOGIN true, and ISBIND true only when a non-empty VIN was stored. The
	 * caller must set vin and fill ConstanceUtil.vinList first, because vin's index in that list
	 * becomes CAR_INDEX.
	 */
	private void selectCar() {
        if (vin.getName() == null) {
            ConstanceUtil.CAR_NICKNAME = "";
        } else {
        	 ConstanceUtil.CAR_NICKNAME = new String(vin.getName());
        }
        ConstanceUtil.vin = vin.getVin();
        ConstanceUtil.isAcivate = vin.getIsAcivate();
        sp.putValue("vin", ConstanceUtil.vin);
        if (vin.getBrandName() == null) {
            ConstanceUtil.BRAND = "";
        } else {
        	 ConstanceUtil.BRAND = new String(vin.getBrandName());
        }
        ConstanceUtil.CAR_SERIES = vin.getSeries();
        if (vin.getVehiclePhoto() != null) {
            ConstanceUtil.CAR_RESOURCEID = vin.getVehiclePhoto();
        } else {
            ConstanceUtil.CAR_RESOURCEID = "";
        }
        Log.i("CAR_RESOURCEID = ", ConstanceUtil.CAR_RESOURCEID);
        if (vin.getModelName() != null) {
            ConstanceUtil.CAR_MODEL = new String(vin.getModelName());
        } else {
        	ConstanceUtil.CAR_MODEL = "";
		}
        Intent intent = new Intent(BindCarPersonalActivity.this, SuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISLOGIN", true);
        if (ConstanceUtil.vin != null && !"".equals(ConstanceUtil.vin)) {
            bundle.putBoolean("ISBIND", true);
        } else {
            bundle.putBoolean("ISBIND", false);
        }
        intent.putExtras(bundle);
        if (adapter != null) {
            adapter.execStop();
        }
        intent.putExtra("TAG", "BindCarPersonalActivity");
        startActivity(intent);
        ConstanceUtil.CAR_INDEX = ConstanceUtil.vinList.indexOf(vin);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_personal_back:
			  finish();
			break;
		case R.id.bind_personal_next_button:
			 // After check() passes, an ID of exactly 18 characters must also pass the 18-digit
			 // validator or a toast is shown. IDs of any other length go straight to the bind task
			 // (operation 2).
			 if(check()){
				 if(idcard_edt.getText().toString().length()==18){
					 if(idCardValidator.isValidate18Idcard(idcard_edt.getText().toString())) {
								new BinCarPersonalAsyncTask(BindCarPersonalActivity.this,2).execute("");
								
							}else{
								Toast.makeText(BindCarPersonalActivity.this,getResources().getString(R.string.notice_personsid_realerror),Toast.LENGTH_SHORT).show();
							}
				}else{
							new BinCarPersonalAsyncTask(BindCarPersonalActivity.this,2).execute("");
		          }
	          	}
			break;
		case R.id.person_choisevin_btn:
			showDiaLog("vin",vinList);
			break;
		case R.id.car_brand_edt:
			// Brands are fetched once and the cached list is reused. Operation 1 fetches them and
			// opens the brand dialog when it finishes.
			if(brands != null && brands.size() > 0){
				showDiaLog("brand",brands);
			}else{
				new BinCarPersonalAsyncTask(BindCarPersonalActivity.this, 1).execute("");
			}
			break;
		case R.id.car_model_edt:
			// Builds the model names for the current brand text and records each model's years in
			// modelMap, which the year dialog depends on.
			if(isBrandOk == true){
				brandName = car_brand_edt.getText().toString();
				models = new ArrayList<String>();
				Collection<VehicleModel>  vehicleModels =  brandMap.get(brandName);
				if(vehicleModels != null && vehicleModels.size() > 0){
					for (VehicleModel vehicleModel : vehicleModels) {
						String name = new String(vehicleModel.getModelName());
						models.add(name);
						Collection<ModelYear> modelYears = vehicleModel.getModelYearList();
						modelMap.put(name, modelYears);
					}
					showDiaLog("model",models);
				}else{
					Toast.makeText(BindCarPersonalActivity.this,getResources().getString(R.string.notice_getmodel_error), Toast.LENGTH_SHORT).show();
				}
			}else{
	            Toast.makeText(getApplicationContext(),  getResources().getString(R.string.pfchoose_car_brand),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.car_year_edt:
			// Lists the years of the model shown on the button. After the loop modelId holds the
			// last listed year's id until onItemChooseBack replaces it with the chosen year's id.
			if(isModelOk == true){
		   	         modelName = car_model_edt.getText().toString();
		   	         Collection<ModelYear> modelYears = modelMap.get(modelName);
		   	         years = new ArrayList<String>();
		   	         for (ModelYear modelYear : modelYears) {
		   	        	 years.add(new String(modelYear.getModelYear()+""));
		   	        	 modelId = modelYear.getModelId();
					}
		   	         showDiaLog("year",years);
			}else{
	            Toast.makeText(getApplicationContext(),  getResources().getString(R.string.pfchoose_car_model),
				Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	public void showDiaLog(String msg,ArrayList<String> data){
		ChoiceDialog dialog = new ChoiceDialog(this, BindCarPersonalActivity.this,msg);
		dialog.setItemData(data);
		dialog.show();
	}
	@Override
	public void onItemChooseBack(String itemStr, int id, String msg) {
		if("brand".equals(msg)){
			car_brand_edt.setText(itemStr);
			isBrandOk = true;
		}else if("model".equals(msg)){
			car_model_edt.setText(itemStr);
			isModelOk = true;
		}else if("vin".equals(msg)){
			 person_choisevin_btn.setText(itemStr);
			 String name = vinTonameMap.get(itemStr);
			 realname_edt.setText(name);
			idcard_edt.setText(nameToidMap.get(itemStr+name));
		}else{
			car_year_edt.setText(itemStr);
			modelId = new ArrayList<ModelYear>(modelMap.get(modelName)).get(id).getModelId();
		}
	}
	/**
	 * operate 1 fetches brands and models; operate 2 sends the bind request. The progress dialog
	 * is shown in the constructor on the UI thread and dismissed in onPostExecute.
	 */
	private class BinCarPersonalAsyncTask extends AsyncTask<String, Void, String>{
		private Activity activity;
		private CustomDialog dialog;
		private VehicleBrandModelResp vehicleBrandModelResp;
		private AddPersonalVehicleResp addPersonalVehicleResp;
		private OTARequest otaRequest;
		private GetBrandModelHttp getBrandModelHttp;
		private BindPersonCarHttp bindCarHttp;
		private int operate;
		private AddPersonalVehicleReq request = new AddPersonalVehicleReq();
	    private List<VinInfo>  carvinList = new ArrayList<VinInfo>();
		private List<Vin>  vinLists = new ArrayList<Vin>();
		public BinCarPersonalAsyncTask(Activity context,int operate) {
			this.activity = context;
			this.operate = operate;
			getBrandModelHttp = new GetBrandModelHttp(context);
			bindCarHttp = new BindPersonCarHttp(context);
			dialog = new CustomDialog(context);
			dialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			// The request is built from the view texts while running in the background. Brand and
			// user name are sent as bytes in the platform default charset.
			if(operate == 1){
			  otaRequest = getBrandModelHttp.getBrandModel();
			}else if(operate == 2){
				request.setBrandName(car_brand_edt.getText().toString().getBytes());
				request.setModelId(modelId);
				request.setUserName(realname_edt.getText().toString().getBytes());
				request.setIdCardNo(idcard_edt.getText().toString());
				otaRequest = bindCarHttp.binCar(request,person_choisevin_btn.getText().toString());
		    }
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			// When the progress dialog's cancel flag is set, the result is dropped without any
			// message.
			if (!dialog.cancel) {
				try {
					if(otaRequest != null){
						// A null result shows a server error, and code 0 is success. Any other
						// code is passed to CancelUtil.result, which also sees a successful
						// result.
						if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
							Toast.makeText(activity,activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
						}else if (otaRequest.getDispatcherBody().getResult() == 0) {
							if(activity != null){
								CancelUtil.result(activity, otaRequest);
							}
							if(operate == 1){
								vehicleBrandModelResp = getBrandModelHttp.decoder(otaRequest);
								Collection<VehicleBrand> vehicleBrands =  vehicleBrandModelResp.getBrandList();
								brands = new ArrayList<String>();
								// A null or empty brand list still opens an empty dialog. Because
								// the cached list is empty, the next brand click fetches again.
								if(vehicleBrands != null && vehicleBrands.size() > 0){
									for (VehicleBrand vehicleBrand : vehicleBrands) {
										String name = new String(vehicleBrand.getBrandName());
										brands.add(name);
										Collection<VehicleModel> vehicleModels =  vehicleBrand.getModelList();
										brandMap.put(name, vehicleModels);
									}
								}
								showDiaLog("brand",brands);
							}else{
								addPersonalVehicleResp = bindCarHttp.decoderBind(otaRequest);
								// A false add flag means the bind was refused, and only a failure
								// toast is shown.
								if(addPersonalVehicleResp.getAddFlag()){
									carvinList = (List<VinInfo>) addPersonalVehicleResp.getVinList();
									if(carvinList != null && carvinList.size()> 0){
										for(VinInfo v : carvinList){
									    	Vin info = new Vin();
									    	info.setBrandName(v.getBrandName());
									    	info.setIsAcivate(v.getIsAcivate());
									    	info.setModelName(v.getModelName());
									    	info.setName(v.getName());
									    	info.setSeries(v.getSeries());
									    	info.setVehiclePhoto(v.getVehiclePhoto());
									    	info.setVin(v.getVin());
									    	vinLists.add(info);
							            }
									}
									List<Vin> list2 = new ArrayList<Vin>();
									List<Vin> list3 = new ArrayList<Vin>();
									// Stable partition: vehicles whose series contains any of the
									// listed codes go first and the rest follow, each group
									// keeping server order. For example, series [X, AS21, Y]
									// becomes [AS21, X, Y].
									for (Vin v : vinLists) {
										if ((v.getSeries().contains("AS21")) || (v.getSeries().contains("AP13_SGE")) || (v.getSeries().contains("IP21")) || (v.getSeries().contains("IP2X")) || (v.getSeries().contains("AP14_SGE")) || (v.getSeries().contains("AP14_NSE")) || (v.getSeries().contains("AP13_NSE"))) {
											list2.add(v);
										} else {
											list3.add(v);
										}
									}
									list2.addAll(list3);
									vinLists = list2;
									// The shared list is replaced before selectCar, which looks
									// vin up in it. With vin taken from position 0, CAR_INDEX
									// becomes 0.
									ConstanceUtil.vinList = vinLists;
									if(vinLists != null && vinLists.size() > 0){
										 vin = vinLists.get(0);
										selectCar();
											   Toast.makeText(activity, getResources().getString(R.string.notice_bindcar_success), Toast.LENGTH_SHORT).show();
									}
								}else{
									Toast.makeText(activity, getResources().getString(R.string.notice_bindcar_failed), Toast.LENGTH_SHORT).show();
								}
							}
						}else{
							if(activity != null){
								CancelUtil.result(activity, otaRequest);
							}
						}
					}else{
						Toast.makeText(activity, getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
					}
				} catch (AdapterException e) {
					Log.e(TAG, "AdapterException", e);
				}
			}
		}
	}
   /**
    * Checks the fields in screen order and stops at the first empty or invalid one with a toast:
    * VIN, name, ID, then brand, model and year. A button still showing its prompt string counts as
    * unchosen. The ID pattern uses find(), so it passes when any run of 9 to 18 letters, digits,
    * dots or parentheses appears in the trimmed text.
    */
   private boolean check(){
       if("".equals(person_choisevin_btn.getText().toString().trim())){
		     Toast.makeText(BindCarPersonalActivity.this,getResources().getString(R.string.notice_vin_notnull), Toast.LENGTH_SHORT).show();
		     return false;
	   }else if("".equals(realname_edt.getText().toString().trim())){
		   Toast.makeText(BindCarPersonalActivity.this,getResources().getString(R.string.notice_realname_notnull), Toast.LENGTH_SHORT).show();
		   return false;
	   }else if ("".equals(idcard_edt.getText().toString().trim())) {
		   Toast.makeText(BindCarPersonalActivity.this,getResources().getString(R.string.notice_personsid_notnull), Toast.LENGTH_SHORT).show();
		   return false;
		}else if(!Pattern.compile("[0-9a-zA-Z.()]{9,18}").matcher(idcard_edt.getText().toString().trim()).find()){
		   Toast.makeText(BindCarPersonalActivity.this,getResources().getString(R.string.notice_personsid_error), Toast.LENGTH_SHORT).show();
		   return false;
	   }else if ("".equals(car_brand_edt.getText().toString())|| getResources().getString(R.string.pchoose_car_brand).equals(car_brand_edt.getText().toString())) {
		   Toast.makeText(BindCarPersonalActivity.this, getResources().getString(R.string.pchoose_car_brand), Toast.LENGTH_SHORT).show();
		   	return false;
		} else if ("".equals(car_model_edt.getText().toString())|| getResources().getString(R.string.pchoose_car_model).equals(car_model_edt.getText().toString())) {
			Toast.makeText(BindCarPersonalActivity.this, getResources().getString(R.string.pchoose_car_model), Toast.LENGTH_SHORT).show();
			return false;
	   }else if ("".equals(car_year_edt.getText().toString())|| getResources().getString(R.string.pchoose_car_year).equals(car_year_edt.getText().toString())) {
			Toast.makeText(BindCarPersonalActivity.this, getResources().getString(R.string.pchoose_car_year), Toast.LENGTH_SHORT).show();
			return false;
		}
	return true;
	}
}
