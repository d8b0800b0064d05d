package com.welreria.entity;

/**
 * A row of the local favourites table: the server id (null for a place saved only here), position and name.
 */
public class Favorite {
	private String id;
	private String lat;
	private String lng;
	private String addressName;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public String getAddressName() {
		return addressName;
	}
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
}
