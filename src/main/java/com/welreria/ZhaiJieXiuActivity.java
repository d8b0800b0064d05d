/*
 * Screen showing an image carousel, a back button and two rows that each start a phone call.
 * onCreate sets the layout, binds the views, attaches the click listeners and then builds the
 * carousel. Clicks are told apart by view id: back finishes the screen, and each row dials its own
 * fixed number through call.
 */
package com.welreria;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welreria.adapter.ImageViewFlowAdapter;
import com.welreria.util.CircleFlowIndicator;
import com.welreria.util.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class ZhaiJieXiuActivity extends Activity implements View.OnClickListener {

    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private LinearLayout ronweizjx_layout,MGzjx_layout;
    private Button back;
    /**
     * Holds a single drawable id, so the carousel has one page.
     */
    private int[] photos = {
            R.drawable.zjx_img_show_01};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhai_jie_xiu_layout);
        findViews();
        bindListeners();
        setViewFlowAdapter();
    }

    /**
     * 绑定控件
     * */
    private void findViews() {
        viewFlow = (ViewFlow) findViewById(R.id.zjx_viewflow);
        circleFlowIndicator = (CircleFlowIndicator)findViewById(R.id.zjx_flowindicator);
        ronweizjx_layout = (LinearLayout)findViewById(R.id.ronweizjx_layout);
        MGzjx_layout = (LinearLayout)findViewById(R.id.MGzjx_layout);
        back = (Button)findViewById(R.id.back);
    }

    /**
     *服务于跟踪轮播效果  
     * */
    private void setViewFlowAdapter() {

        // Each drawable id is boxed into a list, because ImageViewFlowAdapter takes a List of
        // Integer.
        List<Integer> paths = new ArrayList<Integer>();
        for (int i = 0; i < photos.length; i++) {
            paths.add(photos[i]);
        }
        
        ImageViewFlowAdapter adapter = new ImageViewFlowAdapter(this, paths);
        viewFlow.setAdapter(adapter);
        // Indicator is hidden but still attached to the flow, so the flow keeps driving it.
        circleFlowIndicator.setVisibility(View.GONE);
        viewFlow.setFlowIndicator(circleFlowIndicator);
    }

    private void bindListeners() {
        ronweizjx_layout.setOnClickListener(this);
        MGzjx_layout.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.ronweizjx_layout:
            call("800-555-0100");
            break;
        case R.id.MGzjx_layout:
            call("800-555-0101");
            break;
        default:
            break;
        }

    }
    /**
     * ACTION_CALL starts the call directly rather than opening the dialer. Any exception from
     * building or starting the intent is caught and ignored, so a call that cannot start leaves
     * the screen unchanged.
     */
    private void call(String mobile){
        try{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:"+mobile));
            startActivity(intent);
        }catch(Exception ex){

        }
        
   }

}
