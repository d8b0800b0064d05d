/*
 * Starts ACTION_CALL on a "tel:" URI, which places the call directly and requires the CALL_PHONE
 * permission.
 */
package com.welreria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class PhoneCallUtil {

	public static void call(Context context, String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}
}
