/*
 * Uploads the favorite points of interest to the server, then replaces both the on-screen list and
 * the FavoriteSqlite table with the list the server returns. Each constructor stores its activity
 * in exactly one of activity, activity1 or activity2, and onPostExecute branches on whichever is
 * non-null to pick the adapter type and the activity fields to update. The progress dialog is
 * shown as soon as the task is constructed and dismissed when the result arrives; if the user
 * cancelled it, the result is dropped.
 */
package com.welreria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.MyFavoritesActivity;
import com.welreria.R;
import com.welreria.adapter.PoiFavoritesAdapter;
import com.welreria.adapter.PoiFavoritesForFenceAdapter;
import com.welreria.adapter.PoiFavoritesForMapAdapter;
import com.welreria.http.SyncFavoritePoiHttp;
import com.welreria.sqlite.FavoriteSqlite;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIResp;
import com.welreria.telematics.adapter.entity.mp.SyncPoiFavorite;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;
import com.welreria.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 同步收藏兴趣点Task
 */
public class SyncFavoritePoiAsyncTask extends AsyncTask<String, Void, String> {

	protected static final String TAG = SyncFavoritePoiAsyncTask.class
			.getSimpleName();
	private SyncFavoritePOIReq request = new SyncFavoritePOIReq();

	private CustomDialog dialog;

	/**
	 * activity1 is set by the four-argument MapActivity constructor and activity2 by the
	 * five-argument one; each constructor sets only its own field, so one instance uses one
	 * screen.
	 */
	private MapActivity activity1;
	private MyFavoritesActivity activity;
	private MapActivity activity2;
	private PullToRefreshListView poiFavoriteListView;
	private FavoriteSqlite favoriteSqlite;
	private SyncFavoritePoiHttp http;
	private OTARequest otaRequest;
	private SyncFavoritePOIResp resp;
	private List<SyncPoiFavorite> syncFavoriteList;
	/**
	 * Read only on the MyFavoritesActivity path, where it becomes the last argument of
	 * PoiFavoritesAdapter.
	 */
	private boolean edit;

	public SyncFavoritePoiAsyncTask(MapActivity activity,
			PullToRefreshListView poiFavoriteListView,
			FavoriteSqlite favoriteSqlite,
			List<SyncPoiFavorite> syncFavoriteList) {
		super();
		this.activity1 = activity;
		this.poiFavoriteListView = poiFavoriteListView;
		this.syncFavoriteList = syncFavoriteList;
		this.favoriteSqlite = favoriteSqlite;

		http = new SyncFavoritePoiHttp(activity);
		dialog = new CustomDialog(activity);
		// The dialog opens here rather than in onPreExecute, so the task has to be constructed on
		// the UI thread.
		dialog.show();
	}

	/**
	 * Calling this overload with a MapActivity sends results into poiFavoriteFenceList and
	 * fenceNum instead of the map favorites list.
	 */
	public SyncFavoritePoiAsyncTask(MapActivity activity,
			PullToRefreshListView poiFavoriteListView,
			FavoriteSqlite favoriteSqlite,
			List<SyncPoiFavorite> syncFavoriteList, boolean fence) {
		super();
		this.activity2 = activity;
		this.poiFavoriteListView = poiFavoriteListView;
		this.syncFavoriteList = syncFavoriteList;
		this.favoriteSqlite = favoriteSqlite;

		http = new SyncFavoritePoiHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	public SyncFavoritePoiAsyncTask(MyFavoritesActivity activity,
			PullToRefreshListView poiFavoriteListView,
			FavoriteSqlite favoriteSqlite,
			List<SyncPoiFavorite> syncFavoriteList, boolean edit) {
		super();
		this.activity = activity;
		this.edit = edit;
		this.poiFavoriteListView = poiFavoriteListView;
		this.syncFavoriteList = syncFavoriteList;
		this.favoriteSqlite = favoriteSqlite;

		http = new SyncFavoritePoiHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	/**
	 * The returned string is not used; onPostExecute decides by otaRequest, which stays null if
	 * the call stored no reply.
	 */
	@Override
	protected String doInBackground(String... params) {
		request.setPoiFavoriteList(syncFavoriteList);
		otaRequest = http.syncFavoritePoi(request);
		return "success";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(String msg) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (!dialog.cancel) {
				try {
					// The network check applies to whichever screen is set; a poor network shows a
					// toast and leaves the list and the database untouched.
					if (activity != null
							&& !(NetworkUtil.isGoodNetwork(activity))) {
						Toast.makeText(activity,
								activity.getString(R.string.network_excep), Toast.LENGTH_SHORT)
								.show();
					} else if (activity1 != null
							&& !(NetworkUtil.isGoodNetwork(activity1))) {
						Toast.makeText(activity1,
								activity1.getString(R.string.network_excep), Toast.LENGTH_SHORT)
								.show();
					} else if (activity2 != null
							&& !(NetworkUtil.isGoodNetwork(activity2))) {
						Toast.makeText(activity2,
								activity2.getString(R.string.network_excep), Toast.LENGTH_SHORT)
								.show();
					} else if (otaRequest != null) {
						// An empty result shows the server error toast on the single screen that
						// is set.
						if (ErrorCodeUtil.isNullResult(otaRequest
								.getDispatcherBody().getResult())) {
							// 只有一个界面不为空
							Context context = activity != null ? activity
									: (activity1 != null ? activity1 : activity2);
							Toast.makeText(
									context,
									context.getResources().getString(
											R.string.server_error), Toast.LENGTH_SHORT).show();
						} else {
							if (otaRequest.getDispatcherBody().getResult() == 0) {
								Log.e("SUCCESS_CODE", "SUCCESS_CODE");
								resp = http.decoder(otaRequest);
								// Each SyncPoiFavorite is copied field by field into a
								// PoiFavorite, keeping the server's order, because the screen
								// lists and FavoriteSqlite.insert take that type.
								List<PoiFavorite> poiList = new ArrayList<PoiFavorite>();
								Collection<SyncPoiFavorite> syncFavorites = resp
										.getPoiFavoriteList();
								Log.e("size", syncFavorites.size() + "");
								for (SyncPoiFavorite sync : syncFavorites) {
									PoiFavorite favorite = new PoiFavorite();
									favorite.setPoiFavoriteID(sync
											.getPoiFavoriteID());
									favorite.setPoi(sync.getPoi());
									favorite.setClassification(sync
											.getClassification());
									favorite.setIsStick(sync.getIsStick());
									favorite.setPoiType(sync.getPoiType());
									favorite.setDetailID(sync.getDetailID());
									poiList.add(favorite);
								}

								if (activity != null) {
									activity.editFavoritesButton
											.setClickable(true);
									activity.poiList = poiList;
									// The edit flag decides whether the adapter is built in edit
									// mode.
									if (!edit) {
										activity.poiFavoritesAdapter = new PoiFavoritesAdapter(
												activity, activity.poiList,
												false);
									} else {
										activity.poiFavoritesAdapter = new PoiFavoritesAdapter(
												activity, activity.poiList,
												true);
									}
									poiFavoriteListView
											.setAdapter(activity.poiFavoritesAdapter);

									poiFavoriteListView.onRefreshComplete();
									// A count of 255 or fewer, e.g. 10 items, sets the footer
									// straight away with setFoot(true, true); a larger count
									// leaves the footer to the screen's isShowFootView.
									if (syncFavorites.size() <= 255) {
										poiFavoriteListView
												.setFoot(true, true);
									} else {
										activity.isShowFootView(poiFavoriteListView);
									}
								}
								if (activity1 != null) {
									activity1.poiList = poiList;
									PoiFavoritesForMapAdapter favoritesAdapter = new PoiFavoritesForMapAdapter(
											activity1, activity1.poiList);
									poiFavoriteListView
											.setAdapter(favoritesAdapter);

									poiFavoriteListView.onRefreshComplete();
									if (syncFavorites.size() <= 255) {
										poiFavoriteListView
												.setFoot(true, true);
									} else {
										activity1.isShowFootView(poiFavoriteListView);
									}
								}
								if (activity2 != null) {
									activity2.poiFavoriteFenceList = poiList;
									PoiFavoritesForFenceAdapter favoritesAdapter = new PoiFavoritesForFenceAdapter(
											activity2,
											activity2.poiFavoriteFenceList);
									poiFavoriteListView
											.setAdapter(favoritesAdapter);

									poiFavoriteListView.onRefreshComplete();
									if (syncFavorites.size() <= 255) {
										poiFavoriteListView
												.setFoot(true, true);
									} else {
										activity2.isShowFootView(poiFavoriteListView);
									}
									// fenceNum goes up by one for each successful sync on the
									// fence path.
									activity2.fenceNum++;
								}
								// The local table is cleared and refilled, so it holds the result
								// of the last successful sync; the return skips all of the failure
								// handling below.
								favoriteSqlite.deleteAll();
								favoriteSqlite.insert(poiList);
								return;
							} else {
								// A non-zero code is logged, then reported by CancelUtil.result
								// through the screen that is set; the list stays as it was.
								Log.e("code:",
										otaRequest.getDispatcherBody()
												.getResult() + "");
								{
									if (activity != null) {
										CancelUtil.result(activity, otaRequest);
									}
									if (activity1 != null) {
										CancelUtil.result(activity1,
												otaRequest);
									}
									if (activity2 != null) {
										CancelUtil.result(activity2,
												otaRequest);
									}
								}
							}
						}
					} else {
						// With no reply, each screen that is set shows a network toast and
						// rebuilds its adapter from the list it already holds, so the
						// pull-to-refresh ends with the old data still visible.
						Log.e("otaRequest", "otaRequest==null");
						if (activity != null) {
							Toast.makeText(
									activity,
									activity.getString(R.string.network_exception),
									Toast.LENGTH_SHORT).show();
							activity.poiFavoritesAdapter = new PoiFavoritesAdapter(
									activity, activity.poiList, false);
							poiFavoriteListView
									.setAdapter(activity.poiFavoritesAdapter);
							poiFavoriteListView.onRefreshComplete();
						}
						if (activity1 != null) {
							Toast.makeText(activity1,
									activity1.getString(R.string.network_exception),
									Toast.LENGTH_SHORT).show();
							PoiFavoritesForMapAdapter favoritesAdapter = new PoiFavoritesForMapAdapter(
									activity1, activity1.poiList);
							poiFavoriteListView.setAdapter(favoritesAdapter);
							poiFavoriteListView.onRefreshComplete();
						}
						if (activity2 != null) {
							Toast.makeText(activity2,
									activity2.getString(R.string.network_exception),
									Toast.LENGTH_SHORT).show();
							PoiFavoritesForFenceAdapter favoritesAdapter = new PoiFavoritesForFenceAdapter(
									activity2, activity2.poiList);
							poiFavoriteListView.setAdapter(favoritesAdapter);
							poiFavoriteListView.onRefreshComplete();
						}
					}
				} catch (AdapterException e) {
					// An AdapterException thrown while the reply is handled only shows the network
					// toast; the refresh state and the database are not changed.
					if (activity != null) {
						Toast.makeText(activity,
								activity.getString(R.string.network_exception),
								Toast.LENGTH_SHORT).show();
					}
					if (activity1 != null) {
						Toast.makeText(activity1,
								activity1.getString(R.string.network_exception),
								Toast.LENGTH_SHORT).show();
					}
					if (activity2 != null) {
						Toast.makeText(activity2,
								activity2.getString(R.string.network_exception),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
