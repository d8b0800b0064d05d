/*
 * Holds an address as a caption string plus one nested AddressItem; each public field and its
 * getter and setter read and write the same value.
 */
package com.welreria.entity.poi;

public class Address {

	public String Attr_Caption;
	

	public AddressItem ADDRESSITEM;


	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}


	public AddressItem getADDRESSITEM() {
		return ADDRESSITEM;
	}

	public void setADDRESSITEM(AddressItem aDDRESSITEM) {
		ADDRESSITEM = aDDRESSITEM;
	}
}
