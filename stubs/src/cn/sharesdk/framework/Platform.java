// Stand-in for the ShareSDK class cn.sharesdk.framework.Platform (the social networks it posts to cannot be
// reached here): a share is checked as the network would check it and logged, and the result goes to the
// PlatformActionListener on the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

/** A social network the user can share to. */
public class Platform {
	/**
	 * This stub never calls onCancel; the real platform calls it when the user backs out of
	 * sharing, and otherwise reports through onComplete or onError as here.
	 */
	public static final int ACTION_SHARE = 9;
	private static final String TAG = "ShareSDK";
	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Posts the content: it needs a started SDK and a text or an existing image file. */
	public void share(final ShareParams params) {
		Throwable error = null;
		if (!ShareSDK.isStarted()) {
			error = new IllegalStateException("ShareSDK.initSDK has not been called");
		} else if (empty(params.getText()) && (empty(params.getImagePath()) || !new File(params.getImagePath()).exists())) {
			error = new IllegalArgumentException("nothing to share: no text and no image file");
		}
		final Throwable result = error;
		if (result == null) {
			Log.i(TAG, name + " shared: title=" + params.getTitle() + " text=" + params.getText() + " url="
					+ params.getUrl() + " image=" + params.getImagePath());
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (result == null) {
					HashMap<String, Object> res = new HashMap<String, Object>();
					res.put("id", String.valueOf(System.currentTimeMillis()));
					listener.onComplete(Platform.this, ACTION_SHARE, res);
				} else {
					listener.onError(Platform.this, ACTION_SHARE, result);
				}
			}
		});
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	/** What a share carries. */
	public static class ShareParams {
		private String title;
		/**
		 * titleUrl, site, siteUrl, latitude and longitude are stored but never read in this stub;
		 * the real SDK sends them with the share to networks such as QZone and Sina Weibo.
		 */
		private String titleUrl;
		private String text;
		private String imagePath;
		private String url;
		private String site;
		private String siteUrl;
		private float latitude;
		private float longitude;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setLatitude(float latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(float longitude) {
			this.longitude = longitude;
		}
	}
}
