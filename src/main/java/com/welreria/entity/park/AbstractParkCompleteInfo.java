/*
 * Base class that holds parkinfo as a plain Object, so any JSON value shape can sit there; a
 * subclass narrows its getter.
 */
package com.welreria.entity.park;

public class AbstractParkCompleteInfo {

	public Object parkinfo;
	
	public AbstractParkCompleteInfo() {
		
	}

	public Object getParkinfo() {
		return parkinfo;
	}

	public void setParkinfo(Object parkinfo) {
		this.parkinfo = parkinfo;
	}

}
