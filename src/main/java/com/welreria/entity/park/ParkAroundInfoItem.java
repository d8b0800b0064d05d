/*
 * Carries item as a list of ParkAroundInfo; unlike the ParkAround wrapper, it has no ignoreUnknown
 * setting.
 */
package com.welreria.entity.park;

import java.util.List;

/**
 * item用数组
 */
public class ParkAroundInfoItem {

	public List<ParkAroundInfo> item;

	public List<ParkAroundInfo> getItem() {
		return item;
	}

	public void setItem(List<ParkAroundInfo> item) {
		this.item = item;
	}


}
