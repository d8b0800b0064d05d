/*
 * Subtype of ParkCompleteInfo, registered with Jackson under the type name ParkCompleteInfoObject,
 * whose parkinfo is a nested ParkDeepCompleteInfo object.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonTypeName;

@JsonTypeName("ParkCompleteInfoObject")
public class ParkCompleteInfoObject extends ParkCompleteInfo {

	public ParkDeepCompleteInfo parkinfo;

	public ParkDeepCompleteInfo getParkinfo() {
		return parkinfo;
	}

	public void setParkinfo(ParkDeepCompleteInfo parkinfo) {
		this.parkinfo = parkinfo;
	}

}
