/*
 * Holds the detail of one car park as read from JSON, every value a String, with unknown keys
 * ignored. It is the object form of parkinfo in ParkCompleteInfoObject. The fields are public and
 * also have matching getters and setters, all under the same key names. Nothing is parsed or
 * validated here, so an absent key leaves its field null.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkDeepCompleteInfo{
    
    public String category;
    public String line;
    public String charge;
    /**
     * Spelled priceborad, and that spelling is the JSON key it binds to.
     */
    public String priceborad;
    public String total;
    /**
     * These six price_ fields, together with total and charge above, match ParkCompleteDetail by
     * name.
     */
    public String price_trucknighthour;
    public String price_truckdayhour;
    public String price_dayfirsthour;
    public String price_dayhour;
    public String price_nighthour;
    public String price_allday;
    /**
     * Has no counterpart in ParkCompleteDetail, like category, line and priceborad.
     */
    public String geometry_type;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getPriceborad() {
		return priceborad;
	}

	public void setPriceborad(String priceborad) {
		this.priceborad = priceborad;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPrice_trucknighthour() {
		return price_trucknighthour;
	}

	public void setPrice_trucknighthour(String price_trucknighthour) {
		this.price_trucknighthour = price_trucknighthour;
	}

	public String getPrice_truckdayhour() {
		return price_truckdayhour;
	}

	public void setPrice_truckdayhour(String price_truckdayhour) {
		this.price_truckdayhour = price_truckdayhour;
	}

	public String getPrice_dayfirsthour() {
		return price_dayfirsthour;
	}

	public void setPrice_dayfirsthour(String price_dayfirsthour) {
		this.price_dayfirsthour = price_dayfirsthour;
	}

	public String getPrice_dayhour() {
		return price_dayhour;
	}

	public void setPrice_dayhour(String price_dayhour) {
		this.price_dayhour = price_dayhour;
	}

	public String getPrice_nighthour() {
		return price_nighthour;
	}

	public void setPrice_nighthour(String price_nighthour) {
		this.price_nighthour = price_nighthour;
	}

	public String getPrice_allday() {
		return price_allday;
	}

	public void setPrice_allday(String price_allday) {
		this.price_allday = price_allday;
	}

	public String getGeometry_type() {
		return geometry_type;
	}

	public void setGeometry_type(String geometry_type) {
		this.geometry_type = geometry_type;
	}
}
