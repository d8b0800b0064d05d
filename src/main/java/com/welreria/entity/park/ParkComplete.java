/*
 * Response wrapper extending Generic; parkings leads to ParkCompleteInfoItem, whose list holds
 * ParkCompleteInfo entries whose shown subtypes carry parkinfo as a String or a
 * ParkDeepCompleteInfo.
 */
package com.welreria.entity.park;

import com.welreria.entity.Generic;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 停车场详细信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkComplete extends Generic{

    public ParkCompleteInfoItem parkings;

	public ParkCompleteInfoItem getParkings() {
		return parkings;
	}

	public void setParkings(ParkCompleteInfoItem parkings) {
		this.parkings = parkings;
	}
}
