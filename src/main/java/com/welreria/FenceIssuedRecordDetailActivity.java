/*
 * Shows the details of one fence taken from the intent extra "ELECFENCE" and lets the user delete
 * it. onCreate binds the views, then init maps the fence's fields to labels once. A missing extra
 * is replaced by an empty ElecFence, so the null checks in init run against an empty object rather
 * than failing. Delete wraps the fence id in a one-element RegionSettingId list and hands it to
 * DeleteFenceIssuedRecordAsyncTask.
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
import com.welreria.asynctask.DeleteFenceIssuedRecordAsyncTask;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.RegionSettingId;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FenceIssuedRecordDetailActivity extends Activity implements
        View.OnClickListener {
    private Button back;
    private TextView delete;
    private TextView name;
    private TextView type;
    private TextView resource;
    private TextView time;
    private ImageView label;
    /**
     * Kept so that a later delete click can read the fence id.
     */
    private ElecFence elecFence;
    private TextView notify_plan;
    private TextView center_point;
    private TextView radius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fence_issued_record_detail_layout);
        ((WelreriaApplication) getApplication()).addActivity(this);

        // The views must be found before init writes to them.
        findViews();
        setListeners();
        init(getIntent());
    }

    private void findViews() {
        notify_plan = (TextView) findViewById(R.id.notify_plan);
        back = (Button) findViewById(R.id.back);
        delete = (TextView) findViewById(R.id.delete);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        resource = (TextView) findViewById(R.id.resource);
        label = (ImageView) findViewById(R.id.label);
        type = (TextView) findViewById(R.id.type);
        center_point = (TextView) findViewById(R.id.center_point);
        radius = (TextView) findViewById(R.id.radius);
    }

    private void setListeners() {
        back.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    /**
     * Null byte-array fields become empty text; non-null ones are decoded with the platform
     * default charset. Only the four listed switch values set the reminder text; any other value
     * leaves the layout's text as it is.
     */
    private void init(Intent intent) {
        if (intent != null) {
            elecFence = (ElecFence) intent.getSerializableExtra("ELECFENCE");
            if (elecFence == null) {
                elecFence = new ElecFence();
            }
            if (elecFence.getName() == null) {
                name.setText("");
            } else {
                name.setText(new String(elecFence.getName()));
            }
            if (elecFence.getRegionSettingSwitch() == null) {
                notify_plan.setText("");
            } else {
                if (elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.off) {
                    notify_plan.setText("关");
                } else if (elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.outOn) {
                    notify_plan.setText("出围栏提醒");
                } else if (elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.inOn) {
                    notify_plan.setText("进围栏提醒");
                } else if (elecFence.getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.on) {
                    notify_plan.setText("进出围栏都提醒");
                }
            }
            if (elecFence.getCenterName() == null) {
                center_point.setText("");
            } else {
                center_point.setText(new String(elecFence.getCenterName()));
            }
            // Comparing with "" works whatever type getRadius returns. Example: a radius of 500
            // shows as "500米", where 米 is metres.
            if (elecFence.getRadius() == null || "".equals(elecFence.getRadius())) {
                radius.setText("");
            } else {
                radius.setText(elecFence.getRadius() + "米");
            }
            // getChargeTime is checked for null before formatDate unboxes it.
            if (elecFence.getChargeTime() != null) {
                time.setText(formatDate(elecFence.getChargeTime()));
            } else {
                time.setText("");
            }
            // Only codes 1 and 2 set the type text; any other code leaves it unchanged.
            if (elecFence.getFenceType() == 1) {
                type.setText("到家提醒");
            } else if (elecFence.getFenceType() == 2) {
                type.setText("自定义提醒");
            }
            // The same platform codes 1 to 5 choose the icon here and the source text in the next
            // block.
            if (elecFence.getPlatform() == 1) {
                label.setImageResource(R.drawable.setting_icon_callsent);
            } else if (elecFence.getPlatform() == 2) {
                label.setImageResource(R.drawable.setting_icon_phone);
            } else if (elecFence.getPlatform() == 3) {
                label.setImageResource(R.drawable.setting_icon_web);
            } else if (elecFence.getPlatform() == 4) {
                label.setImageResource(R.drawable.setting_icon_weixin);
            } else if (elecFence.getPlatform() == 5) {
                label.setImageResource(R.drawable.setting_icon_baidu);
            }
            if (elecFence.getPlatform() == 1) {
                resource.setText("客户端");
            } else if (elecFence.getPlatform() == 2) {
                resource.setText("手机端");
            } else if (elecFence.getPlatform() == 3) {
                resource.setText("网站端");
            } else if (elecFence.getPlatform() == 4) {
                resource.setText("微信");
            } else if (elecFence.getPlatform() == 5) {
                resource.setText("百度");
            }
            // This runs after the centre-name block, so center_point ends up showing the centre
            // address, or empty text when there is none.
            if (elecFence.getCenterAddress() != null) {
                center_point.setText(new String(elecFence.getCenterAddress()));
            } else {
                center_point.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:
                delete(elecFence);
                break;
            case R.id.reIssued:
                reIssued();
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing for a null fence. Otherwise it sends a single-element id list and runs the task
     * with no string arguments.
     */
    private void delete(ElecFence elecFence) {
        if (elecFence != null) {
            List<RegionSettingId> deleIds = new ArrayList<RegionSettingId>();
            RegionSettingId id = new RegionSettingId();
            id.setRegionSettingId(elecFence.getFenceId());
            deleIds.add(id);
            DeleteFenceIssuedRecordAsyncTask remoteTask = new DeleteFenceIssuedRecordAsyncTask(
                    this, deleIds);
            remoteTask.execute(new String[0]);
        }
    }

    private void reIssued() {
    }

    /**
     * The time is read as seconds and multiplied by 1000 to get milliseconds. Example: 60 becomes
     * 60000 ms, one minute after the epoch, shown in the device time zone. Locale.ENGLISH keeps
     * the digits Western whatever the device locale is.
     */
    private String formatDate(Long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.ENGLISH);
        String formatStr = format.format(time * 1000L);
        return formatStr;
    }
}
