/*
 * Holds two Item values, OPENTIME and OPENTIME_INNER_OPEN, each a caption and text pair; no
 * parsing or checking of the text happens here.
 */
package com.welreria.entity.poi;

public class OpenTimeItem {
	
	public Item OPENTIME;
	public Item OPENTIME_INNER_OPEN;
	public Item getOPENTIME() {
		return OPENTIME;
	}
	public void setOPENTIME(Item oPENTIME) {
		OPENTIME = oPENTIME;
	}
	public Item getOPENTIME_INNER_OPEN() {
		return OPENTIME_INNER_OPEN;
	}
	public void setOPENTIME_INNER_OPEN(Item oPENTIME_INNER_OPEN) {
		OPENTIME_INNER_OPEN = oPENTIME_INNER_OPEN;
	}
}
