/*
 * Keeps an ImageView and a TextView together; both start null until assigned.
 */
package com.welreria.entity.message;

import android.widget.ImageView;
import android.widget.TextView;

public class Holder {

	public ImageView selsetImage = null;

	public TextView contentText = null;

}
