/*
 * Holds a name as a caption string plus one NameItem, which in turn wraps the text Item.
 */
package com.welreria.entity.poi;

public class Name {
	
	public String Attr_Caption;
	

	public NameItem NAMEITEM;

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}

	public NameItem getNAMEITEM() {
		return NAMEITEM;
	}

	public void setNAMEITEM(NameItem nAMEITEM) {
		NAMEITEM = nAMEITEM;
	}
	
}
