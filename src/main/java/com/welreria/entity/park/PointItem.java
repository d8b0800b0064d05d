/*
 * Wraps item as a list of Points, with unknown keys skipped; it is the type of the points field in
 * ParkDeepOrCompleteInfoDeep.
 */
package com.welreria.entity.park;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * item用数组
 * 定位点points
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PointItem {
	
    public List<Points> item;

	public List<Points> getItem() {
		return item;
	}

	public void setItem(List<Points> item) {
		this.item = item;
	}

}
