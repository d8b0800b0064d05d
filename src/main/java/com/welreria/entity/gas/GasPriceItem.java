/*
 * One price entry read from JSON, with unknown keys skipped; the price stays a String and is never
 * parsed here.
 */
package com.welreria.entity.gas;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GasPriceItem {
	
	/**
	 * Shares its name and String type with GasTypeItem's gastypeid.
	 */
	private String gastypeid;
	
	private String price;

	public String getGastypeid() {
		return gastypeid;
	}

	public void setGastypeid(String gastypeid) {
		this.gastypeid = gastypeid;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
