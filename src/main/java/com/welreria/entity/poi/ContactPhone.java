/*
 * Pairs a caption string with one ContactPhoneItem; the public fields and their getters and
 * setters read and write the same references, so callers may use either.
 */
package com.welreria.entity.poi;

public class ContactPhone {

	public String Attr_Caption;
	

	public ContactPhoneItem CONTACT_PHONEITEM;

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}


	public ContactPhoneItem getCONTACT_PHONEITEM() {
		return CONTACT_PHONEITEM;
	}


	public void setCONTACT_PHONEITEM(ContactPhoneItem cONTACT_PHONEITEM) {
		CONTACT_PHONEITEM = cONTACT_PHONEITEM;
	}
}
