/*
 * Holds its own caption string and a single PRICE Item, lacking the PRICE_OBJECT that PriceItem
 * has.
 */
package com.welreria.entity.poi;

public class PriceInfoItem {
	
	
	

	public String Attr_Caption;
	

	public Item PRICE;

	public Item getPRICE() {
		return PRICE;
	}

	public void setPRICE(Item pRICE) {
		PRICE = pRICE;
	}

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
}
