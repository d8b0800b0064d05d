/*
 * Shows an AMap map centred on Constants.SHANGHAI and toggles a small panel of location buttons.
 * onCreate must pass savedInstanceState to mapView.onCreate before init fetches the map, and each
 * lifecycle callback is forwarded to the MapView so it can pause, resume, save its state and
 * release resources.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.welreria.util.Constants;

public class RoutePlanActivity extends Activity implements View.OnClickListener  {
	private MapView mapView;//地图视图  
	private AMap aMap;//地图配置类  
	
	private LinearLayout local_layout;
	private Button back;
	private TextView refresh;
	private Button local_button;
	private Button local_active_button;
	private Button local_car_button;
	private Button local_person_button;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_paln_layout);

		mapView = (MapView) findViewById(R.id.map);
		// Must run before init, because getMap is called from there.
		mapView.onCreate(savedInstanceState);// 此方法必须调用    

		init();
		findViews();
		setListeners();
	}



	private void findViews() {
		back = (Button) findViewById(R.id.back);
		refresh = (TextView) findViewById(R.id.refresh);
		local_button = (Button) findViewById(R.id.local_button);
		local_layout = (LinearLayout) findViewById(R.id.local_layout);
		local_car_button = (Button) findViewById(R.id.local_car_button);
		local_active_button = (Button) findViewById(R.id.local_active_button);
		local_person_button = (Button) findViewById(R.id.local_person_button);
	}

	private void setListeners() {
		back.setOnClickListener(this);
		refresh.setOnClickListener(this);
		local_button.setOnClickListener(this);
		local_car_button.setOnClickListener(this);
		local_person_button.setOnClickListener(this);
		local_active_button.setOnClickListener(this);
	}


	/**
	 * The map is fetched only once; the initial camera animation then runs on every creation.
	 */
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// The arguments are target, zoom 18, tilt 0 and bearing 30 degrees.
		changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(Constants.SHANGHAI, 18, 0, 30)), null);
	}

	/**
	 * 修改主地图的camera 以达到相应改变地图状态的变化
	 */
	private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		// Animates over 1000 ms; with a null callback, nothing is notified when the animation ends
		// or is cancelled.
		aMap.animateCamera(update, 1000, callback);
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState); 
    }


	/**
	 * Only back, local_button and local_active_button are handled. Clicks on refresh and on the
	 * car and person buttons fall through with no action. local_button hides itself and shows the
	 * panel, and local_active_button reverses that.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.local_button:
				local_layout.setVisibility(View.VISIBLE);
				local_button.setVisibility(View.GONE);
				break;
			case R.id.local_active_button:
				local_layout.setVisibility(View.GONE);
				local_button.setVisibility(View.VISIBLE);
				break;

		}
	}
}
