/*
 * Pairs a caption string with one ParkItem and serves as the parking part of DeepInfo; the fields
 * are public and also reachable through accessors.
 */
package com.welreria.entity.poi;

public class Park {
	
	
	public String Attr_Caption;
	
	

	public ParkItem PARKING_ITEM;
	
	public ParkItem getPARKING_ITEM() {
		return PARKING_ITEM;
	}

	public void setPARKING_ITEM(ParkItem pARKING_ITEM) {
		PARKING_ITEM = pARKING_ITEM;
	}

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
}
