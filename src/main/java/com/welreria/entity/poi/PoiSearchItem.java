/*
 * Holds one place from a POI search answer: name, type and type code, telephone, coordinates for
 * the place and its entrance and exit, province, city and district codes and names, address,
 * distance, ids and a deep-info value. Every value but distance is a string, and the setters store
 * what they get unchanged.
 */
package com.welreria.entity.poi;

/**
 * One place of a POI search answer (ats.poi_list.poi); the adapters read latitude and longitude directly.
 */
public class PoiSearchItem {
	private String name;
	private String type;
	private String typecode;
	private String tel;
	/**
	 * Public as well as exposed through its getter and setter, so code can read it either way;
	 * changing its name or type affects both direct field access and the accessors.
	 */
	public String longitude;
	private String longitude_entrance;
	private String longitude_exit;
	/**
	 * Public for the same reason as longitude; it is a string, so any numeric use needs a parse
	 * that handles null and malformed text.
	 */
	public String latitude;
	private String latitude_entrance;
	private String latitude_exit;
	/**
	 * Region codes and names are separate strings; citycode, provincecode, districtcode and adcode
	 * are not checked against each other or against the names.
	 */
	private String citycode;
	private String provincename;
	private String cityname;
	private String provincecode;
	private String address;
	private String districtcode;
	private String adcode;
	/**
	 * The only numeric field: an int that is 0 until set, which cannot be told apart from a place
	 * at zero distance.
	 */
	private int distance;
	private String id;
	private String areacode;
	private String localid;
	/**
	 * Kept as raw text; nothing here parses it or ties it to any detail object.
	 */
	private String deepinfo;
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
	public String getTypecode() {
		return typecode;
	}
	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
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
	public String getCitycode() {
		return citycode;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public String getProvincename() {
		return provincename;
	}
	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}
	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public String getProvincecode() {
		return provincecode;
	}
	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDistrictcode() {
		return districtcode;
	}
	public void setDistrictcode(String districtcode) {
		this.districtcode = districtcode;
	}
	public String getAdcode() {
		return adcode;
	}
	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public String getLocalid() {
		return localid;
	}
	public void setLocalid(String localid) {
		this.localid = localid;
	}
	public String getDeepinfo() {
		return deepinfo;
	}
	public void setDeepinfo(String deepinfo) {
		this.deepinfo = deepinfo;
	}
}
