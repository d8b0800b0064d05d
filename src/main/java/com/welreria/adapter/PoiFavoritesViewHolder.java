/*
 * Holds one favorites row's name, address and time labels, its delete and go buttons and its check
 * box.
 */
package com.welreria.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class PoiFavoritesViewHolder{

    public TextView poi_favorites_name;
    public TextView  poi_favorites_address;
    public TextView poi_favorites_time;
    public Button poi_favorites_deletebtn;
    public Button poi_favorites_go;
    public CheckBox poi_favorites_radiobtn;


}
