/*
 * Lists the fence accounts from `list` and tracks which are picked for the detail form, starting
 * from the comma-separated `detailAccount` of the activity. A tap toggles a row's pick flag and
 * keeps the picked names in `acounts`. A long tap shows the delete strip on that row alone. The
 * delete button starts `FenceAccountOperateAsyncTask` for that account. The flag lists are read
 * and written by row position, so they must stay the same length as `list`.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.asynctask.FenceAccountOperateAsyncTask;
import com.welreria.telematics.adapter.entity.mp.ElecFenceAccount;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists fence accounts. selectList and deleteList run parallel to list by position; whoever removes
 * an account from the list removes its two flags too.
 */
public class AccountAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<ElecFenceAccount> list;
	private MapActivity activity;
	public List<Boolean> selectList = new ArrayList<Boolean>();
	public List<Boolean> deleteList = new ArrayList<Boolean>();
	/**
	 * Names picked so far, kept in step with `selectList` by the click handler; it can also hold
	 * names from `detailAccount` that match no row.
	 */
	public List<String> acounts = new ArrayList<String>();
	private SharedPreferencesUtil sp;

	public AccountAdapter(MapActivity activity,
			List<ElecFenceAccount> list,boolean flag) {
		sp = new SharedPreferencesUtil(activity);
		this.list = list;
		this.activity = activity;

		// 来自详情的选择
		String[] aList = activity.detailAccount.split(",");
		for (int j = 0; j < aList.length; j++) {
			if (!aList[j].equals("")) {
				acounts.add(aList[j]);
			}
		}

		// One pick flag and one delete flag per row. For example, rows [a, c] with `acounts` [a,
		// b] give `selectList` [true, false] and `deleteList` [false, false].
		for (int i = 0; i < list.size(); i++) {
			if (acounts.contains(new String(list.get(i).getAccountName()))) {
				selectList.add(true);
			} else {
				selectList.add(false);
			}
			deleteList.add(false);
		}

		layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.account_list_row,
					null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name_textview);
			holder.select_button = (Button) convertView.findViewById(R.id.select_button);
			holder.delete_layout = (LinearLayout) convertView
					.findViewById(R.id.delete_layout);
			holder.delete_button = (Button) convertView
					.findViewById(R.id.delete_button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(new String(list.get(position).getAccountName()));
		// The select button marks a picked row.
		if(selectList.get(position)){
			holder.select_button.setVisibility(View.VISIBLE);
		}else{
			holder.select_button.setVisibility(View.GONE);
		}
		if (deleteList.get(position)) {
			holder.delete_layout.setVisibility(View.VISIBLE);
		} else {
			holder.delete_layout.setVisibility(View.GONE);
		}

		// Tapping a row unpicks it, unless it is the logged-in user's own account in
		// `ConstanceUtil.USERNAME`, which stays picked. If the row is not picked, the tap picks it
		// only while fewer than three names are held. Any tap also hides every open delete strip.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selectList.get(position)){
					if(!ConstanceUtil.USERNAME.equals(new String(list.get(position).getAccountName()))){
						selectList.set(position, false);
						acounts.remove(new String(list.get(position).getAccountName()));
					}
				}else{
					if(acounts.size()<3){
						acounts.add(new String(list.get(position).getAccountName()));
						selectList.set(position, true);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					deleteList.set(i, false);
				}
				notifyDataSetChanged();
			}
		});

		// Returning true consumes the long press, so the click listener does not also fire for the
		// same gesture.
		convertView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				for (int i = 0; i < list.size(); i++) {
					deleteList.set(i, false);
				}
				deleteList.set(position, true);
				notifyDataSetChanged();
				return true;
			}
		});

		holder.delete_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user's own account is refused here with a toast. Any other account is sent
				// to the async task with its id and the operation code "2".
				if(new String(list.get(position).getAccountName()).equals(ConstanceUtil.USERNAME)){
					ToastUtil.show(activity, "个人账号不能被删除");
				}else{
					new FenceAccountOperateAsyncTask(activity,list.get(position)).execute(String.valueOf(list.get(position).getId()),"2",null);
				}
				
			}
		});

		return convertView;
	}

	class ViewHolder {
		public TextView name;
		public Button select_button;
		public LinearLayout delete_layout;
		public Button delete_button;
	}
	
}
