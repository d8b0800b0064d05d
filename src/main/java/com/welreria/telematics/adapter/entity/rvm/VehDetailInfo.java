/*
 * Describes one vehicle's details as an ASN.1 sequence of eleven optional elements: identity
 * strings, byte-array text fields, a coordinate pair, integer readings and a boolean flag. The
 * ASN1Order values 0 to 10 give the element positions, and the range and size annotations bound
 * each value. Prepared data for the whole class is built once from these annotations and returned
 * through getPreparedData. Callers fill or read the fields through plain getters and setters.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(isSet=false,name="VehDetailInfo")
public class VehDetailInfo implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehDetailInfo.class);
	
	/**
	 * Bounded by a size constraint of at most 17 characters with no lower bound given, while
	 * mobileNum uses a range constraint instead.
	 */
	@ASN1Element(name="vinNo",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(0)
	@ASN1String(name="",isUCS=false,stringType=22)
	@ASN1SizeConstraint(max=17l)
	private String vinNo = null;
	
	/**
	 * Text such as the model, owner and address is kept as raw bytes, so the caller of each setter
	 * and reader of each getter decides the character encoding.
	 */
	@ASN1Element(name="vehicleModel",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1OctetString(name="")
	@ASN1ValueRangeConstraint(max=100l,min=1l)
	@ASN1Order(1)
	private byte[] vehicleModel = null;
	
	@ASN1Element(name="mobileNum",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(2)
	@ASN1String(name="",isUCS=false,stringType=22)
	@ASN1ValueRangeConstraint(max=19l,min=0l)
	private String mobileNum = null;
	
	@ASN1Element(name="vehicleOwner",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1OctetString(name="")
	@ASN1ValueRangeConstraint(max=100l,min=1l)
	@ASN1Order(3)
	private byte[] vehicleOwner = null;
	
	/**
	 * Coordinates are held as scaled integers rather than decimals. The longitude bound of
	 * 180000000 is twice the latitude bound of 90000000, so a value such as 170000000 lies inside
	 * this range but outside the latitude range.
	 */
	@ASN1Element(name="longitude",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(4)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=180000000l,min=-180000000l)
	private Integer longitude = null;
	
	@ASN1Element(name="latitude",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(5)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=90000000l,min=-90000000l)
	private Integer latitude = null;
	
	/**
	 * status, currPower and powerTime all start as null. status and currPower share the range 0 to
	 * 100, while powerTime allows values up to 100000.
	 */
	@ASN1Element(name="status",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(6)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=100l,min=0l)
	private Integer status = null;
	
	@ASN1Element(name="address",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1OctetString(name="")
	@ASN1ValueRangeConstraint(max=500l,min=1l)
	@ASN1Order(7)
	private byte[] address = null;
	
	
	@ASN1Element(name="currPower",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(8)
  	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=100l,min=0l)
	private Integer currPower = null;

	@ASN1Element(name="powerTime",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(9)
  	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=100000l,min=0l)
	private Integer powerTime = null;
	
	
	/**
	 * Only this field starts as false rather than null, so a fresh instance already holds a value
	 * for it while every other field is unset.
	 */
	@ASN1Element(name="isSlowness",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(10)
	@ASN1Boolean(name="")
	private Boolean isSlowness=false;
	
	public Integer getPowerTime() {
		return powerTime;
	}

	public void setPowerTime(Integer powerTime) {
		this.powerTime = powerTime;
	}

	public Integer getCurrPower() {
		return currPower;
	}

	public void setCurrPower(Integer currPower) {
		this.currPower = currPower;
	}

	public Boolean getIsSlowness() {
		return isSlowness;
	}

	public void setIsSlowness(Boolean isSlowness) {
		this.isSlowness = isSlowness;
	}

	public VehDetailInfo() {
		
	}
	
	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

	public byte[] getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(byte[] vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public byte[] getVehicleOwner() {
		return vehicleOwner;
	}

	public void setVehicleOwner(byte[] vehicleOwner) {
		this.vehicleOwner = vehicleOwner;
	}

	public Integer getLongitude() {
		return longitude;
	}

	public void setLongitude(Integer longitude) {
		this.longitude = longitude;
	}

	public Integer getLatitude() {
		return latitude;
	}

	public void setLatitude(Integer latitude) {
		this.latitude = latitude;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public byte[] getAddress() {
		return address;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}
	
	/**
	 * Does nothing, so isSlowness stays false and every other field stays null.
	 */
	@Override
	public void initWithDefaults() {
		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
	
	
}
