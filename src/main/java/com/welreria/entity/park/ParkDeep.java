/*
 * Response wrapper extending Generic; parkings holds a ParkDeepInfoItem, whose item is one
 * ParkDeepParkings object rather than a list, and unknown keys are ignored.
 */
package com.welreria.entity.park;

import com.welreria.entity.Generic;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 停车场详细信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkDeep extends Generic{

    public ParkDeepInfoItem parkings;

	public ParkDeepInfoItem getParkings() {
		return parkings;
	}

	public void setParkings(ParkDeepInfoItem parkings) {
		this.parkings = parkings;
	}

}
