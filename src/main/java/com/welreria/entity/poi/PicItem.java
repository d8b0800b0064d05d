/*
 * Holds picture details: quality and type as Item pairs, plus the URL.
 */
package com.welreria.entity.poi;

public class PicItem {

	public Item PIC_QUALITY;
	public Item PIC_TYPE;
	/**
	 * Unlike the sibling fields this is a bare String, not an Item, so it carries no caption.
	 */
	public String PIC_URL;//地址的声明不一样
	public Item getPIC_QUALITY() {
		return PIC_QUALITY;
	}
	public void setPIC_QUALITY(Item pIC_QUALITY) {
		PIC_QUALITY = pIC_QUALITY;
	}
	public Item getPIC_TYPE() {
		return PIC_TYPE;
	}
	public void setPIC_TYPE(Item pIC_TYPE) {
		PIC_TYPE = pIC_TYPE;
	}
	public String getPIC_URL() {
		return PIC_URL;
	}
	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}
}
