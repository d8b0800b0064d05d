/*
 * Horizontal row of color buttons, one TextView per ColorType. A caller sets the color list and
 * the listener, then calls addTextView to build the buttons. The listener is asked to style each
 * button as it is created. On a click it is told which ColorType was chosen and is given the list
 * of all buttons.
 */
package com.tortelio.example;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelio.bean.ColorType;
import com.tortelio.bean.PanoramaBitmapPath;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色按钮选择布局
 *
 */
public class ColorSelectLinear extends LinearLayout {

	private Context context;

	private List<ColorType> colorList;

	private PanoramaBitmapPath path;

	private ColorChangeListener changeListener;

	/**
	 * Filled in init with the default display's metrics; its scaledDensity sizes the buttons.
	 */
	DisplayMetrics display = new DisplayMetrics();

	private LayoutParams params;

	private List<TextView> textList;

	public ColorSelectLinear(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public ColorSelectLinear(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ColorSelectLinear(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Shared by all three constructors, so the metrics are ready whichever way the view is
	 * created.
	 */
	private void init(Context context) {
		this.context = context;
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		(manager.getDefaultDisplay()).getMetrics(display);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	@SuppressLint("NewApi")
	public void addTextView() {

		params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.leftMargin = 15;
		params.bottomMargin = 6;
		// Sizes are in scaled pixels: with scaledDensity 2.0 each button is 124 by 84 pixels,
		// while the two margins stay raw pixels.
		params.width = (int) (62 * display.scaledDensity);
		params.height = (int) (42 * display.scaledDensity);

		// Each click handler reads this field when clicked, so the listener gets the whole row,
		// not only the clicked button.
		textList = new ArrayList<TextView>();
		// colorList must be set to a non-null list first; an empty list adds no buttons.
		for (final ColorType type : colorList) {
			TextView text = new TextView(context);
			text.setTag(type.getColorPackage());

			if (changeListener != null)
				changeListener.colorButtonSetting(type.getColorPackage(), text);

			text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (changeListener != null)
						changeListener.colorChange(type, textList);
				}

			});
			addView(text, params);
			textList.add(text);
		}
	}

	public void setColorList(List<ColorType> colorList) {
		this.colorList = colorList;
	}

	public void setPanoramaBitmapPath(PanoramaBitmapPath path) {
		this.path = path;
	}

	public void setListener(ColorChangeListener changeListener) {
		this.changeListener = changeListener;
	}
	
}
