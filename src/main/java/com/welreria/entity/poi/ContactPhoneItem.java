/*
 * Groups three Item values for one phone entry: FREE_FLAG, MOBILE_FLAG and PHONE_NUMBER. Each is a
 * caption and text pair held in a public field with accessors.
 */
package com.welreria.entity.poi;

public class ContactPhoneItem {


	public Item FREE_FLAG;
	public Item MOBILE_FLAG;
	public Item PHONE_NUMBER;


	public Item getPHONE_NUMBER() {
		return PHONE_NUMBER;
	}
	public void setPHONE_NUMBER(Item pHONE_NUMBER) {
		PHONE_NUMBER = pHONE_NUMBER;
	}
	public Item getFREE_FLAG() {
		return FREE_FLAG;
	}
	public void setFREE_FLAG(Item fREE_FLAG) {
		FREE_FLAG = fREE_FLAG;
	}
	public Item getMOBILE_FLAG() {
		return MOBILE_FLAG;
	}
	public void setMOBILE_FLAG(Item mOBILE_FLAG) {
		MOBILE_FLAG = mOBILE_FLAG;
	}
}
