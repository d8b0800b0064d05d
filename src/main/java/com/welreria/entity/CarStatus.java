package com.welreria.entity;

/**
 * 车况数据项：体检数据中的一个信号名及其取值
 */
public class CarStatus {
	private String id;
	private String value;

	public CarStatus(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
