/*
 * Holds the server's version answer in public static fields shared across the app, with isUpdate
 * starting false, and reads the installed versionName from the package manager.
 */
package com.welreria.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 版本信息：当前安装的版本号，以及升级接口返回的服务器版本、说明和下载地址
 */
public class VersionUtil {
	public static String serverVersion;
	public static String msg;
	public static String link;
	public static boolean isUpdate = false;

	/** 当前安装的版本号（versionName，如 "1.0.0"） */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("VersionUtil", "NameNotFoundException", e);
			// A package that cannot be found yields an empty string rather than null.
			return "";
		}
	}
}
