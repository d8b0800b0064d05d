/*
 * Holds two Item values, PRICE_OBJECT and PRICE, each a caption and text pair, with plain getters
 * and setters.
 */
package com.welreria.entity.poi;

public class PriceItem {
	
	
	public Item PRICE_OBJECT;
	public Item PRICE;
	
	public Item getPRICE() {
		return PRICE;
	}
	public void setPRICE(Item pRICE) {
		PRICE = pRICE;
	}
	public Item getPRICE_OBJECT() {
		return PRICE_OBJECT;
	}
	public void setPRICE_OBJECT(Item pRICE_OBJECT) {
		PRICE_OBJECT = pRICE_OBJECT;
	}
	
}
