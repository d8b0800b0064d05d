/*
 * Holds one gas station's details from a station-info answer: contact and location fields, brand
 * and company data, evaluation texts and a list of price items. Every scalar is kept as a String,
 * coordinates and flags included, so callers parse any numbers themselves. The setters store
 * exactly what they get and nothing is validated.
 */
package com.welreria.entity.gas;

import java.util.List;

/**
 * A gas station's details and prices (gas/info answer, ats.gasinfo).
 */
public class GasInfo {
	/**
	 * Discount flag as text; its values are not interpreted here, and discountdesc is kept
	 * independently of it.
	 */
	private String isdiscount;
	private String discountdesc;
	private String telephone;
	private String address;
	/**
	 * Coordinates stay strings, so a caller that needs numbers must parse them and handle null or
	 * malformed text.
	 */
	private String latitude;
	private String longitude;
	private String gasid;
	private String tailgasexhauststand;
	private String brandid;
	private String name;
	private String company;
	private String serviceeval;
	private String evaluationrep;
	private String companytype;
	/**
	 * The list reference is stored and returned as given, so changes made through either side show
	 * in both.
	 */
	private List<GasPriceItem> pricelist;
	public String getIsdiscount() {
		return isdiscount;
	}
	public void setIsdiscount(String isdiscount) {
		this.isdiscount = isdiscount;
	}
	public String getDiscountdesc() {
		return discountdesc;
	}
	public void setDiscountdesc(String discountdesc) {
		this.discountdesc = discountdesc;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getGasid() {
		return gasid;
	}
	public void setGasid(String gasid) {
		this.gasid = gasid;
	}
	public String getTailgasexhauststand() {
		return tailgasexhauststand;
	}
	public void setTailgasexhauststand(String tailgasexhauststand) {
		this.tailgasexhauststand = tailgasexhauststand;
	}
	public String getBrandid() {
		return brandid;
	}
	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getServiceeval() {
		return serviceeval;
	}
	public void setServiceeval(String serviceeval) {
		this.serviceeval = serviceeval;
	}
	public String getEvaluationrep() {
		return evaluationrep;
	}
	public void setEvaluationrep(String evaluationrep) {
		this.evaluationrep = evaluationrep;
	}
	public String getCompanytype() {
		return companytype;
	}
	public void setCompanytype(String companytype) {
		this.companytype = companytype;
	}
	public List<GasPriceItem> getPricelist() {
		return pricelist;
	}
	public void setPricelist(List<GasPriceItem> pricelist) {
		this.pricelist = pricelist;
	}
}
