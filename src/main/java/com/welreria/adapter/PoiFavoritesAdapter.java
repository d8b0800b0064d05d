/*
 * Lists saved favourite POIs for MyFavoritesActivity, using two per-row flag lists. selectList
 * holds checkbox state for multi-select, and deleteList marks the row whose inline delete button
 * is shown. show switches modes: selection mode shows the checkbox column, while in normal mode a
 * long press reveals a row's delete button and a plain tap hides it again. Each click handler
 * changes these lists and calls notifyDataSetChanged, so getView redraws the rows from them. The
 * activity's delete button is enabled only while at least one row is checked.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.MyFavoritesActivity;
import com.welreria.R;
import com.welreria.asynctask.DeleteFavoritePoiAsyncTask;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PoiFavoritesAdapter extends BaseAdapter {
	private Activity activity;
	private List<PoiFavorite> poiList;
	private LayoutInflater inflater;
	/**
	 * Public and indexed by row. It is filled once in the constructor to poiList's length, so it
	 * must stay that length or get(position) in getView fails.
	 */
	public List<Boolean> selectList = new ArrayList<Boolean>();
	private String addressName = "";
	/**
	 * addressName and address are shared working fields, overwritten on each bind rather than kept
	 * per row.
	 */
	private String address = "";
	private boolean show;
	/**
	 * After a long press only one entry is true, because the handler clears all the others first.
	 */
	public List<Boolean> deleteList = new ArrayList<Boolean>();

	public PoiFavoritesAdapter(Activity activity, List<PoiFavorite> poiList, boolean show) {
		this.activity = activity;
		this.poiList = poiList;
		this.show = show;
		// With a null list both flag lists stay empty, matching getCount returning 0.
		if (poiList != null) {
			for (int i = 0; i < poiList.size(); i++) {
				selectList.add(false);
			}
			for (int i = 0; i < poiList.size(); i++) {
				deleteList.add(false);
			}
		}
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return poiList == null ? 0 : poiList.size();
	}

	@Override
	public Object getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.poi_favorites_list_row, null);
			holder = new ViewHolder();
			holder.select = (CheckBox) convertView.findViewById(R.id.poi_favorites_checkbox);
			holder.name = (TextView) convertView.findViewById(R.id.name_textview);
			holder.first = (LinearLayout) convertView.findViewById(R.id.poi_first_layout);
			holder.address = (TextView) convertView.findViewById(R.id.address_textview);
			holder.phone = (TextView) convertView.findViewById(R.id.phone_textview);
			holder.edit_layout = (FrameLayout) convertView.findViewById(R.id.edit_layout);
			holder.category = (Button) convertView.findViewById(R.id.category_button);
			holder.check_layout = (LinearLayout) convertView.findViewById(R.id.check_layout);
			holder.left_layout = (LinearLayout) convertView.findViewById(R.id.left_layout);
			holder.right_layout = (LinearLayout) convertView.findViewById(R.id.right_layout);
			holder.delete_layout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
			holder.delete = (Button) convertView.findViewById(R.id.delete_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Name and address are held as bytes and decoded as UTF-8. A null field shows as an empty
		// string.
		try {
			if (poiList.get(position).getPoi().getAddressName() != null)
				addressName = new String(poiList.get(position).getPoi().getAddressName(), "utf-8");
			else
				addressName = "";
			if (poiList.get(position).getPoi().getAddress() != null)
				address = new String(poiList.get(position).getPoi().getAddress(), "utf-8");
			else
				address = "";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		holder.name.setText(addressName);
		holder.address.setText(address);
		// A missing phone number gets the fixed placeholder text after the "电话:" prefix.
		if (poiList.get(position).getPoi().getPhone() != null) {
			holder.phone.setText("电话:" + poiList.get(position).getPoi().getPhone());
		} else {
			holder.phone.setText("电话:暂无电话号码");
		}
		holder.select.setChecked(selectList.get(position));
		if (deleteList.get(position)) {
			holder.delete_layout.setVisibility(View.VISIBLE);
		} else {
			holder.delete_layout.setVisibility(View.GONE);
		}
		// Only pinned favourites get a category icon, chosen by poiType 0 to 3. A pinned row with
		// any other type keeps the background its reused view already had. Unpinned rows get the
		// blank background.
		if (poiList.get(position).getIsStick()) {
			if (poiList.get(position).getPoiType().intValue() == 0) {
				holder.category.setBackgroundResource(R.drawable.icon_top);
			} else if (poiList.get(position).getPoiType().intValue() == 1) {
				holder.category.setBackgroundResource(R.drawable.icon_home_favorites);
			} else if (poiList.get(position).getPoiType().intValue() == 2) {
				holder.category.setBackgroundResource(R.drawable.icon_company);
			} else if (poiList.get(position).getPoiType().intValue() == 3) {
				holder.category.setBackgroundResource(R.drawable.icon_school);
			}
		} else {
			holder.category.setBackgroundResource(R.color.nulls);
		}
		// Selection mode shows the checkbox column with a small right padding. Normal mode hides
		// the column and pads the left layout by 180 on its right.
		if (show) {
			holder.left_layout.setPadding(0, 0, 30, 0);
			holder.select.setVisibility(View.VISIBLE);
			holder.check_layout.setVisibility(View.VISIBLE);
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 120, 0);
			holder.left_layout.setPadding(0, 0, 180, 0);
			holder.select.setVisibility(View.GONE);
			holder.check_layout.setVisibility(View.GONE);
		}
		// Flips this row's checkbox flag, then scans all flags. allNotSelect becomes true as soon
		// as any entry is checked, which enables the activity's delete button with its active
		// background. With nothing checked, the button is disabled and given the grey background.
		holder.check_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (selectList.get(position)) {
					selectList.set(position, false);
				} else {
					selectList.set(position, true);
				}
				boolean allNotSelect = false;
				for (boolean select : selectList) {
					if (select) {
						allNotSelect = true;
						break;
					}
				}
				if (allNotSelect) {
					((MyFavoritesActivity) activity).deleteButton.setClickable(true);
					((MyFavoritesActivity) activity).deleteButton.setBackgroundResource(R.drawable.delete_favorite_button);
				} else {
					((MyFavoritesActivity) activity).deleteButton.setClickable(false);
					((MyFavoritesActivity) activity).deleteButton.setBackgroundResource(R.drawable.common_btn_greylong_normal);
				}
				notifyDataSetChanged();
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Works only in normal mode: it clears every delete flag and then sets this row's,
				// so one row at a time shows its delete button. Both paths return true, which
				// consumes the long press.
				if (!show) {
					for (int i = 0; i < poiList.size(); i++) {
						deleteList.set(i, false);
					}
					deleteList.set(position, true);
					notifyDataSetChanged();
					return true;
				}
				return true;
			}

		});

		// A plain tap on the row hides any delete button that is showing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < poiList.size(); i++) {
					deleteList.set(i, false);
				}
				notifyDataSetChanged();
			}

		});
		// Tapping the edit area calls the activity's onItemClick with this row's position as both
		// position and id, and a null parent.
		holder.edit_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MyFavoritesActivity) activity).onItemClick(null, v, position, position);
			}
		});
		// Deletes only this row's favourite, wrapped in a one-element list because the async task
		// takes a list.
		holder.delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				List<PoiFavorite> removeList = new ArrayList<PoiFavorite>();
				removeList.add(poiList.get(position));
				new DeleteFavoritePoiAsyncTask(activity, removeList).execute();
			}
		});
		return convertView;
	}

	class ViewHolder {
		public CheckBox select;
		public Button category;
		public TextView name;
		public TextView phone;
		public TextView address;
		public FrameLayout edit_layout;
		public LinearLayout first;
		public LinearLayout left_layout;
		public LinearLayout right_layout;
		public LinearLayout delete_layout;
		public LinearLayout check_layout;
		public Button delete;
	}

}
