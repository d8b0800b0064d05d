// Stand-in for the panorama renderer class com.tortelio.PLView (an OpenGL renderer that cannot run here): an
// Activity that keeps its panorama and shows the face in view with its hotspots on a plain View.
package com.tortelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tortelio.enumerations.PLCubeFaceOrientation;
import com.tortelio.example.ShowHotpost;
import com.tortelio.hotspots.PLHotspot;

/**
 * A panorama screen. The panorama view shows the front face (the camera looks straight ahead,
 * 90 degrees wide) with the hotspots placed by yaw (ath) and pitch (atv); a tap on a hotspot, while
 * the view is not locked, goes to onDidClickHotspot. Subclasses wrap the panorama view in their own
 * layout through onContentViewCreated.
 */
public class PLView extends Activity {
	private static final float FIELD_OF_VIEW = 90f;
	private PLIPanorama panorama;
	private PanoramaView view;
	private boolean locked;
	private boolean accelerometerEnabled;
	private boolean accelerometerLeftRightEnabled = true;
	private boolean accelerometerUpDownEnabled = true;
	private boolean scrollingEnabled = true;
	private boolean inertiaEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new PanoramaView(this);
		setContentView(onContentViewCreated(view));
	}

	/** The view to show; gets the panorama view and may wrap it. */
	protected View onContentViewCreated(View contentView) {
		return contentView;
	}

	public PLIPanorama getPanorama() {
		return panorama;
	}

	public void setPanorama(PLIPanorama panorama) {
		this.panorama = panorama;
		view.invalidate();
	}

	/** Takes the panorama away. */
	public void clear() {
		panorama = null;
		view.invalidate();
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * The accelerometer, scrolling and inertia setters only store flags that nothing in this stub
	 * reads, so the view never turns, unlike the real renderer, which moves its camera with the
	 * device sensors and finger drags.
	 */
	public void setAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
	}

	public void setAccelerometerLeftRightEnabled(boolean enabled) {
		accelerometerLeftRightEnabled = enabled;
	}

	public void setAccelerometerUpDownEnabled(boolean enabled) {
		accelerometerUpDownEnabled = enabled;
	}

	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
	}

	public void setInertiaEnabled(boolean enabled) {
		inertiaEnabled = enabled;
	}

	/** Stand-in only: a tap on this hotspot, as a finger on the panorama view would give. */
	public void performHotspotClick(PLHotspot hotspot) {
		if (!locked) {
			onDidClickHotspot(hotspot);
		}
	}

	/**
	 * A tapped hotspot: as the app's build of the library does, its picture (setBitmapPath) opens
	 * full screen in com.tortelio.example.ShowHotpost, through that screen's static bitmap and path.
	 */
	protected void onDidClickHotspot(PLHotspot hotspot) {
		ShowHotpost.path = hotspot.getBitmapPath();
		ShowHotpost.bitmap = BitmapFactory.decodeFile(hotspot.getBitmapPath());
		startActivity(new Intent(this, ShowHotpost.class));
	}

	/** Where a hotspot is drawn in a view of this size. */
	static RectF place(PLHotspot h, int width, int height) {
		float x = width / 2f + h.getAth() / FIELD_OF_VIEW * width;
		float y = height / 2f - h.getAtv() / FIELD_OF_VIEW * height;
		float hw = Math.max(24f, h.getWidth() * width) / 2;
		float hh = Math.max(24f, h.getHeight() * width) / 2;
		return new RectF(x - hw, y - hh, x + hw, y + hh);
	}

	private class PanoramaView extends View {
		PanoramaView(Context context) {
			super(context);
			setClickable(true);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(0xff000000);
			if (!(panorama instanceof PLCubicPanorama)) {
				return;
			}
			// Only the front face is drawn, stretched over the whole view, with hotspots laid flat
			// on top, where the real renderer draws all six faces of the cube in OpenGL.
			PLImage front = ((PLCubicPanorama) panorama).getImage(PLCubeFaceOrientation.PLCubeFaceOrientationFront);
			if (front != null && front.getBitmap() != null && !front.getBitmap().isRecycled()) {
				canvas.drawBitmap(front.getBitmap(), null, new Rect(0, 0, getWidth(), getHeight()), null);
			}
			for (PLHotspot h : panorama.getHotspots()) {
				Bitmap b = h.getImage() == null ? null : h.getImage().getBitmap();
				if (b != null && !b.isRecycled()) {
					canvas.drawBitmap(b, null, place(h, getWidth(), getHeight()), null);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP && panorama != null) {
				for (PLHotspot h : panorama.getHotspots()) {
					if (place(h, getWidth(), getHeight()).contains(event.getX(), event.getY())) {
						performHotspotClick(h);
						return true;
					}
				}
			}
			return true;
		}
	}
}
