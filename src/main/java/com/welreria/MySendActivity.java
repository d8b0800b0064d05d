/*
 * Menu screen with three rows, each starting another activity: the POI and route rows both open
 * MyPoiSendActivity, and the fence row opens FenceIssueRecordActivity.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class MySendActivity extends Activity implements View.OnClickListener {

	private RelativeLayout poi_history_layout, route_history_layout,
			weilan_history_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysends);
		findViews();
		setListeners();

	}

	private void findViews() {
		poi_history_layout = (RelativeLayout) findViewById(R.id.poi_history_layout);
		route_history_layout = (RelativeLayout) findViewById(R.id.route_history_layout);
		weilan_history_layout = (RelativeLayout) findViewById(R.id.weilan_history_layout);
	}

	private void setListeners() {
		poi_history_layout.setOnClickListener(this);
		route_history_layout.setOnClickListener(this);
		weilan_history_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the rows stored in findViews; any other view falls
		// through with no action.
		if (v == poi_history_layout) {
			Intent intenet = new Intent(this, MyPoiSendActivity.class);
			startActivity(intenet);
		}else if (v == route_history_layout) {
			// Same target as the POI row, so both rows show the POI send list.
			Intent intenet = new Intent(this, MyPoiSendActivity.class);
			startActivity(intenet);
		}else if (v == weilan_history_layout) {
			Intent intenet = new Intent(this, FenceIssueRecordActivity.class);
			startActivity(intenet);
		}
		
	}
}
