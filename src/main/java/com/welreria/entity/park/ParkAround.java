/*
 * Response wrapper extending Generic; parkings is a ParkAroundInfoItem whose item list holds
 * ParkAroundInfo entries, and unknown keys are ignored here.
 */
package com.welreria.entity.park;

import com.welreria.entity.Generic;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 周边停车场信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkAround extends Generic{

    private ParkAroundInfoItem parkings;

	public ParkAroundInfoItem getParkings() {
		return parkings;
	}

	public void setParkings(ParkAroundInfoItem parkings) {
		this.parkings = parkings;
	}

}
