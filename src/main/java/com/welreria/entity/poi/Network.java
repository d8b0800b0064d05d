/*
 * Pairs a caption string with one NetworkItem; the getters and setters read and write the same
 * public fields.
 */
package com.welreria.entity.poi;

public class Network {

	public String Attr_Caption;
	public NetworkItem NETWORK_ITEM;
	
	public NetworkItem getNETWORK_ITEM() {
		return NETWORK_ITEM;
	}
	public void setNETWORK_ITEM(NetworkItem nETWORK_ITEM) {
		NETWORK_ITEM = nETWORK_ITEM;
	}
	public String getAttr_Caption() {
		return Attr_Caption;
	}
	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
	
}
