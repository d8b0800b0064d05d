/*
 * Static tables filled once by the class initializer, each kept in array order. Each category row
 * becomes a CategoryItem holding its type code and a semicolon-separated name path. Each gas row
 * becomes a GasTypeItem holding an id, a Chinese name and an English name. PoiTypeUtil reads
 * categoryList to build its name-to-code map.
 */
package com.welreria.util;

import com.amap.api.maps.model.LatLng;
import com.welreria.entity.gas.GasTypeItem;
import com.welreria.entity.poi.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Map constants: the default centre, the last known place of the phone, the POI categories (type
 * code and names from the top class down) and the gas grades a station's prices name.
 */
public class Constants {

	public static final LatLng SHANGHAI = new LatLng(31.230416, 121.473701);

	/**
	 * Starts null and is not final, so code that reads it must allow for null.
	 */
	public static LatLng currentLocation;

	/**
	 * The references are final, but the lists are ordinary ArrayLists, so any caller can still
	 * change their contents.
	 */
	public static final List<CategoryItem> categoryList = new ArrayList<CategoryItem>();

	public static final List<GasTypeItem> gasTypeList = new ArrayList<GasTypeItem>();

	static {
		String[][] categories = { { "010100", "汽车服务;加油站;加油站" }, { "050100", "餐饮服务;中餐厅;中餐厅" },
				{ "050200", "餐饮服务;外国餐厅;西餐厅" }, { "050300", "餐饮服务;快餐厅;快餐厅" }, { "050500", "餐饮服务;咖啡厅;咖啡厅" },
				{ "060400", "购物服务;超级市场;超市" }, { "080601", "体育休闲服务;影剧院;电影院" }, { "100100", "住宿服务;宾馆酒店;宾馆酒店" },
				{ "110101", "风景名胜;公园广场;公园" }, { "110102", "风景名胜;公园广场;广场" }, { "140100", "科教文化服务;博物馆;博物馆" },
				{ "140200", "科教文化服务;展览馆;展览馆" }, { "150200", "交通设施服务;火车站;火车站" }, { "150500", "交通设施服务;地铁站;地铁站" },
				{ "150900", "交通设施服务;停车场;停车场" }, { "090100", "医疗保健服务;综合医院;医院" } };
		for (String[] c : categories) {
			CategoryItem item = new CategoryItem();
			item.setType(c[0]);
			item.setKeytype(c[1]);
			categoryList.add(item);
		}
		String[][] types = { { "1", "92#", "92# gasoline" }, { "2", "95#", "95# gasoline" }, { "3", "98#", "98# gasoline" },
				{ "4", "0#柴油", "0# diesel" } };
		for (String[] t : types) {
			GasTypeItem item = new GasTypeItem();
			item.setGastypeid(t[0]);
			item.setGastype_zh(t[1]);
			item.setGastype_en(t[2]);
			gasTypeList.add(item);
		}
	}
}
