// Stand-in for the ShareSDK class cn.sharesdk.framework.ShareSDK (the social networks it posts to cannot be
// reached here).
package cn.sharesdk.framework;

import android.content.Context;

/** Starts and stops the share service and hands out the platforms this app's build ships. */
public class ShareSDK {
	/**
	 * Fixed list in this stub; the real getPlatformList returns the platforms configured for the
	 * app.
	 */
	private static final String[] PLATFORMS = { "SinaWeibo", "QZone", "Wechat", "WechatMoments" };
	private static volatile boolean started;

	public static void initSDK(Context context) {
		started = true;
	}

	public static void stopSDK(Context context) {
		started = false;
	}

	static boolean isStarted() {
		return started;
	}

	public static Platform[] getPlatformList(Context context) {
		Platform[] list = new Platform[PLATFORMS.length];
		for (int i = 0; i < PLATFORMS.length; i++) {
			list[i] = new Platform(context, PLATFORMS[i]);
		}
		return list;
	}
}
