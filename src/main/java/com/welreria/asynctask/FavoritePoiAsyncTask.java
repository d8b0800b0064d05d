/*
 * Loads favorite POIs page by page into a pull-to-refresh list for one of three hosts. The hosts
 * are MyFavoritesActivity, MapActivity's map list, and MapActivity's fence list, the last chosen
 * by the three-argument MapActivity constructor. Each constructor shows a CustomDialog at once.
 * doInBackground requests every entry from 256 up to the current page's end. onPostExecute
 * dismisses the dialog, honors its cancel flag, and checks the network. It then decodes the
 * response, rebuilds the host's adapter, picks the footer state from totalNum, and advances the
 * host's page counter. Which of the three activity fields is non-null decides every branch.
 */
package com.welreria.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.welreria.MapActivity;
import com.welreria.MyFavoritesActivity;
import com.welreria.R;
import com.welreria.adapter.PoiFavoritesAdapter;
import com.welreria.adapter.PoiFavoritesForFenceAdapter;
import com.welreria.adapter.PoiFavoritesForMapAdapter;
import com.welreria.http.FavoritePoiHttp;
import com.welreria.telematics.adapter.entity.mp.FavoritePOIQueryReq;
import com.welreria.telematics.adapter.entity.mp.FavoritePOIQueryResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.util.CancelUtil;
import com.welreria.util.ErrorCodeUtil;
import com.welreria.util.NetworkUtil;
import com.welreria.widgets.CustomDialog;
import com.welreria.widgets.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * POI收藏异步请求，用于获取所有的POI收藏数据
 **/
public class FavoritePoiAsyncTask extends AsyncTask<Integer, Void, String> {

	/** 日志标识  */
	protected static final String TAG = FavoritePoiAsyncTask.class.getSimpleName();

	/**
	 * Exactly one of these three host fields is set, depending on which constructor built the
	 * task.
	 */
	private MyFavoritesActivity activity;
	private MapActivity activity1;
	MapActivity activity2;
	private CustomDialog dialog;

	private OTARequest otaRequest;
	private FavoritePoiHttp favoritePoiHttp;
	private FavoritePOIQueryReq favoritePOIQueryReq = new FavoritePOIQueryReq();

	private FavoritePOIQueryResp favoritePOIQueryResp;
	private List<PoiFavorite> poiList = new ArrayList<PoiFavorite>();
	private PullToRefreshListView poiFavoriteListView, poiFavoriteMapListView;
	/**
	 * Page number taken from the execute argument; it sets both the request's end index and the
	 * footer threshold.
	 */
	private int num = 1;// poi收藏初始化num为1
	/**
	 * Passed to PoiFavoritesAdapter to choose between the editable and the plain list.
	 */
	private boolean edit;
	private DisplayMetrics dm = new DisplayMetrics();

	public FavoritePoiAsyncTask(MyFavoritesActivity activity,PullToRefreshListView poiFavoriteListView, boolean edit) {
		this.activity = activity;
		this.edit = edit;
		this.poiFavoriteListView = poiFavoriteListView;
		// Fills dm with the screen metrics of the favorites host; the other constructors leave dm
		// empty.
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		favoritePoiHttp = new FavoritePoiHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	public FavoritePoiAsyncTask(MapActivity activity1,PullToRefreshListView poiFavoriteMapListView) {
		this.activity1 = activity1;
		this.poiFavoriteMapListView = poiFavoriteMapListView;
		favoritePoiHttp = new FavoritePoiHttp(activity1);
		dialog = new CustomDialog(activity1);
		dialog.show();
	}
	
	/**
	 * isFence is not stored; using this constructor alone routes results to the fence list and
	 * fenceNum.
	 */
	public FavoritePoiAsyncTask(MapActivity activity2,PullToRefreshListView poiFavoriteMapListView,boolean isFence) {
		this.activity2 = activity2;
		this.poiFavoriteMapListView = poiFavoriteMapListView;
		favoritePoiHttp = new FavoritePoiHttp(activity2);
		dialog = new CustomDialog(activity2);
		dialog.show();
	}

	@Override
	protected String doInBackground(Integer... params) {
		try {
			num = params[0];
			StartEndNumber startEndNumber = new StartEndNumber();
			// The range always starts at 256, so each call reloads everything up to the current
			// page: num=1 gives 256–265, and num=3 gives 256–285.
			startEndNumber.setStartNumber(256L);
			startEndNumber.setEndNumber(num * 10L + 255L);
			favoritePOIQueryReq.setStartEndNumber(startEndNumber);
			otaRequest = favoritePoiHttp.favoritePoi(favoritePOIQueryReq);
			// The returned string is not inspected later; success or failure is judged from
			// whether otaRequest is null.
			return "";
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// When the dialog was cancelled, the response is ignored and no list or counter changes.
		if (dialog.cancel) {
			// 取消操作
		} else {
			if (activity != null) {
				// The favorites total is cleared before any outcome and set again only on a
				// non-empty success.
				activity.total = 0L;
			}
			try {
				if (activity != null && !NetworkUtil.isGoodNetwork(activity)) {// 判断网络
					Toast.makeText(activity,
							activity.getString(R.string.network_excep),
							Toast.LENGTH_SHORT).show();
				} else if (activity1 != null && !NetworkUtil.isGoodNetwork(activity1)) {// 判断网络
					Toast.makeText(activity1,
							activity1.getString(R.string.network_excep),
							Toast.LENGTH_SHORT).show();
				}else if(activity2 != null && !NetworkUtil.isGoodNetwork(activity2)){
					Toast.makeText(activity2,
							activity2.getString(R.string.network_excep),
							Toast.LENGTH_SHORT).show();
				} else if (otaRequest != null) {
					if (ErrorCodeUtil.isNullResult(otaRequest
							.getDispatcherBody().getResult())) {// 当为空时,防止空指针异常,提示
						// 提示时使用当前实际存在的页面
						Context context = activity != null ? activity : (activity1 != null ? activity1 : activity2);
						Toast.makeText(context,
								context.getResources().getString(
										R.string.server_error),
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (otaRequest.getDispatcherBody().getResult() == 0) {// 服务器返回成功
						favoritePOIQueryResp = favoritePoiHttp
								.decoder(otaRequest);// 获取poi解析信息
						// An empty or null list leaves the UI untouched: no toast, no footer
						// change and no page increment.
						if (favoritePOIQueryResp.getPoiFavoriteList() != null&& favoritePOIQueryResp.getPoiFavoriteList().size() > 0) {
							PoiFavorite favorite = null;
							if (activity != null) {
								// Only the favorites and map hosts get the success toast; the
								// fence host does not.
								Toast.makeText(
										activity,
										activity.getString(R.string.poi_collect_success),
										Toast.LENGTH_SHORT).show();
							} else if (activity1 != null) {
								Toast.makeText(
										activity1,
										activity1.getString(R.string.poi_collect_success),
										Toast.LENGTH_SHORT).show();
							}
							Collection<PoiFavorite> collection = favoritePOIQueryResp.getPoiFavoriteList();
							for (Iterator<PoiFavorite> iter = collection .iterator(); iter.hasNext();) {
								favorite = iter.next();
								poiList.add(favorite);
							}

							if (activity != null) {
								activity.editFavoritesButton.setClickable(true);
								if (!edit) {
									// Each load builds a new adapter over this task's list instead
									// of updating an existing one.
									activity.poiFavoritesAdapter = new PoiFavoritesAdapter(activity,poiList,false);
								}else {
									activity.poiFavoritesAdapter = new PoiFavoritesAdapter(activity,poiList, true);
								}
								poiFavoriteListView.setAdapter(activity.poiFavoritesAdapter);
								activity.poiList = poiList;

								poiFavoriteListView.onRefreshComplete();// 通知刷新完成

								activity.total = favoritePOIQueryResp.getTotalNum();
								// totalNum is compared with the page's end index; with num=2 the
								// limit is 275, so 270 shows the "no more" footer while 300 keeps
								// load-more.
								if(favoritePOIQueryResp.getTotalNum()<=(num * 10 + 255)){//通过totalNum来判断是否需要显示为没有更多数据
									poiFavoriteListView.setFoot(true, true);
								}else {
									activity.isShowFootView(poiFavoriteListView);//显示下滑加载展示界面
								}
								// The host's own counter moves to the next page for the following
								// task; this task's num comes only from its argument.
								activity.num++;
							}
							if (activity1 != null) {
								PoiFavoritesForMapAdapter poiFavoritesForMapAdapter = new PoiFavoritesForMapAdapter(activity1,poiList);
								activity1.poiList = poiList;
								poiFavoriteMapListView.setAdapter(poiFavoritesForMapAdapter);
								poiFavoriteMapListView.onRefreshComplete();
								if(favoritePOIQueryResp.getTotalNum()<=(num * 10 + 255)){
									poiFavoriteMapListView.setFoot(true, true);
								}else {
									activity1.isShowFootView(poiFavoriteMapListView);//显示下滑加载展示界面
								}
								activity1.num++;
							}
							
							if(activity2 != null){
								PoiFavoritesForFenceAdapter poiFavoritesForFenceAdapter = new PoiFavoritesForFenceAdapter(activity2,poiList);
								activity2.poiFavoriteFenceList = poiList;
								poiFavoriteMapListView.setAdapter(poiFavoritesForFenceAdapter);
								poiFavoriteMapListView.onRefreshComplete();
								if(favoritePOIQueryResp.getTotalNum()<=(num * 10 + 255)){
									poiFavoriteMapListView.setFoot(true, true);
								}else {
									activity2.isShowFootView(poiFavoriteMapListView);//显示下滑加载展示界面
								}
								// The fence list keeps its own page counter, separate from num.
								activity2.fenceNum++;
							}
						}
					} else {
						// A non-zero result is handed to CancelUtil with the active host's
						// context.
						if (activity != null) {
							CancelUtil.result(activity,otaRequest);// 判断取消操作
						}
						if (activity1 != null) {
							CancelUtil.result(activity1,otaRequest);// 判断取消操作
						}
						if(activity2 != null){
							CancelUtil.result(activity2, otaRequest);
						}
					}
				} else {// 断网时
					// A null response is reported as a network exception, apart from the earlier
					// network-quality check.
					if (activity != null) {
						Toast.makeText(activity,activity.getString(R.string.network_exception),Toast.LENGTH_SHORT).show();
					}
					if (activity1 != null) {
						Toast.makeText(activity1,activity1.getString(R.string.network_exception),Toast.LENGTH_SHORT).show();
					}
					if(activity2 != null){
						Toast.makeText(activity2, activity2.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (AdapterException e) {// 断网时
				Log.e(TAG, "AdapterException", e);
				if (activity != null) {
					Toast.makeText(activity, activity.getString(R.string.network_exception),Toast.LENGTH_SHORT).show();
				}
				if (activity1 != null) {
					Toast.makeText(activity1,activity1.getString(R.string.network_exception),Toast.LENGTH_SHORT).show();
				}
				if(activity2 != null){
					Toast.makeText(activity2, activity2.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
