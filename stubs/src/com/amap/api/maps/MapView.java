// Stand-in for the AMap 3D map SDK class com.amap.api.maps.MapView (the SDK's native renderer cannot run on this JVM).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;

import java.util.List;

/**
 * A view that shows its AMap: plain background, polygons, circles, markers and the open info
 * window, placed by the map's Projection. A tap is handed to the map (a press held for the long
 * press timeout is a long click).
 */
public class MapView extends FrameLayout {
	private static final String KEY_CAMERA = "com.amap.api.maps.camera";
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View infoWindow;

	public MapView(Context context) {
		super(context);
		init(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		BitmapDescriptorFactory.init(context);
		setWillNotDraw(false);
		setClickable(true);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA)) {
			float[] c = savedInstanceState.getFloatArray(KEY_CAMERA);
			double[] t = savedInstanceState.getDoubleArray(KEY_CAMERA + ".target");
			map.restoreCamera(new CameraPosition(new LatLng(t[0], t[1]), c[0], c[1], c[2]));
		}
	}

	public void onResume() {
		refresh();
	}

	/**
	 * Empty in this stub. The SDK's MapView pauses the map's rendering here.
	 */
	public void onPause() {
	}

	public void onDestroy() {
		map.destroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		CameraPosition camera = map.getCameraPosition();
		outState.putFloatArray(KEY_CAMERA, new float[] { camera.zoom, camera.tilt, camera.bearing });
		outState.putDoubleArray(KEY_CAMERA + ".target",
				new double[] { camera.target.latitude, camera.target.longitude });
	}

	/** Size used by the projection; before layout, the screen's. */
	int mapWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	int mapHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Only taps and long presses reach the map in this stub. Drags and pinches are swallowed,
	 * whereas the SDK's MapView pans and zooms on them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			boolean longPress = event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout();
			map.click(new Point((int) event.getX(), (int) event.getY()), longPress);
		}
		return true;
	}

	/** Redraws and puts the open marker's info window in place. */
	void refresh() {
		if (infoWindow != null) {
			removeView(infoWindow);
			infoWindow = null;
		}
		for (final Marker m : map.markers) {
			if (m.isInfoWindowShown()) {
				infoWindow = infoWindowFor(m);
				Point p = map.getProjection().toScreenLocation(m.getPosition());
				infoWindow.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.leftMargin = p.x - infoWindow.getMeasuredWidth() / 2;
				lp.topMargin = p.y - Math.round(m.getAnchorV() * m.getIcon().getHeight()) - infoWindow.getMeasuredHeight();
				infoWindow.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (map.infoWindowClickListener != null) {
							map.infoWindowClickListener.onInfoWindowClick(m);
						}
					}
				});
				addView(infoWindow, lp);
				break;
			}
		}
		invalidate();
	}

	private View infoWindowFor(Marker m) {
		View v = null;
		if (map.infoWindowAdapter != null) {
			v = map.infoWindowAdapter.getInfoWindow(m);
			if (v == null) {
				View contents = map.infoWindowAdapter.getInfoContents(m);
				if (contents != null) {
					FrameLayout frame = new FrameLayout(getContext());
					frame.setBackgroundColor(0xffffffff);
					frame.addView(contents);
					v = frame;
				}
			}
		}
		if (v == null) {
			TextView text = new TextView(getContext());
			text.setBackgroundColor(0xffffffff);
			text.setTextColor(0xff000000);
			text.setText(m.getSnippet() == null ? m.getTitle() : m.getTitle() + "\n" + m.getSnippet());
			v = text;
		}
		return v;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A flat colour in this stub, where the SDK draws map tiles. Only overlays and markers
		// appear on top of it.
		canvas.drawColor(0xffeeeae2);
		Projection projection = map.getProjection();
		double metresPerPixel = Projection.degreesPerPixel(map.getCameraPosition().zoom) * 111320.0;
		for (Object shape : map.shapes) {
			if (shape instanceof Circle) {
				Circle c = (Circle) shape;
				Point p = projection.toScreenLocation(c.getCenter());
				float r = (float) (c.getRadius() / metresPerPixel);
				fillAndStroke(canvas, null, p, r, c.getFillColor(), c.getStrokeColor(), c.getStrokeWidth());
			} else {
				Polygon g = (Polygon) shape;
				List<LatLng> points = g.getPoints();
				Path path = new Path();
				for (int i = 0; i < points.size(); i++) {
					Point p = projection.toScreenLocation(points.get(i));
					if (i == 0) {
						path.moveTo(p.x, p.y);
					} else {
						path.lineTo(p.x, p.y);
					}
				}
				path.close();
				fillAndStroke(canvas, path, null, 0, g.getFillColor(), g.getStrokeColor(), g.getStrokeWidth());
			}
		}
		paint.setStyle(Paint.Style.FILL);
		for (Marker m : map.markers) {
			Point p = projection.toScreenLocation(m.getPosition());
			canvas.drawBitmap(m.getIcon().getBitmap(), p.x - m.getAnchorU() * m.getIcon().getWidth(),
					p.y - m.getAnchorV() * m.getIcon().getHeight(), paint);
		}
	}

	private void fillAndStroke(Canvas canvas, Path path, Point centre, float r, int fill, int stroke, float width) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fill);
		drawShape(canvas, path, centre, r);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(stroke);
		paint.setStrokeWidth(width);
		drawShape(canvas, path, centre, r);
	}

	private void drawShape(Canvas canvas, Path path, Point centre, float r) {
		if (path != null) {
			canvas.drawPath(path, paint);
		} else {
			canvas.drawCircle(centre.x, centre.y, r, paint);
		}
	}
}
