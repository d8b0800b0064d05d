/*
 * Pairs a caption string with one PicItem; the fields are public and mirrored by plain getters and
 * setters.
 */
package com.welreria.entity.poi;

public class Pic {

	public String Attr_Caption;

	

	public PicItem PICITEM;

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}

	public PicItem getPICITEM() {
		return PICITEM;
	}

	public void setPICITEM(PicItem pICITEM) {
		PICITEM = pICITEM;
	}
}
