/*
 * Wraps a single TEXT_CHN Item, with a plain getter and setter.
 */
package com.welreria.entity.poi;

public class NameItem {
	
	public Item TEXT_CHN;

	public Item getTEXT_CHN() {
		return TEXT_CHN;
	}

	public void setTEXT_CHN(Item tEXT_CHN) {
		TEXT_CHN = tEXT_CHN;
	}
}
