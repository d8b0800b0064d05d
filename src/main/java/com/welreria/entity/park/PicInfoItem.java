/*
 * Single form of the pic_info wrapper, where item is one PicInfo; it shares the empty base
 * AbstractParkCompletePic_info with PicInfoItemList.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * item用单个对象
 * 车区域概要
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PicInfoItem extends AbstractParkCompletePic_info{
	public PicInfo item;

	public PicInfo getItem() {
		return item;
	}

	public void setItem(PicInfo item) {
		this.item = item;
	}

}
