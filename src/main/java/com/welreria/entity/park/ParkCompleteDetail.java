/*
 * Holds the rate figures of one car park as strings, each kept as given and never parsed or
 * checked here. Its six price_ fields, total and charge match the same names in
 * ParkDeepCompleteInfo, which adds category, line, priceborad and geometry_type. Unlike most
 * classes in this package, it has no ignoreUnknown annotation.
 */
package com.welreria.entity.park;

/**
 * 停车场费率详细
 */
public class ParkCompleteDetail {
	/**
	 * The fields are private, so binding goes through the getters and setters below, whose names
	 * give the keys; for example, setPrice_allday maps to price_allday.
	 */
	private String price_trucknighthour;
	private String price_truckdayhour;
	private String price_dayfirsthour;
	private String price_dayhour;
	private String price_nighthour;
	private String price_allday;
	/**
	 * total and charge are Strings too, so a missing value stays null rather than becoming 0.
	 */
	private String total;
	private String charge;
	public String getPrice_truckdayhour() {
		return price_truckdayhour;
	}
	public void setPrice_truckdayhour(String price_truckdayhour) {
		this.price_truckdayhour = price_truckdayhour;
	}
	public String getPrice_trucknighthour() {
		return price_trucknighthour;
	}
	public void setPrice_trucknighthour(String price_trucknighthour) {
		this.price_trucknighthour = price_trucknighthour;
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
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getCharge() {
		return charge;
	}
	public void setCharge(String charge) {
		this.charge = charge;
	}
	
	
}
