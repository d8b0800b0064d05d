/*
 * Backs the offline-map download list with OfflineCity rows and turns clicks on a row into state
 * changes shared with OfflineMapActivity. getView binds each row's name, state, progress and a
 * hidden action area, then attaches three listeners. A row click toggles the selection flag that
 * shows the action area. The delete action clears a city's download state, and the other action
 * pauses a downloading city or resumes a paused one. Each action writes the new state string into
 * the copies the activity holds (loading and waiting lists, cityData groups, search results, the
 * four fixed city rows, the current-city row) and usually into citySqlite, then refreshes the
 * adapters that show them.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welreria.OfflineMapActivity;
import com.welreria.R;
import com.welreria.entity.OfflineCity;
import com.welreria.util.ListViewHeightUtil;

import java.util.List;

/**
 * Three state strings drive every branch: "等待下载" (waiting), "正在下载" (downloading) and "已暂停"
 * (paused); any other state falls into default handling.
 */
public class DownLoadingAdapter extends BaseAdapter {
	/**
	 * Public so the activity can read it; rows are found by position in this list, and the click
	 * handlers assume the activity's own loadingCitys holds the same cities in the same order.
	 */
	public List<OfflineCity> loadingCitys;
	private LayoutInflater layoutInflater;
	private OfflineMapActivity offlineMapActivity;

	public DownLoadingAdapter(OfflineMapActivity offlineMapActivity,
			List<OfflineCity> loadingCitys) {
		this.loadingCitys = loadingCitys;
		this.offlineMapActivity = offlineMapActivity;
		// The inflater is fetched once here and reused for every newly inflated row.
		layoutInflater = (LayoutInflater) offlineMapActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list reads as zero rows, so getItem and getView, which index the list directly,
		// are only reached while it is non-null.
		return loadingCitys == null ? 0 : loadingCitys.size();
	}

	public Object getItem(int position) {
		return loadingCitys.get(position);
	}

	public long getItemId(int position) {
		// Ids are plain positions, so a row's id changes when a row above it is removed.
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row carries its ViewHolder in its tag, so the findViewById lookups run only
		// once per inflated view.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.down_loading_list_row, null);
			holder = new ViewHolder();
			holder.city = (TextView) view
					.findViewById(R.id.select_city_textview);
			holder.status = (TextView) view
					.findViewById(R.id.select_status_textview);
			holder.size = (TextView) view
					.findViewById(R.id.select_size_textview);
			holder.downStatus = (ImageView) view
					.findViewById(R.id.select_button);
			holder.layout = (LinearLayout) view.findViewById(R.id.layout);
			holder.progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar);
			holder.other_textview = (TextView) view
					.findViewById(R.id.other_textview);
			holder.delete_textview = (TextView) view
					.findViewById(R.id.delete_textview);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// 设置item的具体内容
		holder.city.setText(loadingCitys.get(position).getName());
		holder.status.setText(loadingCitys.get(position).getState());
		// getRatio returns a string that Integer.valueOf parses, so it must hold digits only; for
		// example, "45" sets the bar to 45, and delete resets it to "0".
		holder.progressBar
				.setProgress(Integer.valueOf(loadingCitys.get(position)
						.getRatio()));
		// The action area is shown only for a selected city; the row click listener below flips
		// this flag.
		if (loadingCitys.get(position).isSelect()) {
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}

		// Size and action labels follow the state: waiting clears both; downloading shows "45%"
		// with "暂停" (pause); paused shows "45%" with "继续" (continue). Any other state shows the
		// percentage and leaves the action label as the recycled view had it.
		if (loadingCitys.get(position).getState().equals("等待下载")) {
			holder.size.setText("");
			holder.other_textview.setText("");
		} else if (loadingCitys.get(position).getState().equals("正在下载")) {
			holder.size.setText(loadingCitys.get(position).getRatio() + "%");
			holder.other_textview.setText("暂停");
		} else if (loadingCitys.get(position).getState().equals("已暂停")) {
			holder.size.setText(loadingCitys.get(position).getRatio() + "%");
			holder.other_textview.setText("继续");
		} else {
			holder.size.setText(loadingCitys.get(position).getRatio() + "%");
		}
		// String.valueOf yields "null" for a null state, so these comparisons cannot throw on
		// their own. A state that matches none of the three keeps whatever colours the recycled
		// view had.
		if (String.valueOf(loadingCitys.get(position).getState()).equals("已暂停")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.red_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.red_text));
		} else if (String.valueOf(loadingCitys.get(position).getState())
				.equals("正在下载")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.blue_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.blue_text));
		} else if (String.valueOf(loadingCitys.get(position).getState())
				.equals("等待下载")) {
			holder.size.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
			holder.status.setTextColor(offlineMapActivity.getResources().getColor(R.color.black_text));
		}

		// A fresh listener is attached on every bind and captures this call's position, so a
		// recycled view acts on the row it now shows.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the flag through the adapter's list but writes it through the activity's
				// list at the same position, which is why both lists must line up.
				if (!loadingCitys.get(position).isSelect()) {
					offlineMapActivity.loadingCitys.get(position).setSelect(
							true);
				} else {
					offlineMapActivity.loadingCitys.get(position).setSelect(
							false);
				}
				// The list height is recomputed through ListViewHeightUtil each time a row expands
				// or collapses, then the rows are rebound.
				ListViewHeightUtil
						.setListViewHeight(offlineMapActivity.loading_listview);
				notifyDataSetChanged();
			}
		});

		// Branches on the row's state. After every branch the city is removed from the activity's
		// loading list, the height is recomputed, and the lists refresh. Once that list is empty,
		// downing_layout is hidden.
		holder.delete_textview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// Deleting the running download calls deleteButton with its name, clears
				// currentLoadingCity, and wipes the state of every matching search result before
				// delete resets the other copies.
				if (loadingCitys.get(position).getState().equals("正在下载")) {
					offlineMapActivity.deleteButton(loadingCitys.get(position)
							.getName());
					offlineMapActivity.currentLoadingCity = null;
					for (OfflineCity cc : offlineMapActivity.searchCitys) {
						if (loadingCitys.get(position).getName()
								.equals(cc.getName())) {
							cc.setState("");
						}
					}
					offlineMapActivity.searchAdapter.notifyDataSetChanged();
					delete(position);
					// If any city is waiting, the first one becomes current and is started with
					// downloadMap. A single pass over every group and child then marks it
					// downloading and clears the deleted city, with no break, since both names
					// must be found.
					if (offlineMapActivity.waitingCitys.size() > 0) {
						offlineMapActivity.currentLoadingCity = offlineMapActivity.waitingCitys
								.get(0);
						offlineMapActivity
								.downloadMap(offlineMapActivity.waitingCitys
										.get(0));
						for (int i = 0; i < offlineMapActivity.cityData.size(); i++) {
							for (int j = 0; j < offlineMapActivity.cityData.get(
									i).size(); j++) {
								if (offlineMapActivity.cityData.get(i).get(j)
										.getName()
										.equals(offlineMapActivity.waitingCitys
												.get(0).getName())) {
									offlineMapActivity.cityData.get(i).get(j)
											.setState("正在下载");
								}
								if (offlineMapActivity.cityData.get(i).get(j)
										.getName()
										.equals(loadingCitys.get(position)
												.getName())) {
									offlineMapActivity.cityData.get(i).get(j)
											.setState("");
								}
							}
						}
						// The four fixed city rows are checked as one if-else chain, so at most
						// one of them is updated. The current-city row is checked on its own and
						// can match as well.
						if (offlineMapActivity.waitingCitys.get(0).getName()
								.equals(OfflineMapActivity.BEIJING)) {
							offlineMapActivity.beijing_status_textview
									.setText("正在下载");
							offlineMapActivity.beijing_status_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.beijing_size_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.beijingCity.setState("正在下载");
						} else if (offlineMapActivity.waitingCitys.get(0)
								.getName()
								.equals(OfflineMapActivity.SHANGHAI)) {
							offlineMapActivity.shanghai_status_textview
									.setText("正在下载");
							offlineMapActivity.shanghai_status_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.shanghai_size_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.shanghaiCity.setState("正在下载");
						} else if (offlineMapActivity.waitingCitys.get(0)
								.getName()
								.equals(OfflineMapActivity.TIANJIN)) {
							offlineMapActivity.tianjin_status_textview
									.setText("正在下载");
							offlineMapActivity.tianjin_status_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.tianjin_size_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.tianjinCity.setState("正在下载");
						} else if (offlineMapActivity.waitingCitys.get(0)
								.getName()
								.equals(OfflineMapActivity.CHONGQING)) {
							offlineMapActivity.chongqing_status_textview
									.setText("正在下载");
							offlineMapActivity.chongqing_status_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.chongqing_size_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.chongqingCity.setState("正在下载");
						}
						if (offlineMapActivity.waitingCitys.get(0).getName()
								.equals(offlineMapActivity.currentName)) {
							offlineMapActivity.current_status_textview
									.setText("正在下载");
							offlineMapActivity.current_status_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.current_size_textview
									.setTextColor(offlineMapActivity
											.getResources().getColor(
													R.color.blue_text));
							offlineMapActivity.currentCity.setState("正在下载");
						}

						// The started city leaves the queue only after every lookup above has used
						// waitingCitys.get(0); removing it earlier would make them read the next
						// waiting city instead.
						offlineMapActivity.waitingCitys
								.remove(offlineMapActivity.waitingCitys.get(0));
					}
				} else if (loadingCitys.get(position).getState()
						.equals("等待下载")) {
					// A waiting city is reset and taken out of the queue without calling
					// deleteButton. delete removes no list entries, so get(position) still returns
					// the same city here.
					delete(position);
					offlineMapActivity.waitingCitys.remove(loadingCitys
							.get(position));
				} else if (loadingCitys.get(position).getState()
						.equals("已暂停")) {
					// A paused city also goes to deleteButton, but unlike the downloading branch,
					// no waiting city is started here.
					offlineMapActivity.deleteButton(loadingCitys.get(position)
							.getName());
					// Only when the paused city is the one loading is currentLoadingCity moved to a
					// waiting entry already marked "正在下载", or cleared if there is none.
					if (offlineMapActivity.currentLoadingCity != null && offlineMapActivity.currentLoadingCity
							.getName().equals(loadingCitys.get(position).getName())) {
						offlineMapActivity.currentLoadingCity = null;
						for (OfflineCity cc : offlineMapActivity.waitingCitys) {
							if (cc.getState().equals("正在下载")) {
								offlineMapActivity.currentLoadingCity = cc;
								break;
							}
						}
					}
					delete(position);
				} else {
					// A state outside the three named ones only has its displayed copies and
					// stored ratio reset.
					delete(position);
				}
				// Removal is by object, so it relies on OfflineCity equality. It must come after
				// delete, which still reads the entry at position.
				offlineMapActivity.loadingCitys.remove(loadingCitys
						.get(position));
				ListViewHeightUtil
						.setListViewHeight(offlineMapActivity.loading_listview);
				offlineMapActivity.cityExpandableAdapter.notifyDataSetChanged();
				notifyDataSetChanged();
				if(offlineMapActivity.loadingCitys.size() == 0){
					offlineMapActivity.downing_layout.setVisibility(View.GONE);
				}
			}
		});

		// Pauses a downloading city or resumes a paused one; a waiting city matches neither
		// branch, so the click does nothing.
		holder.other_textview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (loadingCitys.get(position).getState().equals("正在下载")) {
					// Pausing marks the matching entry of the activity's list as paused, both in
					// memory and through citySqlite.update, and clears currentLoadingCity only
					// once a match is found.
					for (OfflineCity cc : offlineMapActivity.loadingCitys) {
						if (cc.getName().equals(
								loadingCitys.get(position).getName())) {
							cc.setState("已暂停");
							offlineMapActivity.citySqlite
									.update(null, "已暂停", cc.getName());
							offlineMapActivity.currentLoadingCity = null;
							break;
						}
					}
					// With a city waiting, its loading-list entry becomes downloading and the new
					// currentLoadingCity, and it is passed to pauseButton before it leaves the
					// queue; with an empty queue, pauseButton receives null.
					OfflineCity promoted = null;
					if (offlineMapActivity.waitingCitys.size() > 0) {
						promoted = offlineMapActivity.waitingCitys.get(0);
						for (OfflineCity cc : offlineMapActivity.loadingCitys) {
							if (cc.getName().equals(
									offlineMapActivity.waitingCitys.get(0)
											.getName())) {
								cc.setState("正在下载");
								offlineMapActivity.currentLoadingCity = cc;
								break;
							}
						}
						offlineMapActivity
								.pauseButton(offlineMapActivity.waitingCitys
										.get(0));
						offlineMapActivity.waitingCitys
								.remove(offlineMapActivity.waitingCitys.get(0));
					} else {
						offlineMapActivity.pauseButton(null);
					}
					// Each group is scanned until the paused city or the promoted one is found,
					// and the break ends only that group's inner loop. For example, if group 0
					// holds the paused city at index 2 and group 1 holds the promoted one at index
					// 0, the first break leaves group 0 and the scan of group 1 still marks the
					// promoted city downloading.
					for (int i = 0; i < offlineMapActivity.cityData.size(); i++) {
						for (int j = 0; j < offlineMapActivity.cityData.get(i)
								.size(); j++) {
							if (offlineMapActivity.cityData.get(i).get(j)
									.getName()
									.equals(loadingCitys.get(position)
											.getName())) {
								offlineMapActivity.cityData.get(i).get(j)
										.setState("已暂停");
								break;
							} else {
								// By this point the paused row's successor has already been
								// removed from waitingCitys, so it is matched through promoted.
								if (promoted != null) {
									if (offlineMapActivity.cityData.get(i)
											.get(j)
											.getName()
											.equals(promoted.getName())) {
										offlineMapActivity.cityData.get(i)
												.get(j).setState("正在下载");
										break;
									}
								}
							}
						}
					}

					// Search results are matched by name and every match is updated, since there
					// is no break.
					for (OfflineCity cc : offlineMapActivity.searchCitys) {
						if (loadingCitys.get(position).getName()
								.equals(cc.getName())) {
							cc.setState("已暂停");
						}
					}
					// Same one-of-four check on the fixed rows as on delete, here painting the
					// paused state red on both status and size.
					if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.BEIJING)) {
						offlineMapActivity.beijing_status_textview
								.setText("已暂停");
						offlineMapActivity.beijing_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.beijing_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.beijingCity.setState("已暂停");
					} else if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.SHANGHAI)) {
						offlineMapActivity.shanghai_status_textview
								.setText("已暂停");
						offlineMapActivity.shanghai_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.shanghai_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.shanghaiCity.setState("已暂停");
					} else if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.TIANJIN)) {
						offlineMapActivity.tianjin_status_textview
								.setText("已暂停");
						offlineMapActivity.tianjin_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.tianjin_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.tianjinCity.setState("已暂停");
					} else if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.CHONGQING)) {
						offlineMapActivity.chongqing_status_textview
								.setText("已暂停");
						offlineMapActivity.chongqing_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.chongqing_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.red_text));
						offlineMapActivity.chongqingCity.setState("已暂停");
					}
					if (loadingCitys.get(position).getName()
							.equals(offlineMapActivity.currentName)) {
						offlineMapActivity.current_status_textview.setText("已暂停");
						offlineMapActivity.current_status_textview.setTextColor(offlineMapActivity.getResources()
								.getColor(R.color.red_text));
						offlineMapActivity.current_size_textview.setTextColor(offlineMapActivity.getResources()
								.getColor(R.color.red_text));
						offlineMapActivity.currentCity.setState("已暂停");
					}
					// All three adapters are refreshed after the shared lists change, so each
					// visible list rebinds from the new states.
					offlineMapActivity.searchAdapter.notifyDataSetChanged();
					offlineMapActivity.cityExpandableAdapter
							.notifyDataSetChanged();
					notifyDataSetChanged();

				} else if (loadingCitys.get(position).getState()
						.equals("已暂停")) {
					// Resuming first marks the chosen city downloading, both in the activity's
					// list and through citySqlite.
					for (OfflineCity cc : offlineMapActivity.loadingCitys) {
						if (cc.getName().equals(
								loadingCitys.get(position).getName())) {
							cc.setState("正在下载");
							offlineMapActivity.citySqlite
									.update(null, "正在下载", cc.getName());
							break;
						}
					}
					OfflineCity citity = null;
					// If a city is already running, its loading-list entry is marked paused in
					// memory and storage, and pauseButton receives the resumed city. Otherwise the
					// resumed city becomes currentLoadingCity and is started with downloadMap.
					if (offlineMapActivity.currentLoadingCity != null) {
						for (OfflineCity cc : offlineMapActivity.loadingCitys) {
							if (cc.getName().equals(
									offlineMapActivity.currentLoadingCity
											.getName())) {
								cc.setState("已暂停");
								offlineMapActivity.citySqlite.update(null, "已暂停",
										cc.getName());
								break;
							}
						}
						offlineMapActivity.pauseButton(loadingCitys
								.get(position));

						// citity remembers the city that was running, so the cityData pass can
						// mark it paused; it stays null when nothing was running.
						citity = offlineMapActivity.currentLoadingCity;
					} else {
						offlineMapActivity.currentLoadingCity = loadingCitys
								.get(position);
						offlineMapActivity.downloadMap(loadingCitys
								.get(position));
					}

					// Same per-group scan as for pause, with the roles swapped: the resumed city
					// becomes downloading and the previously running one becomes paused.
					for (int i = 0; i < offlineMapActivity.cityData.size(); i++) {
						for (int j = 0; j < offlineMapActivity.cityData.get(i)
								.size(); j++) {
							if (offlineMapActivity.cityData.get(i).get(j)
									.getName()
									.equals(loadingCitys.get(position)
											.getName())) {
								offlineMapActivity.cityData.get(i).get(j)
										.setState("正在下载");
								break;
							} else {
								if (citity != null) {
									if (offlineMapActivity.cityData.get(i)
											.get(j).getName()
											.equals(citity.getName())) {
										offlineMapActivity.cityData.get(i)
												.get(j).setState("已暂停");
										break;
									}
								}
							}
						}
					}

					// Every search result with the resumed city's name is set to downloading.
					for (OfflineCity cc : offlineMapActivity.searchCitys) {
						if (loadingCitys.get(position).getName()
								.equals(cc.getName())) {
							cc.setState("正在下载");
						}
					}
					// The one matching fixed row and, separately, the current-city row show the
					// resumed city in blue as downloading.
					if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.BEIJING)) {
						offlineMapActivity.beijing_status_textview
								.setText("正在下载");
						offlineMapActivity.beijing_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.beijing_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.beijingCity.setState("正在下载");
					} else if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.SHANGHAI)) {
						offlineMapActivity.shanghai_status_textview
								.setText("正在下载");
						offlineMapActivity.shanghai_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.shanghai_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.shanghaiCity.setState("正在下载");
					} else if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.TIANJIN)) {
						offlineMapActivity.tianjin_status_textview
								.setText("正在下载");
						offlineMapActivity.tianjin_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.tianjin_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.tianjinCity.setState("正在下载");
					} else if (loadingCitys.get(position).getName()
							.equals(OfflineMapActivity.CHONGQING)) {
						offlineMapActivity.chongqing_status_textview
								.setText("正在下载");
						offlineMapActivity.chongqing_status_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.chongqing_size_textview
								.setTextColor(offlineMapActivity.getResources()
										.getColor(R.color.blue_text));
						offlineMapActivity.chongqingCity.setState("正在下载");
					}
					if (loadingCitys.get(position).getName()
							.equals(offlineMapActivity.currentName)) {
						offlineMapActivity.current_status_textview.setText("正在下载");
						offlineMapActivity.current_status_textview.setTextColor(offlineMapActivity.getResources()
								.getColor(R.color.blue_text));
						offlineMapActivity.current_size_textview.setTextColor(offlineMapActivity.getResources()
								.getColor(R.color.blue_text));
						offlineMapActivity.currentCity.setState("正在下载");
					}
					offlineMapActivity.searchAdapter.notifyDataSetChanged();
					offlineMapActivity.cityExpandableAdapter
							.notifyDataSetChanged();
					notifyDataSetChanged();
				}
			}

		});
		return view;
	}

	/**
	 * Resets one city to an empty state everywhere the activity shows it, without removing it from
	 * any list: the first matching child in each cityData group, the one matching fixed row, and
	 * the current-city row, whose colours turn back to black. Callers depend on the entry staying
	 * at position so they can still read it after this returns.
	 */
	private void delete(int position) {
		for (int i = 0; i < offlineMapActivity.cityData.size(); i++) {
			for (int j = 0; j < offlineMapActivity.cityData.get(i).size(); j++) {
				if (offlineMapActivity.cityData.get(i).get(j).getName()
						.equals(loadingCitys.get(position).getName())) {
					offlineMapActivity.cityData.get(i).get(j).setState("");
					break;
				}
			}
		}
		if (loadingCitys.get(position).getName()
				.equals(OfflineMapActivity.BEIJING)) {
			offlineMapActivity.beijing_status_textview.setText("");
			offlineMapActivity.beijing_status_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.beijing_size_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.beijingCity.setState("");
		} else if (loadingCitys.get(position).getName()
				.equals(OfflineMapActivity.SHANGHAI)) {
			offlineMapActivity.shanghai_status_textview.setText("");
			offlineMapActivity.shanghai_status_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.shanghai_size_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.shanghaiCity.setState("");
		} else if (loadingCitys.get(position).getName()
				.equals(OfflineMapActivity.TIANJIN)) {
			offlineMapActivity.tianjin_status_textview.setText("");
			offlineMapActivity.tianjin_status_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.tianjin_size_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.tianjinCity.setState("");
		} else if (loadingCitys.get(position).getName()
				.equals(OfflineMapActivity.CHONGQING)) {
			offlineMapActivity.chongqing_status_textview.setText("");
			offlineMapActivity.chongqing_status_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.chongqing_size_textview
					.setTextColor(offlineMapActivity.getResources().getColor(
							R.color.black_text));
			offlineMapActivity.chongqingCity.setState("");
		}

		if (loadingCitys.get(position).getName()
				.equals(offlineMapActivity.currentName)) {
			offlineMapActivity.current_status_textview.setText("");
			offlineMapActivity.current_status_textview.setTextColor(offlineMapActivity.getResources()
					.getColor(R.color.black_text));
			offlineMapActivity.current_size_textview.setTextColor(offlineMapActivity.getResources()
					.getColor(R.color.black_text));
			offlineMapActivity.currentCity.setState("");
		}
		// The ratio is reset to "0" in memory and, together with an empty state, in citySqlite, so
		// a row bound later shows an empty bar.
		loadingCitys.get(position).setRatio("0");
		offlineMapActivity.citySqlite
				.update("0", "", loadingCitys.get(position).getName());
	}

	/**
	 * Caches the views found at inflation, and is stored in the row's tag so a recycled row skips
	 * findViewById.
	 */
	class ViewHolder {
		public TextView city;
		public TextView status;
		public TextView size;
		public ImageView downStatus;
		public LinearLayout layout;
		public ProgressBar progressBar;
		public TextView other_textview;
		public TextView delete_textview;
	}

}
