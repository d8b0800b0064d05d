/*
 * Lazily created process-wide singleton that decodes drawable resources through BitmapUtil. Each
 * result is kept behind a soft reference keyed by resource id, so an entry the collector clears is
 * decoded again on the next request.
 */
package com.welreria.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片资源缓存，按资源 id 保存软引用，内存紧张时可被回收后重新解码
 */
public class BitmapCache {
	private static BitmapCache cache;
	private Map<Integer, SoftReference<Bitmap>> bitmapRefs = new HashMap<Integer, SoftReference<Bitmap>>();

	private BitmapCache() {
	}

	public static synchronized BitmapCache getInstance() {
		if (cache == null) {
			cache = new BitmapCache();
		}
		return cache;
	}

	public Bitmap getBitmap(int resId, Context context) {
		SoftReference<Bitmap> ref = bitmapRefs.get(resId);
		Bitmap bitmap = ref == null ? null : ref.get();
		// A missing entry and a cleared reference both lead here, and the freshly decoded bitmap
		// replaces the old reference.
		if (bitmap == null) {
			bitmap = BitmapUtil.getBitmapDrawable(context.getResources(), resId);
			bitmapRefs.put(resId, new SoftReference<Bitmap>(bitmap));
		}
		return bitmap;
	}
}
