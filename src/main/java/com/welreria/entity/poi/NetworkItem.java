/*
 * Describes one network entry with its own caption, an id Item, a type Item and a price.
 */
package com.welreria.entity.poi;

public class NetworkItem {
	
	public String Attr_Caption;
	public Item NETWORK_ID;
	/**
	 * Typed PriceInfo, not Price, so its nested PriceInfoItem holds only PRICE, with no
	 * PRICE_OBJECT.
	 */
	public PriceInfo PRICE_INFO;
	public Item NETWORK_TYPE;
	
	public Item getNETWORK_ID() {
		return NETWORK_ID;
	}
	public void setNETWORK_ID(Item nETWORK_ID) {
		NETWORK_ID = nETWORK_ID;
	}
	public PriceInfo getPRICE_INFO() {
		return PRICE_INFO;
	}
	public void setPRICE_INFO(PriceInfo pRICE_INFO) {
		PRICE_INFO = pRICE_INFO;
	}
	public Item getNETWORK_TYPE() {
		return NETWORK_TYPE;
	}
	public void setNETWORK_TYPE(Item nETWORK_TYPE) {
		NETWORK_TYPE = nETWORK_TYPE;
	}
	public String getAttr_Caption() {
		return Attr_Caption;
	}
	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
}
