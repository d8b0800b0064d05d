/*
 * Shows search results as numbered rows and, when one is tapped, uses it as the centre of a
 * circular fence on the map in MapActivity. The order value given to the constructor is the result
 * page number and only offsets the row numbers. The tap handler writes directly into the
 * activity's public fields. It clears the previous fence marker and any long-press marker,
 * switches to the radius-drawing view with the seek controls shown, and stores the chosen item and
 * centre. It then moves the camera and redraws one circle of radius 3000.
 */
package com.welreria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.welreria.MapActivity;
import com.welreria.R;
import com.welreria.entity.poi.PoiSearchItem;

import java.util.List;

public class PoiFenceAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Public, so other code can reach the current results; a null list shows zero rows.
     */
    public List<PoiSearchItem> poiItems;
    /**
     * Page number starting at 1, used in row numbering: page 1 starts counting at 1.
     */
    private int order;
    private MapActivity activity;

    public PoiFenceAdapter(MapActivity activity, List<PoiSearchItem> poiItems, int order){
        super();
        this.poiItems = poiItems;
        this.activity = activity;
        this.order = order;
        layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.poiItems == null ? 0 : this.poiItems.size();
    }
    @Override
    public Object getItem(int pos) {
        return poiItems.get(pos);
    }
    @Override
    public long getItemId(int pos) {
        return pos;
    }
    @Override
    public View getView(final int pos, View inView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up once per inflated row and cached in the tag for reuse.
        if(inView == null) {
            inView = layoutInflater.inflate(R.layout.poi_fence_list_row, null);
            viewHolder = new ViewHolder();

            viewHolder.number = (TextView)inView.findViewById(R.id.number_textview);
            viewHolder.name = (TextView)inView.findViewById(R.id.name_textview);
            viewHolder.address = (TextView)inView.findViewById(R.id.address_textview);

            inView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)inView.getTag();
        }

        // numbering continues across result pages of 10 items
        viewHolder.number.setText(String.valueOf(pos+1+(order-1)*10)+ ".");
        // For example, with order 2 and pos 0 the label is 0+1+10 = 11, shown as "11.".
        viewHolder.name.setText(poiItems.get(pos).getName());
        viewHolder.address.setText(poiItems.get(pos).getAddress());
        // Each getView replaces the row's listener, so the captured pos matches the item now
        // shown.
        inView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old fence marker is removed; a long-press marker is also removed and its
                // stored position cleared.
                if (activity.fenceMarker != null) {
                    activity.fenceMarker.remove();
                }
                if (activity.longClickMarker != null) {
                    activity.longClickMarker.remove();
                    activity.longClickLatLng = null;
                }
                // Switches to the map with the radius-drawing controls and the seek layout
                // visible, hiding the search, list, nearby, detail, favorite and fence pages.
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
                activity.poi_fence_result_layout.setVisibility( View.GONE );

                activity.huizhi_banjing_layout.setVisibility(View.VISIBLE);
                activity.show_banjing_layout.setVisibility(View.GONE);
                activity.seek_layout.setVisibility(View.VISIBLE);

                PoiSearchItem poiItem = poiItems.get(pos);
                // Stored in fenceItem, a different field from the fenceFavoriteItem that the
                // favorites adapter sets.
                activity.fenceItem = poiItem;

                // Coordinates are read as plain degrees, without the micro-degree scaling used for
                // favorites.
                Double Lat = Double.valueOf(poiItem.getLatitude());
                Double Lng = Double.valueOf(poiItem.getLongitude());
                LatLng new_latLng = new LatLng(Lat, Lng);
                String strInfo = poiItem.getAddress();
                String title = poiItem.getName() ;
                Button clickPoiButton = new Button(activity);
                clickPoiButton.setBackgroundResource(R.drawable.icon_dot);
                // Unlike the favorites adapter, the name rather than the address goes in as the
                // third marker text; the marker is kept so the next tap can remove it.
                activity.fenceMarker =  activity.addMarkersToMap(new_latLng, strInfo, title, clickPoiButton);

                // A separate LatLng built from the same values; it must be set before the camera
                // move and the circle, which both read it.
                activity.fenceLatLng = new LatLng(Double.valueOf(poiItem.getLatitude()), Double.valueOf(poiItem.getLongitude()));
                activity.changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(activity.fenceLatLng, 12, 0, 0)),null);
                // The default radius text of 3000 matches the circle drawn below.
                activity.banjing_edittext.setText(String.valueOf(3000));
                activity.center_textview.setText(strInfo);
                activity.seekbar.setProgress(5);
                // Earlier circle and polygon are cleared so just one fence shape remains.
                if (activity.circle != null) {
                    activity.circle.remove();
                }
                if (activity.polygon != null) {
                    activity.polygon.remove();
                }
                // Draws a 3000 metre circle with a blue outline and stores it so the next tap can
                // remove it.
                activity.circle = activity.aMap.addCircle( new CircleOptions().center(activity.fenceLatLng).radius(3000).strokeColor(activity.getResources().getColor(R.color.blue)).fillColor(activity.getResources().getColor(R.color.nulls)).strokeWidth(5));

            }
        });
        return inView;
    }

    /**
     * Caches the number, name and address views of one row.
     */
    class ViewHolder {
        public TextView number;
        public TextView name;
        public TextView address;
    }
}
