/*
 * Holds item as a list of ParkCompleteInfo entries, skipping unknown keys; setItem names its
 * parameter parks but stores it into item.
 */
package com.welreria.entity.park;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkCompleteInfoItem{

	public List<ParkCompleteInfo> item;

	public List<ParkCompleteInfo> getItem() {
		return item;
	}

	public void setItem(List<ParkCompleteInfo> parks) {
		this.item = parks;
	}

}
