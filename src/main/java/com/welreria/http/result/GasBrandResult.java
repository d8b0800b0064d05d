/*
 * Wraps the brand list found under the reply's top-level ats key.
 */
package com.welreria.http.result;

import com.welreria.entity.gas.Brand;

/**
 * 品牌列表返回结果: ats.brandlist.item
 */
public class GasBrandResult {

	private Brand ats;

	public Brand getAts() {
		return ats;
	}

	public void setAts(Brand ats) {
		this.ats = ats;
	}
}
