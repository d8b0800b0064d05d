/*
 * Holds a custom share entry's logo bitmap, label and click listener.
 */
package com.welreria.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
