/*
 * Lists favorite places as rows and, when a row is tapped, makes that place the centre of a
 * circular fence on the map in the hosting MapActivity. getView fills a new or reused row through
 * its ViewHolder. It picks a category icon from the pinned flag and the type, and decodes the
 * stored name and address bytes as UTF-8. The tap handler writes straight into the activity's
 * public fields: it switches to the radius-drawing view, replaces the fence marker, records the
 * chosen favorite and centre, moves the camera and redraws a single circle of radius 3000.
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
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PoiFavoritesForFenceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PoiFavorite> poiList;
    MapActivity         activity;
    /**
     * Scratch values shared by every getView call; each call overwrites them before use, except
     * when decoding throws, in which case the previous row's text is shown.
     */
    private String addressName = "";
    private String address = "";

    /**
     * The list reference is kept as given, so changes to that list show on the next redraw; a null
     * list gives zero rows through getCount.
     */
    public PoiFavoritesForFenceAdapter(MapActivity activity, List<PoiFavorite> pos){
        super();
        this.poiList = pos;
        this.activity = activity;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.poiList == null ? 0 : this.poiList.size();
    }
    @Override
    public Object getItem(int pos) {
        // Assumes a non-null list, since getCount reports zero rows for null and so no position is
        // valid then.
        return poiList.get(pos);
    }
    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids follow the row index rather than the favorite
        // itself.
        return pos;
    }
    @Override
    public View getView(final int pos, View inView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its child views are looked up once; recycled rows carry the
        // holder in their tag, so the lookups are skipped.
        if(inView == null) {
            inView = inflater.inflate(R.layout.poi_favorites_for_map_list_row, null);
            viewHolder = new ViewHolder();

            viewHolder.name = (TextView)inView.findViewById(R.id.name_textview);
            viewHolder.address = (TextView)inView.findViewById(R.id.address_textview);
            viewHolder.phone = (TextView)inView.findViewById(R.id.phone_textview);
            viewHolder.category = (Button) inView.findViewById(R.id.category_button);

            inView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)inView.getTag();
        }

        // Pinned favorites get an icon by type 0 to 3; a pinned entry of any other type leaves the
        // background as it was, which on a recycled row is the earlier row's icon.
        if(poiList.get(pos).getIsStick())
        {
            if(poiList.get(pos).getPoiType()==0){
                viewHolder.category.setBackgroundResource( R.drawable.icon_top);
            }else if(poiList.get(pos).getPoiType()==1){
                viewHolder.category.setBackgroundResource( R.drawable.icon_home_favorites);
            }else if(poiList.get(pos).getPoiType()==2){
                viewHolder.category.setBackgroundResource( R.drawable.icon_company);
            }else if(poiList.get(pos).getPoiType()==3){
                viewHolder.category.setBackgroundResource( R.drawable.icon_school);
            }
        }else{
            // recycled rows must not keep a previous row's icon
            viewHolder.category.setBackgroundResource( R.color.nulls);
        }

        // Name and address are stored as byte arrays and decoded as UTF-8; a null array becomes an
        // empty string so a recycled row doesn't keep old text.
        try {
            if(poiList.get(pos).getPoi().getAddressName()!=null){
                addressName = new String(poiList.get(pos).getPoi().getAddressName(),"utf-8");
            }else{
                addressName = "";
            }
            if(poiList.get(pos).getPoi().getAddress()!=null){
                address = new String(poiList.get(pos).getPoi().getAddress(),"utf-8");
            }else{
                address = "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.name.setText(addressName );

        viewHolder.address.setText(address);

        viewHolder.phone.setText(poiList.get(pos).getPoi().getPhone());
        // A new listener is attached on every getView call and replaces the one a recycled row
        // had, so the captured pos always matches the row now shown.
        inView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only one fence marker is kept: the old one is removed before the new one is
                // created below.
                if (activity.fenceMarker != null) {
                    activity.fenceMarker.remove();
                }
                // Switches the activity to the map with the radius-drawing controls showing,
                // hiding the search, list, nearby, detail, favorite and fence pages.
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
                activity.select_center_layout.setVisibility(View.GONE);
                activity.fence_new_main_layout.setVisibility(View.GONE);

                PoiFavorite poiFavorite = poiList.get(pos);
                // The tapped favorite is handed to the activity for the later fence steps.
                activity.fenceFavoriteItem = poiFavorite;

                // positions are stored as micro-degrees
                Double Lat = (double)(poiFavorite.getPoi().getBasicPosition().getLatitude().intValue())/1e6;
                // Same scaling for longitude; for example a stored value of 121473701 becomes
                // 121.473701 degrees, after intValue() has narrowed the stored number to an int.
                Double Lng = (double)(poiFavorite.getPoi().getBasicPosition().getLongitude().intValue())/1e6;
                LatLng new_latLng = new LatLng(Lat, Lng);
                // Marker text here uses the platform default charset rather than UTF-8 as in the
                // row, and info and snippet both get the same address text.
                String strInfo = poiFavorite.getPoi().getAddress() != null ? new String(poiFavorite.getPoi().getAddress()) : "";
                String snippet = poiFavorite.getPoi().getAddress() != null ? new String(poiFavorite.getPoi().getAddress()) : "";
                Button clickPoiButton = new Button(activity);
                clickPoiButton.setBackgroundResource(R.drawable.icon_dot);
                // The returned marker is kept so the next tap can remove it.
                activity.fenceMarker =  activity.addMarkersToMap(new_latLng, strInfo, snippet, clickPoiButton);
                // fenceLatLng has to be set before the camera move and the circle, which both read
                // it.
                activity.fenceLatLng = new_latLng;
                activity.changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(activity.fenceLatLng, 12, 0, 0)),null);
                // The radius field shows 3000, matching the circle radius drawn below, and the
                // seek bar is set to 5 at the same time.
                activity.banjing_edittext.setText(String.valueOf(3000));
                activity.center_textview.setText(strInfo);
                activity.seekbar.setProgress(5);
                // Any earlier circle or polygon fence is removed so only the new circle remains on
                // the map.
                if (activity.circle != null) {
                    activity.circle.remove();
                }
                if (activity.polygon != null) {
                    activity.polygon.remove();
                }
                // Draws a 3000 metre circle around the centre with a blue outline of width 5 and a
                // fill from the nulls colour; the circle is stored so the next tap can remove it.
                activity.circle = activity.aMap.addCircle( new CircleOptions().center(activity.fenceLatLng).radius(3000).strokeColor(activity.getResources().getColor(R.color.blue)).fillColor(activity.getResources().getColor(R.color.nulls)).strokeWidth(5));

            }
        });

        return inView;
    }

    /**
     * Caches the four child views of one row so getView doesn't repeat findViewById when a row is
     * reused.
     */
    class ViewHolder {
        public TextView name;
        public TextView address;
        public TextView phone;
        public Button category;
    }
}
