/*
 * Draws each POI marker on an AMap overlay as a numbered button, using a different background for
 * the one position stored in click. getBitmapDescriptor builds the icon for a given position from
 * a Button created with context, which only the four-argument constructor sets.
 */
package com.welreria.map;

import android.content.Context;
import android.widget.Button;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.PoiItem;
import com.welreria.R;

import java.util.List;

public class MPPoiOverlay extends PoiOverlay {
	
	private Context context;
	public int click;
	private Button button;
	public MPPoiOverlay(AMap aMap, List<PoiItem> pois) {
		super(aMap, pois);
	}	
	
	public MPPoiOverlay(AMap aMap, List<PoiItem> pois,Context context,int click) {
		super(aMap, pois);
		this.context=context;
		this.click = click;
	}
	
	@Override
	public BitmapDescriptor getBitmapDescriptor(final int position) {
	      //通过overlays的复用机制，根据当前position，动态生成BitmapDescriptor来替换指定item上面显示的自定义View
		button = new Button(context);
		button.setTextColor(context.getResources().getColor(R.color.white));
		// Positions count from 0 while the label counts from 1: with click 2, position 0 gets
		// icon_dot and text "1", and position 2 gets icon_dot_a and text "3".
		if (click!=position) {
			button.setBackgroundResource(R.drawable.icon_dot);//设置背景图片的id
		}else{
			button.setBackgroundResource(R.drawable.icon_dot_a);
		}
			button.setText(String.valueOf(position+1));
			return BitmapDescriptorFactory.fromView(button);
	}
}
