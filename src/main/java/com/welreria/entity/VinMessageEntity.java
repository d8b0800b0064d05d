/*
 * Holds one car's VIN, a time and an event id as plain strings, set and read through bean
 * accessors with no checks or conversion.
 */
package com.welreria.entity;

/**
 * A car-check message of one car: its VIN, time and event id.
 */
public class VinMessageEntity {
	private String vin;
	private String time;
	private String eventId;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
}
