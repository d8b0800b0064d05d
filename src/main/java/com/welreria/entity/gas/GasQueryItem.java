/*
 * Holds one station of a station-search result: address, distance, brand id, station id, name and
 * coordinates, all as strings with plain accessors.
 */
package com.welreria.entity.gas;

/**
 * One gas station of a gas/query answer (ats.gaslist.item); dist is in metres.
 */
public class GasQueryItem {
	private String address;
	/**
	 * Distance is text, so sorting by it needs a numeric parse; as strings, "900" sorts after
	 * "1200" because '9' compares above '1'.
	 */
	private String dist;
	private String brandid;
	private String gasid;
	private String name;
	private String latitude;
	private String longitude;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDist() {
		return dist;
	}
	public void setDist(String dist) {
		this.dist = dist;
	}
	public String getBrandid() {
		return brandid;
	}
	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
	public String getGasid() {
		return gasid;
	}
	public void setGasid(String gasid) {
		this.gasid = gasid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
}
