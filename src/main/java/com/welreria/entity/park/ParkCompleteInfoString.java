/*
 * Subtype of ParkCompleteInfo, registered with Jackson under the type name ParkCompleteInfoString,
 * whose parkinfo is kept as a plain String.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonTypeName;

@JsonTypeName("ParkCompleteInfoString")
public class ParkCompleteInfoString extends ParkCompleteInfo {

	public String parkinfo;

	public String getParkinfo() {
		return parkinfo;
	}

	public void setParkinfo(String parkinfo) {
		this.parkinfo = parkinfo;
	}

}
