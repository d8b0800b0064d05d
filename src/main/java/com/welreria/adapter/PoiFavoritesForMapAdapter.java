/*
 * Supplies favorite places as list rows with no tap behaviour, using the same row layout and
 * filling steps as the fence variant. getView reuses rows through ViewHolder, sets a category icon
 * from the pinned flag and type, and decodes the name and address bytes as UTF-8 into two fields
 * shared across calls.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PoiFavoritesForMapAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PoiFavorite> poiList;
    /**
     * Shared by all getView calls; on a decoding failure they still hold the previous row's text.
     */
    private String addressName = "";
    private String address = "";

    /**
     * The activity is used only to obtain a layout inflater; the list reference is kept as given,
     * and a null list yields zero rows.
     */
    public PoiFavoritesForMapAdapter(Activity activity, List<PoiFavorite> pos){
        super();
        this.poiList = pos;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.poiList == null ? 0 : this.poiList.size();
    }
    @Override
    public Object getItem(int pos) {
        return poiList.get(pos);
    }
    @Override
    public long getItemId(int pos) {
        // The position serves as the id, so ids track the row index.
        return pos;
    }
    @Override
    public View getView(final int pos, View inView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up once per inflated row; recycled rows are read back from the
        // tag.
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

        // Pinned entries of type 0 to 3 get an icon; a pinned entry of another type keeps whatever
        // background the reused row had, while unpinned rows are reset to the nulls colour.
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
            viewHolder.category.setBackgroundResource( R.color.nulls);
        }

        // A null byte array yields an empty string so reused rows are cleared; if decoding throws,
        // addressName and address keep the previous row's values.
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
        return inView;
    }

    class ViewHolder {
        public TextView name;
        public TextView address;
        public TextView phone;
        public Button category;
    }
}
