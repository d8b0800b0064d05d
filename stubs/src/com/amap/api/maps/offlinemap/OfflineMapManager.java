// Stand-in for the AMap 3D map SDK class com.amap.api.maps.offlinemap.OfflineMapManager (the SDK's offline
// data service is not reachable here): the city list comes from stubs/data/offlinemap.json and a download
// is timed by a Handler on the main looper.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Downloads offline city maps one at a time, queueing the rest. Progress goes to the listener as
 * onDownload(status, percent, city): LOADING with 0..100 in steps of 10 every 200 ms, then UNZIP,
 * then SUCCESS; pause() reports PAUSE with the percent reached, and a later download of that city
 * goes on from there. A finished city is written as
 * {@code <MapsInitializer.sdcardDir>/offlinemap/<adcode>.dat} holding the data version.
 */
public final class OfflineMapManager {
	private static final String TAG = "OfflineMapManager";
	public static final String DATA_FILE = "stubs/data/offlinemap.json";
	static final int ERROR = -1;
	static final int LOADING = 0;
	static final int UNZIP = 1;
	static final int WAITING = 2;
	static final int PAUSE = 3;
	static final int SUCCESS = 4;
	private static final long STEP_MS = 200;
	private static final int STEP_PERCENT = 10;

	public interface OfflineMapDownloadListener {
		void onDownload(int status, int completeCode, String name);

		void onCheckUpdate(boolean hasNew, String name);

		void onRemove(boolean success, String name, String describe);
	}

	private final Context context;
	private final OfflineMapDownloadListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
	private String version = "";
	private final LinkedList<String> queue = new LinkedList<String>();
	private final Map<String, Integer> percent = new HashMap<String, Integer>();
	private String current;
	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			advance();
		}
	};

	public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
		load();
	}

	private void load() {
		try {
			JSONObject data = new JSONObject(read(new File(DATA_FILE)));
			version = data.getString("version");
			JSONArray ps = data.getJSONArray("provinces");
			for (int i = 0; i < ps.length(); i++) {
				JSONObject p = ps.getJSONObject(i);
				JSONArray cs = p.getJSONArray("cities");
				ArrayList<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
				for (int j = 0; j < cs.length(); j++) {
					JSONObject c = cs.getJSONObject(j);
					cities.add(new OfflineMapCity(c.getString("city"), c.getString("code"), c.getString("adcode"),
							c.getLong("size")));
				}
				provinces.add(new OfflineMapProvince(p.getString("name"), cities));
			}
		} catch (Exception e) {
			Log.e(TAG, "cannot read " + DATA_FILE, e);
		}
	}

	static String read(File file) throws IOException {
		InputStream in = new java.io.FileInputStream(file);
		try {
			byte[] bytes = new byte[(int) file.length()];
			int n = 0;
			while (n < bytes.length) {
				int r = in.read(bytes, n, bytes.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			return new String(bytes, 0, n, "UTF-8");
		} finally {
			in.close();
		}
	}

	public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
		return new ArrayList<OfflineMapProvince>(provinces);
	}

	/** The cities whose data has been downloaded. */
	public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
		ArrayList<OfflineMapCity> list = new ArrayList<OfflineMapCity>();
		for (OfflineMapProvince p : provinces) {
			for (OfflineMapCity c : p.getCityList()) {
				if (dataFile(c).exists()) {
					list.add(c);
				}
			}
		}
		return list;
	}

	/** Starts the city's download, or queues it behind the one running. */
	public void downloadByCityName(String name) throws AMapException {
		find(name);
		if (name.equals(current) || queue.contains(name)) {
			return;
		}
		queue.add(name);
		if (current == null) {
			startNext();
		} else {
			report(WAITING, progress(name), name);
		}
	}

	/** Pauses the running download; the queued ones wait for the next download call. */
	public void pause() {
		if (current != null) {
			String name = current;
			handler.removeCallbacks(step);
			current = null;
			report(PAUSE, progress(name), name);
		}
	}

	/** Stops the running download and empties the queue. */
	public void stop() {
		handler.removeCallbacks(step);
		current = null;
		queue.clear();
	}

	/** Drops the city's download and its downloaded data. */
	public void remove(final String name) {
		boolean known = true;
		try {
			OfflineMapCity city = find(name);
			dataFile(city).delete();
		} catch (AMapException e) {
			known = false;
		}
		queue.remove(name);
		percent.remove(name);
		if (name.equals(current)) {
			handler.removeCallbacks(step);
			current = null;
			startNext();
		}
		final boolean success = known;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRemove(success, name, success ? "" : "没有该城市");
			}
		});
	}

	/**
	 * Checks whether newer data than the downloaded data exists; the answer comes to
	 * onCheckUpdate on the main looper. May be called from any thread.
	 */
	public void updateOfflineCityByName(final String name) throws AMapException {
		OfflineMapCity city = find(name);
		File file = dataFile(city);
		boolean newer = false;
		if (file.exists()) {
			try {
				// Compares against the version in the bundled data file. The SDK asks its server
				// whether newer data exists.
				newer = !version.equals(read(file).trim());
			} catch (IOException e) {
				Log.e(TAG, "cannot read " + file, e);
			}
		}
		final boolean hasNew = newer;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onCheckUpdate(hasNew, name);
			}
		});
	}

	private OfflineMapCity find(String name) throws AMapException {
		for (OfflineMapProvince p : provinces) {
			for (OfflineMapCity c : p.getCityList()) {
				if (c.getCity().equals(name)) {
					return c;
				}
			}
		}
		throw new AMapException("无效的参数 - IllegalArgumentException");
	}

	private File dataFile(OfflineMapCity city) {
		String dir = MapsInitializer.sdcardDir;
		if (dir == null || dir.length() == 0) {
			dir = context.getCacheDir().getPath();
		}
		return new File(new File(dir, "offlinemap"), city.getAdcode() + ".dat");
	}

	/** Listener calls arrive on the main looper, after the call that caused them. */
	private void report(final int status, final int completeCode, final String name) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDownload(status, completeCode, name);
			}
		});
	}

	private int progress(String name) {
		Integer p = percent.get(name);
		return p == null ? 0 : p;
	}

	private void startNext() {
		if (queue.isEmpty()) {
			return;
		}
		current = queue.removeFirst();
		report(LOADING, progress(current), current);
		handler.postDelayed(step, STEP_MS);
	}

	private void advance() {
		String name = current;
		if (name == null) {
			return;
		}
		int p = Math.min(100, progress(name) + STEP_PERCENT);
		percent.put(name, p);
		report(LOADING, p, name);
		if (p < 100) {
			handler.postDelayed(step, STEP_MS);
			return;
		}
		report(UNZIP, 100, name);
		current = null;
		percent.remove(name);
		try {
			File file = dataFile(find(name));
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(version.getBytes("UTF-8"));
			out.close();
			report(SUCCESS, 100, name);
		} catch (Exception e) {
			Log.e(TAG, "cannot store " + name, e);
			report(ERROR, 100, name);
		}
		startNext();
	}
}
