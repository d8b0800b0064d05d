package com.welreria.entity;

/**
 * 展厅下载包：车型信息、服务器版本和资源号、下载地址及本地状态
 */
public class ExhibitionHallPackageInfo {
	public boolean isSqlExist;// 数据库中有下载记录
	public boolean isDownFinish;// 下载完成
	public boolean isDownLoading;// 正在下载
	public boolean existUpdate;// 服务器有新版本
	public String packageName;
	public String packageUrl;
	private String serise;
	private String modelYear;
	private String price;
	private String version;
	private String resourceId;

	public void setSqlExist(boolean isSqlExist) {
		this.isSqlExist = isSqlExist;
	}

	public void setDownFinish(boolean isDownFinish) {
		this.isDownFinish = isDownFinish;
	}

	public void setDownLoading(boolean isDownLoading) {
		this.isDownLoading = isDownLoading;
	}

	public void setExistUpdate(boolean existUpdate) {
		this.existUpdate = existUpdate;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
	}

	public String getSerise() {
		return serise;
	}

	public void setSerise(String serise) {
		this.serise = serise;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
}
