/*
 * Edits one value passed in the launching Intent's extras: a user nickname, a car nickname or a
 * car plate number, chosen by which key is present, checked in the order NICK_NAME, CAR_NICK_NAME,
 * CAR_NUM. onCreate fills the title and input from that key. A text watcher and the no-argument
 * init keep the completion button enabled only while the input is non-empty. Pressing it hides the
 * keyboard, and update() length-checks the text and hands it to the user or car update task for
 * the same key.
 */
package com.welreria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.UpdateCarInfoAsyncTask;
import com.welreria.asynctask.UpdateUserInfoAsyncTask;

public class SetNickNameActivity extends Activity implements View.OnClickListener {
	/** 返回键 **/
	private Button back;
	/** 完成 **/
	private TextView complete;
	/** 标题 **/
	private TextView title;
	/** 输入框 **/
	private EditText content;
	/** 删除键 **/
	private ImageView delete_content;

	/**
	 * Extras of the launching Intent, kept by init(Intent) so update() knows which value is being
	 * edited; it stays null when the Intent has no extras, and then completion sends nothing.
	 */
	private Bundle bundle;

	/** 输入法控制 **/
	private InputMethodManager imm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_nickname_layout);
		((WelreriaApplication)getApplication()).addActivity(this);
		// Views must be bound before init(Intent) writes the title and the input text.
		findViews();
		init(getIntent());
		setListeners();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The watcher is attached after the initial setText, so it never sees the preset value;
		// the init() call below sets the starting button state instead.
		setCompleteState();
		
		init();
	}

	/**
	 * Enabled with blue text when the input is non-empty, disabled with gray text when empty; the
	 * watcher applies the same rule on every edit.
	 */
	private void init() {
        if (content.getText() != null && !"".equals(content.getText().toString())) {
        	complete.setEnabled(true);
			complete.setTextColor(getResources().getColor(R.color.blue_text));
        } else {
        	complete.setEnabled(false);
			complete.setTextColor(getResources().getColor(R.color.gray));
        }
	}

	private void findViews() {
		back = (Button) findViewById(R.id.back);
		complete = (TextView) findViewById(R.id.complete);
		title = (TextView) findViewById(R.id.title);
		content = (EditText)findViewById(R.id.name_content);
		delete_content = (ImageView)findViewById(R.id.delete_content);
	}

	private void setListeners() {
		back.setOnClickListener(this);
		delete_content.setOnClickListener(this);
		complete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == delete_content) {
			content.setText("");
		} else if (v == complete) {
			content.setFocusable(true);
			imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
			update();
		}
	}
	private void setCompleteState() {
		content.addTextChangedListener(new TextWatcher() {
			   public void onTextChanged(CharSequence s, int start, int before, int count) {
			                              
			   }  
			                            
			   public void beforeTextChanged(CharSequence s, int start,
			    int count, int after) {
			                              
			   }  
			                            
			   public void afterTextChanged(Editable s) {
				   if (content.getText() != null && !"".equals(content.getText().toString())) {
						complete.setEnabled(true);
						complete.setTextColor(getResources().getColor(R.color.blue_text));
			        } else {
			        	complete.setEnabled(false);
						complete.setTextColor(getResources().getColor(R.color.gray));
			        }
			   }  
			  });  

	}
/**
 * 提交更新
 */
	private void update() {
		if (bundle != null) {
			// Key order matches init(Intent), so the branch taken is the one whose value was
			// loaded into the input. The 15-character limit is tested on the trimmed text, but the
			// untrimmed text is submitted; 16 characters after trimming only shows the warning.
			if (bundle.getString("NICK_NAME") != null) {
				// 昵称
				if (content.getText().toString().trim().length()>15){
							Toast.makeText(this, "输入的昵称不能超过15个字符", 300).show();
						}
				else {
						new UpdateUserInfoAsyncTask(this).execute(content
								.getText().toString());
				}
			} else if (bundle.getString("CAR_NICK_NAME") != null) {
				// 车辆昵称
				if (content.getText().toString().trim().length()>15)
				{
					Toast.makeText(this, "输入的昵称不能超过15个字符", 300).show();
				}
				else {new UpdateCarInfoAsyncTask(this, "CAR_NICK_NAME")
						.execute(content.getText().toString());
			} }else if (bundle.getString("CAR_NUM") != null) {
				// 车牌号码
				if (content.getText().toString().trim().length()>10)
				{
					// Plate numbers get a shorter limit of 10 trimmed characters.
					Toast.makeText(this, "输入的车牌号不能超过10个字符", 300).show();
				}
				else {new UpdateCarInfoAsyncTask(this, "CAR_NUM")
						.execute(content.getText().toString());
				}
					
			}
		}
	}
// 获取输入的字符串的长度，非单字节字符按两个计
	
		public static int getWordCountRegex(String s) {
		    // Every character outside 0x00 to 0xFF becomes two asterisks, so the length counts it
		    // twice: "ab" plus one CJK character gives 4.
		    s = s.replaceAll("[^\\x00-\\xff]", "**");
		    int length = s.length();
		    return length;
		}

	/**
	 * 初始化页面数据
	 */
	private void init(Intent intent) {
		// Only the first matching key is used; an Intent with none of the three keys leaves the
		// title and input unchanged.
		if (intent != null) {
			bundle = intent.getExtras();

			if (bundle != null) {

				if (bundle.getString("NICK_NAME") != null) {// 昵称
					title.setText("昵称");
					content.setText(bundle.getString("NICK_NAME"));
				} else if (bundle.getString("CAR_NICK_NAME") != null) {// 车辆昵称
					title.setText("昵称");
					content.setText(bundle.getString("CAR_NICK_NAME"));
				} else if (bundle.getString("CAR_NUM") != null) {// 车牌号码
					title.setText("车牌号码");
					content.setText(bundle.getString("CAR_NUM"));
				}
			}
		}
	}
}
