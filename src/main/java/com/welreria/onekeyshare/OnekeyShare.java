/*
 * Runs a share in three steps: setters fill the content fields, show builds the platform list and
 * stores the context, and a tap runs shareTo and then share, which hands the parameters to the
 * chosen platform with this object as its listener. The platform reports back through onComplete,
 * onError or onCancel, and each clears the notification and shows a toast. Every later step reads
 * the stored context and content, so show must run before any share.
 */
package com.welreria.onekeyshare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.R;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享: collects the share content, shows the platform choice (分享到) and hands the content to
 * the chosen Platform. A silent share goes out at once; otherwise the text can be edited first.
 * The notification is shown while sharing, the result when it is known.
 */
public class OnekeyShare implements PlatformActionListener {
	/**
	 * A single fixed id, so a new sharing notice replaces an earlier one and showResult cancels it
	 * by the same id.
	 */
	private static final int NOTIFY_ID = 2;
	private Context context;
	private int notificationIcon;
	/**
	 * Null means no notification; share and showResult both check it before using the notification
	 * manager.
	 */
	private String notificationTitle;
	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String url;
	private String site;
	private String siteUrl;
	/**
	 * Floats default to 0, so unset coordinates go to the platform as 0, 0 rather than being left
	 * out.
	 */
	private float latitude;
	private float longitude;
	private boolean silent;

	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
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

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** 分享到: one row per platform (logo_<name>, its name), and 取消. */
	public void show(Context context) {
		// Stored because res, shareTo, share and the callbacks all read it; every call to show
		// replaces it.
		this.context = context;
		final Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.share_to);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		// One row per platform the SDK lists; the lower-cased platform name forms the resource
		// names, so a platform named Foo looks up string foo and drawable logo_foo.
		for (final Platform platform : ShareSDK.getPlatformList(context)) {
			String name = platform.getName().toLowerCase();
			TextView row = new TextView(context);
			row.setText(res(name, "string"));
			row.setCompoundDrawablesWithIntrinsicBounds(res("logo_" + name, "drawable"), 0, 0, 0);
			row.setCompoundDrawablePadding(16);
			row.setPadding(24, 12, 24, 12);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					shareTo(platform);
				}
			});
			list.addView(row);
		}
		Button cancel = new Button(context);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		list.addView(cancel);
		dialog.setContentView(list);
		dialog.show();
	}

	private int res(String name, String type) {
		// Resolves a resource id by name in the app's package; getIdentifier gives 0 when no such
		// resource exists, and a drawable id of 0 leaves the row without an icon.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	private void shareTo(final Platform platform) {
		if (silent) {
			share(platform, text);
			return;
		}
		// The edit box starts with the preset text, and only what the user leaves in it is shared;
		// the negative button drops the share.
		final EditText edit = new EditText(context);
		edit.setText(text);
		new AlertDialog.Builder(context).setTitle(R.string.share).setView(edit)
				.setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						share(platform, edit.getText().toString());
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	private void share(Platform platform, String shareText) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setTitleUrl(titleUrl);
		// Uses shareText, not the text field, so an edited text is sent while the preset text
		// stays as it was.
		params.setText(shareText);
		params.setImagePath(imagePath);
		params.setUrl(url);
		params.setSite(site);
		params.setSiteUrl(siteUrl);
		params.setLatitude(latitude);
		params.setLongitude(longitude);
		if (notificationTitle != null) {
			// 通知栏: shown while the share runs.
			Notification notice = new Notification.Builder(context).setSmallIcon(notificationIcon)
					.setContentTitle(notificationTitle).setTicker(notificationTitle).build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notice);
		}
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	private void showResult(String message) {
		// Cancels only when a notification was posted, using the same NOTIFY_ID.
		if (notificationTitle != null) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		showResult(context.getString(R.string.share_completed));
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		showResult(context.getString(R.string.share_failed));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		showResult(context.getString(R.string.share_canceled));
	}
}
