/*
 * Sets up a screen with a title, a back button and a list, all found by id in onCreate; nothing is
 * bound to them here.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class EditIssueActivity extends Activity {
	private Button back;
	private TextView title;
	private ListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_editissue);
		initView();
		initData();
	}
	private void initView(){
		//标题
		title = (TextView)findViewById(R.id.edit_issue_tv);
		//返回按钮
		back = (Button)findViewById(R.id.back_issue_btn);
		//列表ListView
		listView = (ListView)findViewById(R.id.issue_listview);
	}
	private void initData(){
			
	}
}
