/*
 * List counterpart of PicInfoItem, where item holds many PicInfo entries; both share the empty
 * base AbstractParkCompletePic_info, and unknown keys are skipped.
 */
package com.welreria.entity.park;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * item用list数组
 * 车区域概要
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PicInfoItemList extends AbstractParkCompletePic_info{
	
	public List<PicInfo> item;

	public List<PicInfo> getItem() {
		return item;
	}

	public void setItem(List<PicInfo> item) {
		this.item = item;
	}

}
