/*
 * Shows gas prices in two columns, so that row i pairs oneItems[i] on the left with twoItems[i] on
 * the right. The row count comes from oneItems alone, so any entries in twoItems beyond that
 * length are never shown. Gas type ids are turned into display names by a linear search of
 * Constants.gasTypeList.
 */
package com.welreria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welreria.R;
import com.welreria.entity.gas.GasPriceItem;
import com.welreria.entity.gas.GasTypeItem;
import com.welreria.util.Constants;

import java.util.List;

public class GasPriceAdapter extends BaseAdapter{
	public List<GasPriceItem> oneItems;
	public List<GasPriceItem> twoItems;

	private LayoutInflater inflater;

	public GasPriceAdapter(Activity activity, List<GasPriceItem> oneItems, List<GasPriceItem> twoItems) {
		
		this.oneItems = oneItems;
		this.twoItems = twoItems;
		
		
		inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return oneItems == null ? 0 : oneItems.size();
	}

	@Override
	public Object getItem(int position) {

		return oneItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;  
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gas_list_row, null); 
			holder = new ViewHolder(); 
			holder.gasName = (TextView) convertView.findViewById(R.id.gas_name_one);
			holder.gasPrice = (TextView) convertView.findViewById(R.id.gas_price_one);
			holder.gasNameTwo = (TextView) convertView.findViewById(R.id.gas_name_two);
			holder.gasPriceTwo = (TextView) convertView.findViewById(R.id.gas_price_two);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
	
		holder.gasName.setText(getGasTypeName(oneItems.get(position).getGastypeid()));
		holder.gasPrice.setText(oneItems.get(position).getPrice() + "元 /升");
		
		// Equivalent to position < twoItems.size(). For example, with 4 items on the left and 3 on
		// the right, row 3 gets a blank right cell on the nulls background. An empty twoItems
		// makes every right cell blank.
		if(position <= (twoItems.size() - 1)){			
			holder.gasNameTwo.setText(getGasTypeName(twoItems.get(position).getGastypeid()));		
			holder.gasPriceTwo.setText(twoItems.get(position).getPrice() + "元 /升");
			holder.gasNameTwo.setBackgroundResource(R.color.gas_type_bg);
		}else{
			holder.gasNameTwo.setText("");
			holder.gasPriceTwo.setText("");
			holder.gasNameTwo.setBackgroundResource(R.color.nulls);
		}	
			
		return convertView;		
	}
	
	/**
	 * Returns the name of the first matching type; an id not found in the list gives an empty
	 * string.
	 */
	private String getGasTypeName(String gastypeId){
		String name = "";
		for(GasTypeItem item : Constants.gasTypeList){
			if(gastypeId.equals(item.getGastypeid())){
				name = item.getGastype_zh();
				break;
			}				
		}
		return name;
	}
	
	class ViewHolder {
		public TextView gasName;
		public TextView gasPrice;
		public TextView gasNameTwo;
		public TextView gasPriceTwo;
	}

}
