/*
 * Callback pair for color buttons: one styles each new button, the other handles its click.
 */
package com.tortelio.example;

import android.widget.TextView;

import com.tortelio.bean.ColorType;

import java.util.List;

public interface ColorChangeListener {
	public void colorChange(ColorType type, List<TextView> textList);
	
	public void colorButtonSetting(String packageName, TextView textView);
}
