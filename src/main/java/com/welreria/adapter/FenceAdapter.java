/*
 * Binds electronic fences to rows of a list inside MapActivity, showing each fence's name, centre
 * address and a coloured status label, with an action strip that a tap on the row opens or closes.
 * Open or closed state lives in selectList, which runs parallel to the fence list by position, and
 * each toggle redraws the list through notifyDataSetChanged. The delete and send buttons start
 * FenceOperateAsyncTask with the fence id. The look-map button switches the activity's panels to
 * the map and draws the fence there, and the detail button fills the activity's fence detail page.
 * The adapter writes straight into many public fields of the activity (layouts, text views, map,
 * projection, circle, polygon, selectFence), so those must exist before any row button is pressed.
 */
package com.welreria.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.asynctask.FenceOperateAsyncTask;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.RegionSettingSwitch;
import com.welreria.telematics.adapter.entity.mp.RegionType;
import com.welreria.util.ActivateUtil;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FenceAdapter extends BaseAdapter {

	/**
	 * One flag per fence, by position, telling whether that row's action strip is shown. It starts
	 * all false, so every row opens closed.
	 */
	private List<Boolean> selectList = new ArrayList<Boolean>();

	/**
	 * The fences shown, one per row. It is read again inside the click listeners, so each listener
	 * works on whatever fence sits at its position when clicked.
	 */
	public List<ElecFence> list;
	private MapActivity activity;
	private SharedPreferencesUtil sp;
	private LayoutInflater layoutInflater;

	public FenceAdapter(final MapActivity activity, List<ElecFence> list) {
		this.list = list;
		this.activity = activity;
		sp = new SharedPreferencesUtil(activity);
		// Fills selectList to the size the list has now. getView indexes selectList by the same
		// position as the list.
		for (int i = 0; i < list.size(); i++) {
			selectList.add(false);
		}
		layoutInflater = (LayoutInflater) activity
				.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list gives an empty adapter instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view. Its child views are looked up
		// once, stored in a ViewHolder and attached as the tag, and recycled rows reuse that
		// holder without calling findViewById again.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.fence_query_list_row, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name_textview);
			holder.status = (TextView) convertView
					.findViewById(R.id.status_textview);
			holder.selectButton = (ImageView) convertView
					.findViewById(R.id.select_button);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			holder.address = (TextView) convertView
					.findViewById(R.id.address_textview);
			holder.lookMap = (TextView) convertView
					.findViewById(R.id.look_map_textview);
			holder.detail = (TextView) convertView
					.findViewById(R.id.detail_textview);
			holder.send = (TextView) convertView.findViewById(R.id.send_textview);
			holder.delete = (TextView) convertView
					.findViewById(R.id.delete_textview);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name
				.setText(new String((list.get(position).getName())));
		// The address is set only when present. A recycled row whose fence has no address keeps
		// the text it showed before.
		if(list.get(position).getCenterAddress() != null){
			holder.address.setText(new String(list.get(position).getCenterAddress()));
		}
		
		// Status 1 (shown as executing, in red) and status 2 (sent and awaiting execution, in
		// blue) hide delete and send. Status 3 (awaiting sending, in black) shows both. For any
		// other value none of these branches runs, so the row keeps the labels and visibility it
		// had when recycled.
		if (list.get(position).getStatus() == 1) {
			holder.delete.setVisibility(View.GONE);
			holder.status.setText("正在执行");
			holder.status.setTextColor(activity.getResources().getColor(
					R.color.red_text));
			holder.send.setVisibility(View.GONE);
		} else if (list.get(position).getStatus() == 2) {
			holder.delete.setVisibility(View.GONE);
			holder.status.setText("已下发待执行");
			holder.status.setTextColor(activity.getResources().getColor(
					R.color.blue_text));
			holder.send.setVisibility(View.GONE);
		} else if (list.get(position).getStatus() == 3) {
			holder.delete.setVisibility(View.VISIBLE);
			holder.status.setText("待下发");
			holder.status.setTextColor(activity.getResources().getColor(
					R.color.black_text));
			holder.send.setVisibility(View.VISIBLE);
		}

		// The action strip is shown or hidden from this row's flag on every bind, so a recycled
		// view never carries over another row's open state.
		if (selectList.get(position)) {
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}
		// A tap on the row flips its flag and redraws the whole list. That redraw rebinds this
		// row, so the strip appears or disappears at once.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selectList.get(position)) {
					selectList.set(position, false);
				} else {
					selectList.set(position, true);
				}
				FenceAdapter.this.notifyDataSetChanged();
			}
		});

		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only fences that are not executing (status other than 1) may be deleted.
				// Otherwise a toast says an executing fence cannot be deleted.
				if(list.get(position).getStatus() != 1){
					// Passes the literal strings "0" and "3" plus the fence id to the task, along
					// with the fence itself.
					new FenceOperateAsyncTask(activity, list.get(position)).execute("0", "3",
							String.valueOf(list.get(position).getFenceId()));
				}
				else{
					ToastUtil.show(activity, "正在执行的不能被删除");
				}
			}
		});

		holder.lookMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The send bar on the map page is offered only for fences still awaiting sending
				// (status 3).
				if(list.get(position).getStatus() == 3){
					activity.fence_send_layout.setVisibility(View.VISIBLE);
				}
				else{
					activity.fence_send_layout.setVisibility(View.GONE);
				}
				
				activity.look_map_title_textview.setText("地图查看");
				activity.map_home_layout.setVisibility(View.VISIBLE);
				activity.mapView.setVisibility(View.VISIBLE);
				activity.search_page_layout.setVisibility(View.GONE);
				activity.list_page_layout.setVisibility(View.GONE);
				activity.near_page_layout.setVisibility(View.GONE);
				activity.detail_page_layout.setVisibility(View.GONE);
				activity.favorite_page_layout.setVisibility(View.GONE);
				activity.fence_main_page_layout.setVisibility(View.GONE);
				activity.fence_detail_page_layout.setVisibility(View.GONE);
				activity.fence_setting_page_layout.setVisibility(View.GONE);

				activity.mapMainLayout.setVisibility(View.GONE);
				activity.mapModelLayout.setVisibility(View.GONE);
				activity.clear_map_layout.setVisibility(View.GONE);

				activity.look_banjing_layout.setVisibility(View.VISIBLE);
				activity.map_look_layout.setVisibility(View.VISIBLE);
				activity.clickPoiLayout.setVisibility(View.GONE);
				activity.fence_banjing_complete_textview.setVisibility(View.GONE);
				activity.seek_layout.setVisibility(View.GONE);
				activity.show_banjing_layout.setVisibility(View.VISIBLE);
				activity.huizhi_banjing_layout.setVisibility(View.GONE);
				
				// Marks the activity as being in look mode and records which fence is being
				// viewed, for the activity's own later use.
				activity.look = true;
				
				ElecFence fence = list.get(position);
				activity.selectFence = list.get(position);
				
				// Any circle or polygon drawn for an earlier fence is removed first, so only one
				// fence outline is ever on the map from this path.
				if (activity.circle != null) {
					activity.circle.remove();
				}
				
				if (activity.polygon != null) {
					activity.polygon.remove();
				}
				
				// Circular fences are drawn from their centre and radius. Coordinates are stored
				// as millionths of a degree, so 39908692 becomes 39.908692 degrees. The camera
				// centres on the fence at zoom 12, and the radius in metres is drawn directly.
				if (fence.getRegionType().getValue().equals(RegionType.EnumType.circular)) {
					BasicPosition centerP = fence.getCenterPosition();
					LatLng ll = new LatLng(
							centerP.getLatitude() / 1000000.0d,
							centerP.getLongitude() / 1000000.0d);
					activity.changeCamera(
							CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 12.0f, 0.0f, 0.0f)),
							null);
					activity.banjing_textview.setText(fence.getRadius() + "米");
					activity.circle = activity.aMap.addCircle(new CircleOptions().center(ll)
							.radius(fence.getRadius())
							.strokeColor(activity.getResources().getColor(R.color.blue))
							.fillColor(activity.getResources().getColor(R.color.nulls))
							.strokeWidth(5));
				} else {

					// A rectangle is stored as its north-west and south-east corners only. The
					// other two corners are built in screen space and then mapped back to map
					// coordinates through the activity's current projection.
					BasicPosition nw = fence.getNwPosition();
					BasicPosition se = fence.getSePosition();

					LatLng actualLu = new LatLng(
							nw.getLatitude() / 1000000.0d,
							nw.getLongitude() / 1000000.0d);

					LatLng actualRd = new LatLng(
							se.getLatitude() / 1000000.0d,
							se.getLongitude() / 1000000.0d);

					Point lu = activity.projection.toScreenLocation(actualLu);

					Point rd = activity.projection.toScreenLocation(actualRd);

					// The corners take x from one stored corner and y from the other. With lu at
					// (100,200) and rd at (300,400), ru is (300,200) and ld is (100,400).
					Point ru = new Point(rd.x, lu.y);

					Point ld = new Point(lu.x, rd.y);

					LatLng actualRu = activity.projection.fromScreenLocation(ru);
					LatLng actualLd = activity.projection.fromScreenLocation(ld);

					// The corners go in order NW, NE, SE, SW, so the polygon edges run around the
					// outline instead of crossing.
					List<LatLng> latLngList = new ArrayList<LatLng>();
					latLngList.add(actualLu);
					latLngList.add(actualRu);
					latLngList.add(actualRd);
					latLngList.add(actualLd);
					activity.polygon = activity.aMap.addPolygon(new PolygonOptions().addAll(latLngList)
							.fillColor(activity.getResources().getColor(R.color.nulls))
							.strokeColor(activity.getResources().getColor(R.color.blue))
							.strokeWidth(5));

					// The centre is the screen midpoint of the stored corners. In the example
					// above it is (200,300), which is mapped back to a LatLng and used as the
					// camera target at zoom 12.
					Point c = new Point((lu.x + rd.x) / 2, (lu.y + rd.y) / 2);

					LatLng center = activity.projection.fromScreenLocation(c);

					activity.changeCamera(
							CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 12.0f, 0.0f, 0.0f)),
							null);
					// The corner-to-corner distance in metres, truncated to int, is shown as the
					// size only when the fence has no stored radius.
					int r = (int) AMapUtils.calculateLineDistance(actualLu,
							actualRd);
					if (list.get(position).getRadius() == null) {
						activity.banjing_textview.setText(r + "米");
					} else {
						activity.banjing_textview.setText(list.get(position)
								.getRadius() + "米");
					}
				}

				// The centre address label is updated only when present, otherwise it keeps the
				// previous fence's text.
				if (list.get(position).getCenterAddress() != null) {
					activity.center_textview.setText(new String(list
							.get(position).getCenterAddress()));
				}
			}
		});

		holder.detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the fence detail page: every other page and the map are hidden and only
				// fence_detail_page_layout is shown. The selected fence and the showDetail flag
				// are left on the activity for later use.
				activity.look_map_title_textview.setText("地图查看");
				activity.selectFence = list.get(position);
				
				activity.showDetail = true;
				
				activity.content_add_layout.setVisibility(View.GONE);
				activity.content_list_layout.setVisibility(View.GONE);
				activity.account_list_layout.setVisibility(View.GONE);
				activity.account_add_layout.setVisibility(View.GONE);
				activity.map_home_layout.setVisibility(View.GONE);
				activity.mapView.setVisibility(View.GONE);
				activity.search_page_layout.setVisibility(View.GONE);
				activity.list_page_layout.setVisibility(View.GONE);
				activity.near_page_layout.setVisibility(View.GONE);
				activity.detail_page_layout.setVisibility(View.GONE);
				activity.favorite_page_layout.setVisibility(View.GONE);
				activity.fence_main_page_layout.setVisibility(View.GONE);
				activity.fence_detail_page_layout.setVisibility(View.VISIBLE);
				activity.fence_setting_page_layout.setVisibility(View.GONE);
				
				activity.seek_layout.setVisibility(View.GONE);
				activity.fence_banjing_complete_textview.setVisibility(View.GONE);
				activity.show_banjing_layout.setVisibility(View.VISIBLE);
				activity.huizhi_banjing_layout.setVisibility(View.GONE);
				
				if(list.get(position).getStatus() == 3){
					activity.fence_send_layout.setVisibility(View.VISIBLE);
				}
				else{
					activity.fence_send_layout.setVisibility(View.GONE);
				}
				
				// A stored radius wins. A rectangle without one falls back to the diagonal
				// distance between its corners, truncated to whole metres. A circular fence
				// without a radius leaves both labels unchanged.
				if (list.get(position).getRadius() != null) {
					activity.banjing_textview.setText(list.get(position).getRadius() + "米");
					activity.fence_banjing_textview.setText(list.get(position).getRadius() + "");
				} else if (list.get(position).getRegionType().getValue()
						.equals(RegionType.EnumType.rectangle)) {
					LatLng se = new LatLng(
							list.get(position).getSePosition().getLatitude() / 1000000.0d,
							list.get(position).getSePosition().getLongitude() / 1000000.0d);
					LatLng nw = new LatLng(
							list.get(position).getNwPosition().getLatitude() / 1000000.0d,
							list.get(position).getNwPosition().getLongitude() / 1000000.0d);
					float r = AMapUtils.calculateLineDistance(se, nw);
					activity.banjing_textview.setText((long)r + "米");
					activity.fence_banjing_textview.setText((long)r + "");
				}

				if (list.get(position).getCenterAddress() != null) {
					activity.center_textview.setText(new String(list.get(position).getCenterAddress()));
				}

				// Fence type 1 is labelled a home-arrival reminder and type 2 a custom reminder.
				// Other values leave the label as it was.
				if (list.get(position).getFenceType() == 1) {
					activity.fence_type_textview.setText("到家提醒");
				} else if (list.get(position).getFenceType() == 2) {
					activity.fence_type_textview.setText("自定义提醒");
				}

				// Maps the alarm switch to a label: off, alarm on entering, alarm on leaving, or
				// remind on both entering and leaving.
				if (list.get(position).getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.off) {
					activity.fence_celue_textview.setText("关");
				} else if (list.get(position).getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.inOn) {
					activity.fence_celue_textview.setText("进围栏报警开");
				} else if (list.get(position).getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.outOn) {
					activity.fence_celue_textview.setText("出围栏报警开");
				} else if (list.get(position).getRegionSettingSwitch().getValue() == RegionSettingSwitch.EnumType.on) {
					activity.fence_celue_textview.setText("进出区域都提醒");
				}

				if (list.get(position).getName() != null) {
					activity.fence_name_textview.setText(new String(list
							.get(position).getName()));
				}

				// The warning account string is comma separated and is shown one account per line.
				// For example "a,b,c" becomes "a\nb\nc" with no trailing newline. The raw string
				// and the joined form are both stored on the activity. When there is no account,
				// the current user name is shown instead.
				if (list.get(position).getWarningAccount() != null) {
					activity.detailAccount = list.get(position).getWarningAccount();
					String[] as = list.get(position).getWarningAccount()
							.split(",");
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < as.length; i++) {
						if (i != (as.length - 1)) {
							sb.append(as[i]);
							sb.append("\n");
						} else {
							sb.append(as[i]);
						}
					}
					activity.fence_account_textview.setText(sb.toString());
					activity.selectAccoutNames = sb.toString();
				} else {
					activity.fence_account_textview.setText(ConstanceUtil.USERNAME);
				}

				if (list.get(position).getCenterAddress() != null) {
					activity.fence_center_address_textview.setText(new String(list
							.get(position).getCenterAddress()));
				}

				// The content text is shown and also kept in detailContent only when present.
				if (list.get(position).getContent() != null) {
					activity.fence_neirong_textview.setText(new String(list
							.get(position).getContent()));
					activity.detailContent = new String(list
							.get(position).getContent());
				}
			}
		});

		holder.send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sending requires activation. Until ConstanceUtil.isAcivate is true, a press only
				// starts ActivateUtil.activate, and no task runs.
				if (!ConstanceUtil.isAcivate) {
					ActivateUtil.activate(activity);
				} else {
					// Passes "1", "5" and the fence id, with no fence object, unlike the delete
					// call.
					new FenceOperateAsyncTask(activity, null).execute("1", "5",
							String.valueOf(list.get(position).getFenceId()));
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views so a recycled row can be rebound without repeating the lookups.
	 * One is made per inflated view and stored as that view's tag.
	 */
	class ViewHolder {
		public TextView name;
		public TextView status;
		public ImageView selectButton;
		public LinearLayout layout;
		public TextView address;
		public TextView lookMap;
		public TextView detail;
		public TextView delete;
		public TextView send;
	}
}
