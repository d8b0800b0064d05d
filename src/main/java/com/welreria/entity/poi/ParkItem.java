/*
 * Holds one parking entry: an id Item, a capacity Item and a Price, the same wrapper type DeepInfo
 * uses for its own PRICE_INFO.
 */
package com.welreria.entity.poi;

public class ParkItem {
	
	public Item PARKING_ID;
	public Item CAPACITY;
	public Price PRICE_INFO;
	public Item getPARKING_ID() {
		return PARKING_ID;
	}
	public void setPARKING_ID(Item pARKING_ID) {
		PARKING_ID = pARKING_ID;
	}
	public Item getCAPACITY() {
		return CAPACITY;
	}
	public void setCAPACITY(Item cAPACITY) {
		CAPACITY = cAPACITY;
	}
	public Price getPRICE_INFO() {
		return PRICE_INFO;
	}
	public void setPRICE_INFO(Price pRICE_INFO) {
		PRICE_INFO = pRICE_INFO;
	}
}
