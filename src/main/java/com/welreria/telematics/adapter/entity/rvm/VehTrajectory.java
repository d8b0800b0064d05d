/*
 * Records one vehicle position at a point in time as an ASN.1 sequence of four optional elements:
 * the VIN string, a Timestamp, and longitude and latitude integers. The prepared data, driven by
 * the annotations, is built once for the class and returned through getPreparedData. The getters
 * and setters move the four values in and out.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.entity.mp.Timestamp;

@ASN1PreparedElement
@ASN1Sequence(isSet=false,name="VehDetailInfo")
public class VehTrajectory implements IASN1PreparedElement {
	/**
	 * Created once when the class loads, from VehTrajectory.class, and shared by all instances.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehTrajectory.class);
	
	/**
	 * Uses the same 17-character size limit and string settings as vinNo in VehDetailInfo.
	 */
	@ASN1Element(name="vinNo",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(0)
	@ASN1String(name="",isUCS=false,stringType=22)
	@ASN1SizeConstraint(max=17l)
	private String vinNo = null;
	
	@ASN1Element(name="createDate",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(1)
	private Timestamp createDate = null;
	
	
	/**
	 * Uses the same scaled-integer bounds as VehDetailInfo, so a position can be copied between
	 * the two types without changing the numbers.
	 */
	@ASN1Element(name="longitude",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(2)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=180000000l,min=-180000000l)
	private Integer longitude = null;
	
	@ASN1Element(name="latitude",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(3)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=90000000l,min=-90000000l)
	private Integer latitude = null;
	

	
	public VehTrajectory() {
		
	}
	
	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}


	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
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

	/**
	 * Sets nothing, so all four fields remain null.
	 */
	@Override
	public void initWithDefaults() {
		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
	
	
}
