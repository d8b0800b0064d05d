/*
 * Wraps item as one PriceboardPic, with unknown keys skipped; it types the priceboard_pic field of
 * ParkDeepOrCompleteInfoDeep.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * item用single对象
 * 停车费信息
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PriceBoardPicItem {
	public PriceboardPic item;

	public PriceboardPic getItem() {
		return item;
	}

	public void setItem(PriceboardPic item) {
		this.item = item;
	}

}
