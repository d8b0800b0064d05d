/*
 * Describes where a panorama's files live and which colors and hotspots it offers. The path
 * getters do not return stored values; they build full directory paths on every call. Each one
 * joins ConstanceUtil.SD_PATH, the package name and a stored folder name, ending in a slash, and
 * the color getters append their folder to the inner or outer path. Changing the package name or a
 * folder therefore changes every later path built from it.
 */
package com.tortelio.bean;

import com.welreria.util.ConstanceUtil;

import java.util.List;

/**
 * 全景图片文件配置
 *
 */
public class PanoramaBitmapPath {
	
	private String packageName;
	
	private String innerPath;

	private String innerColorPath;
	
	private String outerPath;

	private String outerColorPath;
	
	private String innerHotpostPath;
	
	private String outerHotpostPath;
	
	private List<ColorType> innerColorList;
	
	private List<ColorType> outerColorList;
	
	private List<HotpostBean> hotpostList;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getInnerPath() {
		// Example: packageName "car" and innerPath "inner" give SD_PATH + "car/inner/"; a null
		// field appears in the result as the text "null".
		return ConstanceUtil.SD_PATH + getPackageName() + "/" + innerPath + "/";
	}

	public void setInnerPath(String innerPath) {
		this.innerPath = innerPath;
	}

	public String getInnerColorPath() {
		// Nests under the inner path, so innerColorPath "red" gives SD_PATH + "car/inner/red/".
		return getInnerPath() + innerColorPath + "/";
	}

	public void setInnerColorPath(String innerColorPath) {
		this.innerColorPath = innerColorPath;
	}

	public String getOuterPath() {
		return ConstanceUtil.SD_PATH + getPackageName() + "/" + outerPath + "/";
	}

	public void setOuterPath(String outerPath) {
		this.outerPath = outerPath;
	}

	public String getOuterColorPath() {
		return getOuterPath() + outerColorPath + "/";
	}

	public void setOuterColorPath(String outerColorPath) {
		this.outerColorPath = outerColorPath;
	}

	public String getInnerHotpostPath() {
		// Unlike the color paths, the hotspot folders sit directly under the package folder, not
		// under the inner or outer folder.
		return ConstanceUtil.SD_PATH + getPackageName() + "/" + innerHotpostPath + "/";
	}

	public void setInnerHotpostPath(String innerHotpostPath) {
		this.innerHotpostPath = innerHotpostPath;
	}

	public String getOuterHotpostPath() {
		return ConstanceUtil.SD_PATH + getPackageName() + "/" + outerHotpostPath + "/";
	}

	public void setOuterHotpostPath(String outerHotpostPath) {
		this.outerHotpostPath = outerHotpostPath;
	}

	public List<ColorType> getInnerColorList() {
		return innerColorList;
	}

	public void setInnerColorList(List<ColorType> innerColorList) {
		this.innerColorList = innerColorList;
	}


	public List<ColorType> getOuterColorList() {
		return outerColorList;
	}

	public void setOuterColorList(List<ColorType> outerColorList) {
		this.outerColorList = outerColorList;
	}

	public List<HotpostBean> getHotpostList() {
		return hotpostList;
	}

	public void setHotpostList(List<HotpostBean> hotpostList) {
		this.hotpostList = hotpostList;
	}
	
}
