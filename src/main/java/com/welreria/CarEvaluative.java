/*
 * Shows a slider that rates something from 1 to 10 and submits the score with the saved username
 * and the static TYPE through ControlGradeAsync. The seek bar starts at progress 100 with score
 * 10. Each progress change is mapped to a score in steps of ten. Submit does nothing when no
 * username is stored in preferences.
 */
package com.welreria;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welreria.asynctask.ControlGradeAsync;
import com.welreria.util.SharedPreferencesUtil;

public class CarEvaluative extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 滑块要进行
     */
    private SeekBar seekBar;

    /**
     * 显示分数
     */
    private TextView countText;

    /**
     * 取消跟确定按钮
     */
    private Button cancel, submit;

    /**
     * Not assigned in this class; whatever value it holds is passed as the third argument to
     * ControlGradeAsync.
     */
    public static String TYPE;

    /**
     * 分数
     */
    private int scores = 10;

    public SharedPreferencesUtil sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carevaluative);
        init();
        setListener();
        // sp is created after the listeners are attached, but it is only read on a submit click,
        // which can only come after onCreate.
        sp = new SharedPreferencesUtil(this);
    }

    private void init() {
        countText = (TextView) findViewById(R.id.car_evaluative_count);
        seekBar = (SeekBar) findViewById(R.id.car_evaluative_seekBar);
        cancel = (Button) findViewById(R.id.car_evaluative_btn_cancel);
        submit = (Button) findViewById(R.id.car_evaluative_btn_submit);
        countText.setText("分数 : 10");
        seekBar.setProgress(100);
    }

    private void setListener() {
        seekBar.setOnSeekBarChangeListener(this);
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            finish();
        }
        if (v == submit) {
            String userName = sp.getStringValue("username");
            if (userName != null && !"".equals(userName)) {
                ControlGradeAsync controlGradeAsnc = new ControlGradeAsync(this);
                controlGradeAsnc.execute(userName, scores + "", TYPE);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        int cout = 0;
        if (progress <= 10) {
            cout = 1;
            Log.v("progress", "1");
        } else if (progress > 10 && progress <= 20) {
            cout = 2;
            Log.v("progress", "2");
        } else if (progress > 20 && progress <= 30) {
            cout = 3;
            Log.v("progress", "3");
        } else if (progress > 30 && progress <= 40) {
            cout = 4;
            Log.v("progress", "4");
        } else if (progress > 40 && progress <= 50) {
            cout = 5;
            Log.v("progress", "5");
        } else if (progress > 50 && progress <= 60) {
            cout = 6;
            Log.v("progress", "6");
        } else if (progress > 60 && progress <= 70) {
            cout = 7;
            Log.v("progress", "7");
        } else if (progress > 70 && progress <= 80) {
            cout = 8;
            Log.v("progress", "8");
        } else if (progress > 80 && progress <= 90) {
            cout = 9;
            Log.v("progress", "9");
        } else if (progress > 90 && progress <= 100) {
            cout = 10;
            Log.v("progress", "10");
        }
        // The label is rewritten only when the score actually changes, not on every progress step.
        if (scores != cout) {
            scores = cout;
            countText.setText("分数 :" + String.valueOf(scores));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {

    }
}
