/*
 * Lets callers adjust the share parameters for each platform before sharing.
 */
package com.welreria.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
