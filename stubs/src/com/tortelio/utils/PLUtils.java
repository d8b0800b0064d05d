// Stand-in for the panorama renderer class com.tortelio.utils.PLUtils.
package com.tortelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Helpers of the renderer. */
public class PLUtils {
	public static Bitmap getBitmap(Context context, int resourceId) {
		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}
}
