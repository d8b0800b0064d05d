/*
 * Mutable bean whose fields start null and keep whatever text is set; the angles are stored as
 * strings and never parsed or checked here.
 */
package com.tortelio.bean;

/**
 * 内饰热点：图片名和水平角 ath、垂直角 atv
 */
public class HotpostBean {

	private String name;

	private String ath;

	private String atv;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAth() {
		return ath;
	}

	public void setAth(String ath) {
		this.ath = ath;
	}

	public String getAtv() {
		return atv;
	}

	public void setAtv(String atv) {
		this.atv = atv;
	}
}
