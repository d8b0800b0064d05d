// Stand-in for the AMap 3D map SDK class com.amap.api.maps.AMap (the SDK's native renderer cannot run on this JVM).
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: keeps the markers, circles, polygons, camera and listeners, and calls the
 * listeners when the view is tapped (or performClick / performLongClick is called).
 */
public final class AMap implements Marker.Owner {

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng latLng);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	final List<Marker> markers = new ArrayList<Marker>();
	final List<Object> shapes = new ArrayList<Object>();
	/** The SDK starts on Beijing. */
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	private Runnable pendingMove;
	private CancelableCallback pendingCallback;
	private final Projection projection = new Projection(this);
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMarkerClickListener markerClickListener;
	OnInfoWindowClickListener infoWindowClickListener;
	InfoWindowAdapter infoWindowAdapter;

	AMap(MapView view) {
		this.view = view;
	}

	int width() {
		return view.mapWidth();
	}

	int height() {
		return view.mapHeight();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		view.refresh();
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(this, options);
		shapes.add(circle);
		view.refresh();
		return circle;
	}

	public Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon(this, options);
		shapes.add(polygon);
		view.refresh();
		return polygon;
	}

	/** The markers on the map, oldest first. */
	public List<Marker> getMapScreenMarkers() {
		// Every marker, in view or not, in this stub; the real map returns only those inside the
		// current screen.
		return new ArrayList<Marker>(markers);
	}

	public void clear() {
		markers.clear();
		shapes.clear();
		view.refresh();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return projection;
	}

	public void moveCamera(CameraUpdate update) {
		cancelPendingMove();
		camera = update.apply(camera);
		view.refresh();
	}

	public void animateCamera(CameraUpdate update) {
		animateCamera(update, 250, null);
	}

	/** The camera arrives when the duration has passed on the main looper; a newer move cancels it. */
	public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
		cancelPendingMove();
		pendingCallback = callback;
		pendingMove = new Runnable() {
			@Override
			public void run() {
				pendingMove = null;
				pendingCallback = null;
				camera = update.apply(camera);
				view.refresh();
				if (callback != null) {
					callback.onFinish();
				}
			}
		};
		handler.postDelayed(pendingMove, durationMs);
	}

	private void cancelPendingMove() {
		if (pendingMove != null) {
			handler.removeCallbacks(pendingMove);
			pendingMove = null;
			CancelableCallback cb = pendingCallback;
			pendingCallback = null;
			if (cb != null) {
				cb.onCancel();
			}
		}
	}

	void restoreCamera(CameraPosition position) {
		camera = position;
	}

	void destroy() {
		cancelPendingMove();
		handler.removeCallbacksAndMessages(null);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Stand-in only: a tap on the map at this point, as a finger on the view would give. */
	public void performClick(LatLng latLng) {
		click(projection.toScreenLocation(latLng), false);
	}

	/** Stand-in only: a long press on the map at this point. */
	public void performLongClick(LatLng latLng) {
		click(projection.toScreenLocation(latLng), true);
	}

	/**
	 * A tap at a pixel: the topmost marker whose picture covers it gets the tap (its info window
	 * opens unless the marker listener returns true); otherwise the map listener gets the point.
	 */
	void click(Point p, boolean longPress) {
		if (!longPress) {
			for (int i = markers.size() - 1; i >= 0; i--) {
				Marker m = markers.get(i);
				Point mp = projection.toScreenLocation(m.getPosition());
				int w = m.getIcon().getWidth();
				int h = m.getIcon().getHeight();
				int left = Math.round(mp.x - m.getAnchorU() * w);
				int top = Math.round(mp.y - m.getAnchorV() * h);
				if (p.x >= left && p.x <= left + w && p.y >= top && p.y <= top + h) {
					if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
						m.showInfoWindow();
					}
					return;
				}
			}
		}
		LatLng latLng = projection.fromScreenLocation(p);
		if (longPress) {
			if (mapLongClickListener != null) {
				mapLongClickListener.onMapLongClick(latLng);
			}
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(latLng);
		}
	}

	@Override
	public void onOverlayRemoved(Object overlay) {
		markers.remove(overlay);
		shapes.remove(overlay);
		view.refresh();
	}

	@Override
	public void onOverlayChanged(Object overlay) {
		// Only one info window is open at a time.
		if (overlay instanceof Marker && ((Marker) overlay).isInfoWindowShown()) {
			for (Marker m : markers) {
				if (m != overlay && m.isInfoWindowShown()) {
					m.hideInfoWindow();
				}
			}
		}
		view.refresh();
	}
}
