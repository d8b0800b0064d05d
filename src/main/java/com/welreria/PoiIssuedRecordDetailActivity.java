/*
 * Shows the detail of one POI send record passed as a serializable "POISEND" extra, and lets the
 * user go back, delete it or send it to the car again. onCreate registers the activity with the
 * application, looks up and wires the views, then fills them in init. delete and reIssued both
 * work on the record that init keeps in poiSend. Deletion sends the record's id through
 * DeletePoiSendRecordAsyncTask, and resending passes decoded text and scaled coordinates to
 * PoiSendToCarAsyncTask.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.ErrorHandler.WelreriaApplication;
import com.welreria.asynctask.DeletePoiSendRecordAsyncTask;
import com.welreria.asynctask.PoiSendToCarAsyncTask;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.welreria.telematics.adapter.entity.mp.PoiSendId;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * poi下发记录详情界面
 * @ClassName: PoiIssuedRecordDetailActivity 
 *
 */
public class PoiIssuedRecordDetailActivity extends Activity implements View.OnClickListener{
	private Button back;
	private TextView name;
	private TextView address;
	private TextView time;
	private TextView resource;
	private ImageView label;
	private Button reIssued;
	private TextView delete;
	/**
	 * Set by init and replaced by an empty PoiSend when the extra is missing, so the click
	 * handlers get a non-null value whenever an Intent was present.
	 */
	private PoiSend poiSend; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_issued_record_detail_layout);
		WelreriaApplication application = (WelreriaApplication)getApplication();
		// Registered with the application object before the views are looked up and filled.
		application.addActivity(this);
		this.findViews();
		this.setListeners();
		this.init(this.getIntent());
	}

	private void findViews() {
		this.back = (Button) this.findViewById(R.id.back);
		this.delete = (TextView) this.findViewById(R.id.delete);
		this.name = (TextView) this.findViewById(R.id.name);
		this.address = (TextView) this.findViewById(R.id.address);
		this.time = (TextView) this.findViewById(R.id.time);
		this.resource = (TextView) this.findViewById(R.id.resource);
		this.label = (ImageView) this.findViewById(R.id.label);
		this.reIssued = (Button) this.findViewById(R.id.reIssued);
	}

	private void setListeners() {
		this.back.setOnClickListener(this);
		this.delete.setOnClickListener(this);
		this.reIssued.setOnClickListener(this);
	}
	
	private void init(Intent intent){
		if(intent!=null){
			poiSend = (PoiSend) intent.getSerializableExtra("POISEND");
			// With no extra, an empty record is used and every view keeps its layout default.
			if(poiSend==null){
				poiSend = new PoiSend();
			}else{
				if(poiSend.getPoi() != null){
					if(poiSend.getPoi().getAddressName()==null){
						this.name.setText("");
					}else{
						// Decoded with the platform default charset, while reIssued decodes the
						// same bytes as UTF-8.
						this.name.setText(new String(poiSend.getPoi().getAddressName()));
					}
					if(poiSend.getPoi().getAddress()==null){
						this.address.setText("");
					}else{
						this.address.setText(new String(poiSend.getPoi().getAddress()));
					}
					// A missing time object or seconds value shows empty text; otherwise the
					// seconds go through formatDate.
					if(poiSend.getPoi().getCreatTime() != null){
						if(poiSend.getPoi().getCreatTime().getSeconds() != null)
							this.time.setText(formatDate(poiSend.getPoi().getCreatTime().getSeconds()));
						else
							this.time.setText("");
					}else{
						this.time.setText("");	
					}
				}
				// 1：手机端 2：网站端 3：百度 4：微信
				if(poiSend.getPoiSendSource() == 1){
					this.label.setImageResource(R.drawable.setting_icon_phone);
					this.resource.setText("手机端");
				}else if(poiSend.getPoiSendSource() == 2){
					this.label.setImageResource(R.drawable.setting_icon_web);
					this.resource.setText("网站端");
				}else if(poiSend.getPoiSendSource() == 3){
					this.label.setImageResource(R.drawable.setting_icon_baidu);
					this.resource.setText("百度");
				}else if(poiSend.getPoiSendSource() == 4){
					this.label.setImageResource(R.drawable.setting_icon_weixin);
					this.resource.setText("微信");
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.delete:
				this.delete(this.poiSend);;
				break;
			case R.id.reIssued:
				this.reIssued(this.poiSend);
				break;
		}
	}

	private void delete(PoiSend poiSend) {
		if(poiSend != null){
			List<PoiSendId> sendIds = new ArrayList<PoiSendId>();
			PoiSendId sendId = new PoiSendId();
			// The request carries only the record id, wrapped as a one-item PoiSendId list.
			sendId.setPoiSendId(poiSend.getPoiSendID());
			sendIds.add(sendId);
			DeletePoiSendRecordAsyncTask task = new DeletePoiSendRecordAsyncTask(this,sendIds);
			task.execute();
		}
	}

	/**
	 * Does nothing unless poi, its name, address and position are non-null. Unlike the list
	 * screen, this also passes the phone number as a fifth value.
	 */
	private void reIssued(PoiSend poiSend) {
		if(poiSend == null || poiSend.getPoi() == null || poiSend.getPoi().getAddressName() == null
				|| poiSend.getPoi().getAddress() == null || poiSend.getPoi().getBasicPosition() == null){
			return;
		}
		try {
			PoiSendToCarAsyncTask task = new PoiSendToCarAsyncTask(this);
			// Coordinates are integers scaled by one million, so a latitude of 31230000 is sent as
			// "31.23".
			task.execute(new String(poiSend.getPoi().getAddressName(), "utf-8"), new String (poiSend.getPoi().
					getAddress(), "utf-8"), String.valueOf(poiSend.getPoi().getBasicPosition().getLatitude().intValue() / 1E06),
					String.valueOf(poiSend.getPoi().getBasicPosition().getLongitude().intValue() / 1E06), poiSend.getPoi().getPhone());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private String formatDate(Long time){
		// A new formatter is built on each call and uses the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		// Input is in seconds, and multiplying by 1000L gives the milliseconds SimpleDateFormat
		// expects, e.g. 90 becomes 90000 ms. Unboxing would throw on a null time, which init rules
		// out before calling.
		return sdf.format(time*1000L);
	}
	
}
