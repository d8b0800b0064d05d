/*
 * Collects feedback text and a contact number and submits them through EvaluativeAsyncTask.
 * onCreate binds the views, prefills the number from cached user info and starts
 * CheckUserInfoAsyncTask. Submission is checked in order: non-empty text, non-empty number, a
 * bound vehicle (ConstanceUtil.vin), an activated vehicle, then a usable network. success() swaps
 * the form layout for the success layout.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.asynctask.CheckUserInfoAsyncTask;
import com.welreria.asynctask.EvaluativeAsyncTask;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ToastUtil;

public class EvaluativeActivity extends Activity implements View.OnClickListener {

	/** 问题及建议initialize */
	private EditText content;
	private EditText phone;
	private Button submit;
	private TextView textBack;
	private TextView countText;
	private SharedPreferencesUtil sp;
	/** 问题及建议Success */
	private RelativeLayout valuativeLayout;
	private LinearLayout successLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluative);
		init();
		// sp is read only on submit, so creating it after init is enough.
		sp = new SharedPreferencesUtil(this);
		new CheckUserInfoAsyncTask(this).execute();
	}
	
	/**
	 * Method name: init 
	 * <p>Description: 初始化 </p>
	 */
	private void init() {
		valuativeLayout = (RelativeLayout) findViewById(R.id.evaluative_one);
		successLayout = (LinearLayout) findViewById(R.id.evaluative_two);
		textBack = (TextView) findViewById(R.id.evaluative_layout_one_back);
		content = (EditText) findViewById(R.id.evaluative_content);
		phone = (EditText) findViewById(R.id.evaluative_phone);
		submit = (Button) findViewById(R.id.evaluative_submit);
		countText = (TextView) findViewById(R.id.three);
		/**注册点击事件*/
		submit.setOnClickListener(this);
		textBack.setOnClickListener(this);
		/** 注册监听事件 */
		content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				int leng = content.length();
				// The counter updates only while the text is at most 200 characters; longer text
				// leaves it at its last value, e.g. "200/200".
				if (leng <= 200) {
					countText.setText(String.valueOf(leng) + "/200");
				}
			}
		});
		/** 设置默认的联系方式 */
		setPhoneNumber();
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, including Back, though only submit uses them.
		String cont = content.getText().toString();
		String number = phone.getText().toString();
		if (v == submit) {
			if("".equals(cont) || cont == null) {
				Toast.makeText(this, "意见栏位不能为空", Toast.LENGTH_SHORT).show();
				
				return;
			}
			if("".equals(number) || number == null) {
				Toast.makeText(this, "联系方式不能为空", Toast.LENGTH_SHORT).show();
				
				return;
			}
			if(ConstanceUtil.vin == null || "".equals(ConstanceUtil.vin)){
				ToastUtil.show(this, getResources().getString(R.string.notice_no_bindcar));
				return;
			}
			if(!ConstanceUtil.isAcivate){
				ToastUtil.show(this, getResources().getString(R.string.acivate));
				return;
			}
			// The stored username is sent as the first task argument, followed by the text and the
			// number.
			String username = sp.getStringValue("username");
			if(NetworkUtil.isGoodNetwork(this)) {
				new EvaluativeAsyncTask(this).execute(username, cont, number);
			} else {
				ToastUtil.show(this, "无网络，请开启网络！");
			}
		}
		if(v == textBack) {
			finish();
		}
	}

	/**
	 * Hides the form and shows the success panel; both layouts live in the same content view.
	 */
	public void success() {
		valuativeLayout.setVisibility(View.GONE);
		successLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Method name: setPhoneNumber 
	 * <p>Description: 设置手机号码</p>
	 */
	public void setPhoneNumber(){
		if(ConstanceUtil.userInfo != null){
			String phoneNumber = ConstanceUtil.userInfo.getMobilePhone();
			// A null or empty number leaves the field as the layout defines it.
			if(phoneNumber != null && !phoneNumber.equals("")){
				phone.setText(phoneNumber);
			}
		}
	}
}
