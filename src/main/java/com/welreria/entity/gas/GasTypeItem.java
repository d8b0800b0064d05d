/*
 * One type entry read from JSON with unknown keys skipped: an id and two label strings, gastype_en
 * and gastype_zh, bound to JSON keys of the same names through the private fields' getters and
 * setters.
 */
package com.welreria.entity.gas;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GasTypeItem {
	
	/**
	 * Also present on GasPriceItem; it is the only field the two item types share.
	 */
	private String gastypeid;

	private String gastype_en;

	private String gastype_zh;

	public String getGastypeid() {
		return gastypeid;
	}

	public void setGastypeid(String gastypeid) {
		this.gastypeid = gastypeid;
	}

	public String getGastype_en() {
		return gastype_en;
	}

	public void setGastype_en(String gastype_en) {
		this.gastype_en = gastype_en;
	}

	public String getGastype_zh() {
		return gastype_zh;
	}

	public void setGastype_zh(String gastype_zh) {
		this.gastype_zh = gastype_zh;
	}

}
