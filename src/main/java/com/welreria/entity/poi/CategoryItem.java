/*
 * Holds one POI category as two strings, a type code and its keytype text, with plain getters and
 * setters and no splitting of the separated names.
 */
package com.welreria.entity.poi;

/**
 * One POI category: its type code and its names from the top class down, ';'-separated.
 */
public class CategoryItem {
	private String type;
	private String keytype;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getKeytype() {
		return keytype;
	}
	public void setKeytype(String keytype) {
		this.keytype = keytype;
	}
}
