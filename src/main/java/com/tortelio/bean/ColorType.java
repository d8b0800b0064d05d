/*
 * Holds one color option: the folder name of its image set and a display name, as plain getters
 * and setters.
 */
package com.tortelio.bean;

public class ColorType {

	private String colorPackage;
	
	private String colorName;

	public String getColorPackage() {
		return colorPackage;
	}

	public void setColorPackage(String colorPackage) {
		this.colorPackage = colorPackage;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}
	
}
