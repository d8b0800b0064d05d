/*
 * Verifies a phone number with an SMS code before a vehicle is bound, for either a personal or a
 * group customer, and then opens the matching follow-up screen. onCreate builds the views, creates
 * two countdown timers and starts a background lookup that fills in the personal phone field.
 * Button clicks check the input and then start BindCarAsyncTask with an operate code: 1 sends a
 * code, 2 checks a personal code and 3 checks a group code. The PERSON flag, toggled by the radio
 * group, decides which form, phone field, button and timer each step uses. verifyPhone writes the
 * number, with any country prefix removed, back into the shared phoneNumber field before it is
 * sent.
 */
package com.welreria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.http.BindGroupCarHttp;
import com.welreria.http.BindPersonCarHttp;
import com.welreria.http.CheckUserInfoHttp;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleMPAuthReq;
import com.welreria.telematics.adapter.entity.mp.AddPersonalVehicleMPAuthResp;
import com.welreria.telematics.adapter.entity.mp.MPUserInfoResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.OperationType;
import com.welreria.telematics.adapter.entity.mp.TCMP_VerificationReq;
import com.welreria.telematics.adapter.entity.mp.VinNo;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.IdCardValidator;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 绑定车辆
 * 
 */

@SuppressLint("DefaultLocale")
public class BindCarActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "BindCarActivity";
    private LinearLayout personal_layout; // 个人客户布局
    private Button bind_back_button; // 绑定车辆页面返回按钮
    private TextView bind_next_button; // 绑定车辆页面下一步按钮
    private RadioButton personal_btn; // 个人用户单选
    private RadioButton group_btn; // 团队用户单选
    private RadioGroup bind_car_raido; // 选择客户类型
    private ScrollView group_layout; // 团队客户布局
    private EditText phone_edt;// 注册手机号码
    private EditText validate_edt;// 个人用户的验证码
    private Button addcar_comfirm;// 添加车辆界面的确认
    private Button g_getvalidate_btn;// 获取验证码
    private EditText g_realName_edt; // 真实姓名
    private EditText g_idCard_edt; // 身份证号码
    private EditText g_organisationsname_edt; // 组织机构名称
    private EditText g_organisationcode_edt; // 组织机构代码
    private EditText g_vin_edt; // VIN码号
    private EditText g_obligatephone; // 车主绑定手机号码
    private EditText g_notice_messagephone_edt; // 短信通知手机号码
    private EditText g_validate_edt; // 验证码
    /**
     * True while the personal form is shown. onCheckedChanged toggles it, and onClick and
     * onPostExecute read it to pick fields, the send-code button and the timer.
     */
    private boolean PERSON = true;// 用户类型是否为个人用户
    private Intent intent;
    /**
     * Value of the "TAG" extra. When it equals "register", ignoring case, leaving this screen
     * opens SettingActivity instead of just finishing.
     */
    private String tag;// 来源页面标签
    /**
     * Started after a personal code is sent. Its onFinish makes addcar_comfirm clickable again.
     */
    public MyCount1 count1;// 个人短信验证码验证时间
    /**
     * Started after a group code is sent. Its onFinish makes g_getvalidate_btn clickable again.
     */
    public MyCount2 count2;// 团队短信验证码验证时间
    /**
     * Taken from the visible form on each click. verifyPhone overwrites it with the
     * prefix-stripped number, and that stripped value is what the request tasks receive.
     */
    private String phoneNumber;
    private IdCardValidator idCardValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_car);
        ((WelreriaApplication) getApplication()).addActivity(this);
        // initView must run first, because initData and initListener use the view fields it
        // assigns.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        personal_layout = (LinearLayout) findViewById(R.id.personal_layout);
        bind_back_button = (Button) findViewById(R.id.bind_back);
        bind_next_button = (TextView) findViewById(R.id.bind_next_button);
        personal_btn = (RadioButton) findViewById(R.id.personal_btn);
        group_btn = (RadioButton) findViewById(R.id.group_btn);
        bind_car_raido = (RadioGroup) findViewById(R.id.bind_car_raido);
        group_layout = (ScrollView) findViewById(R.id.group_layout);
        phone_edt = (EditText) findViewById(R.id.addcar_phonemub_et);
        validate_edt = (EditText) findViewById(R.id.addcar_validate_et);
        addcar_comfirm = (Button) findViewById(R.id.addcar_comfirm_btn);
        addcar_comfirm.setText(getResources().getString(R.string.get_validate));
        g_realName_edt = (EditText) findViewById(R.id.group_realname_edt);
        g_idCard_edt = (EditText) findViewById(R.id.group_idcard_edt);
        g_organisationsname_edt = (EditText) findViewById(R.id.group_organisationsname_edt);
        g_organisationcode_edt = (EditText) findViewById(R.id.group_organisationcode_edt);
        g_vin_edt = (EditText) findViewById(R.id.group_vin_edt);
        g_obligatephone = (EditText) findViewById(R.id.group_obligatephone_edt);
        g_notice_messagephone_edt = (EditText) findViewById(R.id.group_notice_messagephone_edt);
        g_validate_edt = (EditText) findViewById(R.id.group_validate_edt);
        g_getvalidate_btn = (Button) findViewById(R.id.group_getvalidate_btn);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 身份证验证类初始化
        idCardValidator = new IdCardValidator();
        // 获取intent传递的数据
        intent = this.getIntent();
        // 获取来源页面标签
        tag = intent.getStringExtra("TAG");

        // 倒计时
        if (count1 == null) {
            // 100,000 ms with a 1,000 ms tick, so the button counts down in whole seconds for
            // about 100 seconds. The null checks keep any timer that already exists.
            count1 = new MyCount1(100000, 1000);
        }
        if (count2 == null) {
            count2 = new MyCount2(100000, 1000);
        }
        // 获取当前用户信息
        new BindCarAsyncTask(this, 0).execute();
    }

    /**
     * 事件监听
     */
    private void initListener() {

        // 获取验证码
        addcar_comfirm.setOnClickListener(this);

        // 返回按钮监听事件
        bind_back_button.setOnClickListener(this);
        // 添加车辆界面的下一步
        bind_next_button.setOnClickListener(this);
        // 添加车辆界面的切换
        bind_car_raido.setOnCheckedChangeListener(this);
        // 团体客户界面的获取验证码按钮
        g_getvalidate_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 选中个人用户单选框
        if (PERSON) {
            // Read before the switch, so every button, even back, refreshes phoneNumber from the
            // visible form's phone field.
            phoneNumber = phone_edt.getText().toString();
        } else {
            phoneNumber = g_notice_messagephone_edt.getText().toString();
        }
        switch (v.getId()) {
        // 返回
        case R.id.bind_back:

            // Coming from registration, back goes to SettingActivity with ISLOGIN true and ISBIND
            // false, reordering an existing instance to the front. Otherwise the screen just
            // closes.
            if ("register".equalsIgnoreCase(tag)) {// 注册跳过来的
                Intent intent = new Intent(BindCarActivity.this, SettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("ISLOGIN", true);
                bundle.putBoolean("ISBIND", false);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            } else
                finish();
            break;
        // 下一步
        case R.id.bind_next_button:
            if (PERSON) {
               // Operate 0 means verifyPhone adds no prefix to its messages. The code must then be
               // exactly 6 characters. The task is started with operate 2 and the stripped
               // phoneNumber.
               if (verifyPhone(phoneNumber, 0)) {
                    // 验证码不为空,且长度为6
                    if (validate_edt.getText().toString().length() == 6)
                        new BindCarAsyncTask(this, 2).execute(phoneNumber, "4");
                    else if ("".equals(validate_edt.getText().toString())) {
                        Toast.makeText(this, getResources().getString(R.string.notice_validatecode_notnull), Toast.LENGTH_SHORT).show();
                    } else
                        // 验证码位数不正确
                        Toast.makeText(this, getResources().getString(R.string.notice_validatecode_length), Toast.LENGTH_SHORT).show();

                }
            }
            // 当前用户类型为团体,下一步是提交所有信息
            else {
                // check() also calls verifyPhone twice, and the last call leaves phoneNumber
                // holding the stripped notification phone. That number is what the operate 3 task
                // sends with the typed code.
                if (check()) {
                    // IDs of exactly 18 characters get an extra test from
                    // IdCardValidator.isValidate18Idcard. IDs of 9 to 17 characters pass on length
                    // alone from check().
                    if ((g_idCard_edt.getText().toString().length() == 18) && (!idCardValidator.isValidate18Idcard(g_idCard_edt.getText().toString()))) {
                        Toast.makeText(this, getResources().getString(R.string.notice_personsid_realerror), Toast.LENGTH_SHORT).show();
                    } else {
                        // 团队短信验证码验证
                        new BindCarAsyncTask(this, 3).execute(phoneNumber, g_validate_edt.getText().toString());
                    }
                }
            }
            break;
        // 获取验证码按钮
        case R.id.addcar_comfirm_btn:
            // 电话号码不为空
            if ((!("".equals(phoneNumber))) && phoneNumber != null) {
                // The network test runs before the phone format test, so with a poor network no
                // format message appears.
                if (!NetworkUtil.isGoodNetwork(this)) {
                    Toast.makeText(this, getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 验证电话号码格式
                boolean isCheck = verifyPhone(phoneNumber, 0);
                if (isCheck) {
                    // 请求获取验证码
                    new BindCarAsyncTask(this, 1).execute(phoneNumber, "4");
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.notice_phonenumber_notnul), Toast.LENGTH_SHORT).show();
            }
            break;
        // 团队用户获取验证码
        case R.id.group_getvalidate_btn:
            if (!("".equals(phoneNumber)) && phoneNumber != null) {
                if (!NetworkUtil.isGoodNetwork(this)) {
                    Toast.makeText(this, getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Operate 2 prefixes any phone error with the notice_safe string. The request
                // itself is the same operate 1 send as for personal users, and onPostExecute uses
                // PERSON to pick which button and timer to lock.
                boolean checkPhones = verifyPhone(phoneNumber, 2);
                if (checkPhones) {
                    // 请求获取验证码
                    new BindCarAsyncTask(this, 1).execute(phoneNumber, "4");
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.notice_phonenumber_notnul), Toast.LENGTH_SHORT).show();
 
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // 当前选中的是个人用户
        if (PERSON) {
            // 隐藏个人用户信息,显示团体用户信息
            personal_layout.setVisibility(View.GONE);
            group_layout.setVisibility(View.VISIBLE);
            // The toggle runs on every change notification without reading which button was
            // checked. Layout visibility and PERSON therefore follow how many changes have been
            // reported.
            PERSON = false;
            // 当前选中团体用户
        } else {
            // 隐藏团体用户信息,显示个人用户信息
            personal_layout.setVisibility(View.VISIBLE);
            group_layout.setVisibility(View.GONE);
            PERSON = true;
        }
    }

    /**
     * 验证电话号码
     * 
     * @param phone
     */
    private boolean verifyPhone(String phone, int operate) {
        // operate chooses the prefix for error toasts: 0 gives none, 1 gives notice_obligate and 2
        // gives notice_safe.
        String notice = "";
        if (operate == 1)
            notice = getResources().getString(R.string.notice_obligate);
        else if (operate == 2) {
            notice = getResources().getString(R.string.notice_safe);
        }
        if ("".equals(phone)) {
            Toast.makeText(this, notice + getResources().getString(R.string.notice_phonenumber_notnul), Toast.LENGTH_SHORT).show();
        } else if (Pattern.compile("(?i)[a-z]").matcher(phone).find()) {
            Toast.makeText(this, notice + getResources().getString(R.string.notice_phonenumber_aaa), Toast.LENGTH_SHORT).show();
        } else {
            int phoneLength = phone.length();
            // Length rules: "+86" plus 11 digits is 14 characters and loses 3; "86" plus 11 digits
            // is 13 and loses 2; anything else must be 11. For example "8612345678901" becomes
            // "12345678901". An 11-character input that starts with "86" fails, because that
            // branch requires 13.
            if (!phone.startsWith("+86")) {
                if (phone.startsWith("86")) {
                    if (phoneLength != 13) {
                        Toast.makeText(this, notice + getResources().getString(R.string.notice_phonenumber_false), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    phone = phone.substring(2, phoneLength);
                } else if (phoneLength != 11) {
                    Toast.makeText(this, notice + getResources().getString(R.string.notice_phonenumber_false), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                if (phoneLength != 14) {
                    Toast.makeText(this, notice + getResources().getString(R.string.notice_phonenumber_false), Toast.LENGTH_SHORT).show();
                    return false;
                }
                phone = phone.substring(3, phoneLength);
            }
            // This write to the shared field is a side effect callers rely on: the stripped
            // number, not the typed text, reaches the request.
            phoneNumber = phone;
            return true;
        }
        // Reached only for empty or letter-containing input, after its toast has been shown.
        return false;

    }

    /**
     * 返回按钮的事件
     */
    @Override
    public void onBackPressed() {
        // Same branching as the back button in onClick, so the hardware back key and the on-screen
        // back button lead to the same place.
        if ("register".equalsIgnoreCase(tag)) {
            Intent intent = new Intent(BindCarActivity.this, SettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("ISLOGIN", true);
            bundle.putBoolean("ISBIND", false);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        } else
            finish();
    }

    /**
     * 验证信息
     */
    private boolean check() {
        // Checks run in a fixed order, and only the first failure is shown. The two verifyPhone
        // branches are empty because verifyPhone shows its own toast.
        if ("".equals(g_realName_edt.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.notice_realname_notnull), Toast.LENGTH_SHORT).show();
        } else if ("".equals(g_idCard_edt.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.notice_personsid_notnull), Toast.LENGTH_SHORT).show();
        } else if ((g_idCard_edt.getText().toString().length() > 18) || (g_idCard_edt.getText().toString().length() < 9)) {
            Toast.makeText(this, getResources().getString(R.string.notice_personsid_error), Toast.LENGTH_SHORT).show();
        } else if ("".equals(g_organisationsname_edt.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.notice_organisationsname_notnull), Toast.LENGTH_SHORT).show();
        } else if ("".equals(g_organisationcode_edt.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.notice_organisationscode_notnull), Toast.LENGTH_SHORT).show();
        } else if ("".equals(g_vin_edt.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.notice_vin_notnull), Toast.LENGTH_SHORT).show();
        } else if (g_vin_edt.getText().toString().length() != 17) {
            Toast.makeText(this, getResources().getString(R.string.notice_vin_length), Toast.LENGTH_SHORT).show();
        } else if (!verifyPhone(g_obligatephone.getText().toString().trim(), 1)) {

        } else if (!verifyPhone(g_notice_messagephone_edt.getText().toString().trim(), 2)) {

        } else if ((g_validate_edt.getText().toString().trim().length() != 6)) {
            if ("".equals(g_validate_edt.getText().toString())) {
                Toast.makeText(this, getResources().getString(R.string.notice_validatecode_notnull), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, getResources().getString(R.string.notice_validatecode_length), Toast.LENGTH_SHORT).show();

        } else
            return true;
        return false;
    }

    /*
     * 绑定车辆异步请求
     */
    private class BindCarAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Each instance runs one request, chosen by operate. doInBackground stores the raw
         * response in otaRequest, and onPostExecute decodes it on the UI thread and updates the
         * enclosing activity's views.
         */
        private Activity activity;
        private int operate;
        /**
         * Each request object is filled only for its own operate: request for 1, requestCheck for
         * 2 and requestCheckg for 3.
         */
        private TCMP_VerificationReq request = new TCMP_VerificationReq();
        private AddPersonalVehicleMPAuthReq requestCheck = new AddPersonalVehicleMPAuthReq();
        private MPVerificationCheckReq requestCheckg = new MPVerificationCheckReq();
        /**
         * The only result handed from the background step to onPostExecute. Null is treated as a
         * network failure.
         */
        private OTARequest otaRequest;
        private MPUserInfoResp resp;
        private AddPersonalVehicleMPAuthResp verificationResp;
        private MPVerificationCheckResp verificationRespg;

        private BindPersonCarHttp bindCarHttp;
        private BindGroupCarHttp bindgCarHttp;
        private CheckUserInfoHttp checkUserInfoHttp;
        private CustomDialog dialog;

        /**
         * @param context
         *            上下文
         * @param operate
         *            操作方式 ==0 获取当前用户信息 ==1 发送验证码 ==2 个人短信验证码验证 ==3 团队短信验证
         */
        public BindCarAsyncTask(Activity context, int operate) {
            this.activity = context;
            this.operate = operate;
            this.bindCarHttp = new BindPersonCarHttp(context);
            this.bindgCarHttp = new BindGroupCarHttp(context);
            this.checkUserInfoHttp = new CheckUserInfoHttp(context);
            // The progress dialog appears as soon as the task is created on the UI thread, before
            // execute, and onPostExecute dismisses it.
            this.dialog = new CustomDialog(context);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // doInBackground always returns null. Every outcome travels through otaRequest.
            if (operate == 0) {
                otaRequest = checkUserInfoHttp.checkOtaRequest();
            } else if (operate == 1) {
                String phone = arg0[0];
                // The SIM info is the fixed string "00860000" followed by the stripped phone
                // number. For operates 1 and 2, only the first argument is read, and the "4"
                // passed by onClick is not used.
                request.setSimInfo(("00860000").trim() + phone);
                OperationType operationType = new OperationType();
                operationType.setValue(OperationType.EnumType.addVehicle);
                request.setOperationType(operationType);
                otaRequest = bindCarHttp.verification(request);
            } else if (operate == 2) {
                String phone = arg0[0];
                // The personal code is read from validate_edt here, not from the task arguments,
                // so it reflects the field at the moment the task runs.
                String validate = validate_edt.getText().toString();
                requestCheck.setVerificationCode(validate);
                requestCheck.setSimInfo(("00860000").trim() + phone);
                OperationType operationType = new OperationType();
                operationType.setValue(OperationType.EnumType.addVehicle);
                requestCheck.setOperationType(operationType);
                otaRequest = bindCarHttp.check(requestCheck);
            } else if (operate == 3) {
                String phone = arg0[0];
                String validate = arg0[1];
                requestCheckg.setSimInfo("00860000" + phone);
                // The group check sets the operation type as the integer 4, while operates 1 and 2
                // use OperationType.EnumType.addVehicle.
                requestCheckg.setOperationType(4);
                requestCheckg.setVerificationCode(validate);
                otaRequest = bindgCarHttp.check(requestCheckg);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any result handling, so it closes on every outcome,
            // including errors.
            if (dialog.isShowing())
                dialog.dismiss();
            // The response is handled only when the dialog's cancel flag is false. Otherwise it is
            // dropped without any message.
            if (!dialog.cancel) {
                try {
                    // 无返回时为网络故障
                    if (otaRequest != null) {
                        // 参数出错,服务器异常
                        if (ErrorCodeUtil.isNullResult(otaRequest.getDispatcherBody().getResult())) {
                            // When ErrorCodeUtil.isNullResult accepts the result value, only
                            // server_error is shown and the task stops.
                            Toast.makeText(activity, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 请求成功
                        if (otaRequest.getDispatcherBody().getResult() == 0) {
                            // A result of 0 means success. CancelUtil.result is called on both the
                            // success path and every non-zero result.
                            if (activity != null)
                                CancelUtil.result(activity, otaRequest);
                            // 请求当前用户信息
                            if (operate == 0) {
                                // Decodes the user info. The phone field is filled unless the
                                // returned mobile phone is the empty string.
                                resp = checkUserInfoHttp.decoderResp(otaRequest);
                                if (!("".equals(resp.getMobilePhone())))
                                    // 设置电话
                                    phone_edt.setText(resp.getMobilePhone());
                             // 发送验证码
                            } else if (operate == 1) {
                                // After a code is sent, the matching send button is made
                                // unclickable, turned gray and its timer started. The timer's
                                // onFinish restores it.
                                Toast.makeText(activity, getResources().getString(R.string.notice_validatecode_sended), Toast.LENGTH_LONG).show();
                                if (PERSON) {
                                    addcar_comfirm.setClickable(false);
                                    addcar_comfirm.setBackgroundResource(R.drawable.btn_style_gray);
                                    count1.start();
                                } else {
                                    g_getvalidate_btn.setClickable(false);
                                    g_getvalidate_btn.setBackgroundResource(R.drawable.btn_style_gray);
                                    count2.start();
                                }
                            // 个人短信验证码验证
                            } else if (operate == 2) {
                                // The Boolean flag is unboxed in the if test below.
                                verificationResp = bindCarHttp.decoder(otaRequest);
                                // 验证码验证成功
                                Boolean flag = verificationResp.getVerificationFlag();
                                if (flag) {
                                    Collection<VinNo> vinList = verificationResp.getVinList();
                                    ArrayList<String> vinStringList = new ArrayList<String>();
                                    HashMap<String, String> vinTonamemap = new HashMap<String, String>();
                                    HashMap<String, String> nameToidCardmap = new HashMap<String, String>();
                                    // Builds three collections: a list of VINs, a map from VIN to
                                    // user name, and a map from the VIN joined with the user name
                                    // to the ID card number (VIN "A" with user "B" gives key
                                    // "AB"). A repeated VIN stays twice in the list, but the later
                                    // entry's values overwrite the earlier ones in the maps.
                                    if (vinList != null && vinList.size() > 0) {
                                        for (VinNo vinNo : vinList) {
                                            vinStringList.add(vinNo.getVinNo());
                                            vinTonamemap.put(vinNo.getVinNo(), new String(vinNo.getUserName()));
                                            nameToidCardmap.put(vinNo.getVinNo() + new String(vinNo.getUserName()),
                                                    vinNo.getIdCardNo());
                                        }
                                    }
                                    Toast.makeText(activity, getResources().getString(R.string.notice_validate_success), Toast.LENGTH_SHORT).show();
                                    // BindCarPersonalActivity receives "vinList", "vinToname",
                                    // "nameToid" and "phone". The phone is the trimmed field text,
                                    // not the stripped phoneNumber.
                                    Intent intent = new Intent(BindCarActivity.this, BindCarPersonalActivity.class);
                                    intent.putExtra("vinList", vinStringList);
                                    intent.putExtra("vinToname", vinTonamemap);
                                    intent.putExtra("nameToid", nameToidCardmap);
                                    intent.putExtra("phone", phone_edt.getText().toString().trim());
                                    startActivity(intent);

                                } else {
                                    Toast.makeText(activity, getResources().getString(R.string.notice_validate_failed), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            // 团队短信验证码验证
                            } else if (operate == 3) {
                                // On success, every group field is passed on trimmed, with the VIN
                                // uppercased. On failure nothing is shown.
                                verificationRespg = bindgCarHttp.decoderCheck(otaRequest);
                                // 验证码验证成功
                                if (verificationRespg.getVerificationFlag()) {
                                    Intent intent = new Intent(BindCarActivity.this, BindCarGroupActivity.class);
                                    intent.putExtra("realname", g_realName_edt.getText().toString().trim());
                                    intent.putExtra("idcard", g_idCard_edt.getText().toString().trim());
                                    intent.putExtra("organisationsname", g_organisationsname_edt.getText().toString().trim());
                                    intent.putExtra("organisationcode", g_organisationcode_edt.getText().toString().trim());
                                    intent.putExtra("vin", g_vin_edt.getText().toString().trim().toUpperCase());
                                    intent.putExtra("obligatephone", g_obligatephone.getText().toString().trim());
                                    intent.putExtra("notice_phone", g_notice_messagephone_edt.getText().toString().trim());
                                    intent.putExtra("validate", g_validate_edt.getText().toString().trim());
                                    startActivity(intent);
                                }
                            }
                        } else if (activity != null)
                            CancelUtil.result(activity, otaRequest);
                    } else {
                        // A null response, meaning no reply was received, shows network_exception.
                        Toast.makeText(activity, getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
                    }

                } catch (AdapterException e) {
                    // 服务器返回参数错误
                    Log.e(TAG, "AdapterException", e);
                    // An AdapterException thrown while decoding is logged, and the screen is left
                    // unchanged.
                    return;
                }
            }

        }

    }

    /*
     * 个人短信验证码验证时间
     */
    class MyCount1 extends CountDownTimer {
        public MyCount1(long millisInFuture, long countDownInterval) {

            // Built once in initData with 100,000 ms and a 1,000 ms tick, and started from
            // onPostExecute for personal users.
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            addcar_comfirm.setBackgroundResource(R.drawable.btn_style_blue);
            addcar_comfirm.setText(getResources().getString(R.string.notice_getvalidate_again));
            addcar_comfirm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left between two fixed strings. For example, 45,300 ms left
            // shows 45, because the division truncates.
            addcar_comfirm.setText(getResources().getString(R.string.notice_frombottom) + millisUntilFinished / 1000
                    + getResources().getString(R.string.notice_sec));
        }
    }

    /*
     * 团队短信验证码验证时间
     */
    class MyCount2 extends CountDownTimer {
        public MyCount2(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            // Mirrors MyCount1 for the group form's send button: the button turns blue again,
            // shows the get-again text and becomes clickable.
            g_getvalidate_btn.setBackgroundResource(R.drawable.btn_style_blue);
            g_getvalidate_btn.setText(getResources().getString(R.string.notice_getvalidate_again));
            g_getvalidate_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The same seconds label as MyCount1, written to g_getvalidate_btn.
            g_getvalidate_btn.setText(getResources().getString(R.string.notice_frombottom) + millisUntilFinished / 1000
                    + getResources().getString(R.string.notice_sec));
        }
    }
}
