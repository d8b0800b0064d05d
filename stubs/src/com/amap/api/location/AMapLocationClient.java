// Stand-in for the AMap location SDK class com.amap.api.location.AMapLocationClient (there is no device to
// locate): the fix is read from the system properties stub.location.lat, .lon, .city, .citycode, .adcode and
// .address, with defaults from stubs/data/location.properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * After startLocation, hands a fix to the listener on the main looper, and again every 2 s until
 * stopLocation.
 */
public class AMapLocationClient {
	private static final String TAG = "AMapLocationClient";
	public static final String DATA_FILE = "stubs/data/location.properties";
	/**
	 * Fixed in this stub; the real client takes the interval from its option.
	 */
	private static final long INTERVAL_MS = 2000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private boolean started;
	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			AMapLocation location = fix();
			if (listener != null) {
				listener.onLocationChanged(location);
			}
			if (started) {
				handler.postDelayed(this, INTERVAL_MS);
			}
		}
	};

	/**
	 * The context is ignored in this stub; the real client uses it to reach the device's location
	 * services.
	 */
	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		if (!started) {
			started = true;
			handler.post(locate);
		}
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(locate);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation fix() {
		Properties defaults = new Properties();
		try {
			Reader in = new InputStreamReader(new FileInputStream(DATA_FILE), "UTF-8");
			try {
				defaults.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "cannot read " + DATA_FILE, e);
		}
		AMapLocation location = new AMapLocation("lbs");
		location.setLatitude(Double.parseDouble(value(defaults, "lat", "0")));
		location.setLongitude(Double.parseDouble(value(defaults, "lon", "0")));
		location.setTime(System.currentTimeMillis());
		if (option.isNeedAddress()) {
			location.setAddress(value(defaults, "city", ""), value(defaults, "citycode", ""),
					value(defaults, "adcode", ""), value(defaults, "address", ""));
		}
		return location;
	}

	private static String value(Properties defaults, String name, String fallback) {
		String key = "stub.location." + name;
		return System.getProperty(key, defaults.getProperty(key, fallback));
	}
}
