/*
 * Pairs a caption string with one OpenTimeItem; the public fields and their accessors share the
 * same values, and both start as null.
 */
package com.welreria.entity.poi;

public class OpenTime {

	public String Attr_Caption;
	
	
	

	public OpenTimeItem OPENTIMEITEM;

	public String getAttr_Caption() {
		return Attr_Caption;
	}




	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}




	public OpenTimeItem getOPENTIMEITEM() {
		return OPENTIMEITEM;
	}




	public void setOPENTIMEITEM(OpenTimeItem oPENTIMEITEM) {
		OPENTIMEITEM = oPENTIMEITEM;
	}
}
