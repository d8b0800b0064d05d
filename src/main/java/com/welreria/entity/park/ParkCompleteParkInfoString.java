/*
 * Narrows getParkinfo to return a String, which the override may do because String is a subtype of
 * Object.
 */
package com.welreria.entity.park;

public class ParkCompleteParkInfoString extends AbstractParkCompleteInfo{

	public String parkinfo;

	@Override
	public String getParkinfo() {
		return parkinfo;
	}

	public void setParkinfo(String parkinfo) {
		this.parkinfo = parkinfo;
	}

}
