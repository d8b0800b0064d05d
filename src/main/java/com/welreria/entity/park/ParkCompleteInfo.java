/*
 * Holds one car park from a parking list answer: address, name, type, telephone, distance, a main
 * point plus entrance and exit coordinates, and a deep flag with an optional detail object. Every
 * value except detail is a string, and the setters store what they get unchanged.
 */
package com.welreria.entity.park;

/**
 * One car park of a parking/list-detail answer; detail holds its prices when deep is "1".
 */
public class ParkCompleteInfo {
	private String address;
	private String name;
	private String type;
	private String tel;
	private String distance;
	private String longitude;
	/**
	 * Entrance and exit coordinates are kept apart from the main point; any of them is null when
	 * never set, and nothing here falls back to the main point.
	 */
	private String longitude_entrance;
	private String longitude_exit;
	private String latitude;
	private String latitude_entrance;
	private String latitude_exit;
	/**
	 * Flag as text; the pairing with detail that the class comment describes is not checked by
	 * this class.
	 */
	private String deep;
	/**
	 * May be null, for example when the flag is not "1" or the answer has no prices.
	 */
	private ParkCompleteDetail detail;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLongitude_entrance() {
		return longitude_entrance;
	}
	public void setLongitude_entrance(String longitude_entrance) {
		this.longitude_entrance = longitude_entrance;
	}
	public String getLongitude_exit() {
		return longitude_exit;
	}
	public void setLongitude_exit(String longitude_exit) {
		this.longitude_exit = longitude_exit;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLatitude_entrance() {
		return latitude_entrance;
	}
	public void setLatitude_entrance(String latitude_entrance) {
		this.latitude_entrance = latitude_entrance;
	}
	public String getLatitude_exit() {
		return latitude_exit;
	}
	public void setLatitude_exit(String latitude_exit) {
		this.latitude_exit = latitude_exit;
	}
	public String getDeep() {
		return deep;
	}
	public void setDeep(String deep) {
		this.deep = deep;
	}
	public ParkCompleteDetail getDetail() {
		return detail;
	}
	public void setDetail(ParkCompleteDetail detail) {
		this.detail = detail;
	}
}
