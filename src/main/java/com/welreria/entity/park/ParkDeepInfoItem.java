/*
 * Holds item as one ParkDeepParkings object rather than a list, skipping unknown keys; item is
 * null until set.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkDeepInfoItem {

	public ParkDeepParkings item;

	public ParkDeepParkings getItem() {
		return item;
	}

	public void setItem(ParkDeepParkings item) {
		this.item = item;
	}

}
