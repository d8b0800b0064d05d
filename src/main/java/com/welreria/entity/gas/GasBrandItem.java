/*
 * Holds one gas brand's id and its Chinese and English names as plain strings, each with a getter
 * and setter and no checks, so a field never set stays null.
 */
package com.welreria.entity.gas;

/**
 * One gas brand of the brand list (ats.brandlist.item): its id and its Chinese and English names.
 */
public class GasBrandItem {
	private String brandid;
	private String brand_zh;
	private String brand_en;

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public String getBrand_zh() {
		return brand_zh;
	}

	public void setBrand_zh(String brand_zh) {
		this.brand_zh = brand_zh;
	}

	public String getBrand_en() {
		return brand_en;
	}

	public void setBrand_en(String brand_en) {
		this.brand_en = brand_en;
	}
}
