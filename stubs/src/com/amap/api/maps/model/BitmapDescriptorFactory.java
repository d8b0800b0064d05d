// Stand-in for the AMap 3D map SDK class com.amap.api.maps.model.BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Makes marker pictures from a view, a bitmap or a drawable resource. */
public final class BitmapDescriptorFactory {
	/** Set by the first MapView, as the SDK keeps the application context. */
	static Context context;

	private BitmapDescriptorFactory() {
	}

	public static void init(Context c) {
		if (context == null) {
			context = c.getApplicationContext();
		}
	}

	/** Draws the view at its own measured size, as the SDK does for view markers. */
	public static BitmapDescriptor fromView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int w = Math.max(1, view.getMeasuredWidth());
		int h = Math.max(1, view.getMeasuredHeight());
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return new BitmapDescriptor(bitmap);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap);
	}

	public static BitmapDescriptor fromResource(int resId) {
		Bitmap bitmap = context == null ? null : BitmapFactory.decodeResource(context.getResources(), resId);
		return bitmap == null ? defaultMarker() : new BitmapDescriptor(bitmap);
	}

	/** A red pin. */
	public static BitmapDescriptor defaultMarker() {
		Bitmap bitmap = Bitmap.createBitmap(24, 36, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawCircle(12, 12, 11, paint);
		canvas.drawRect(10, 12, 14, 36, paint);
		return new BitmapDescriptor(bitmap);
	}
}
