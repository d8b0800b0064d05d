/*
 * Holds one log entry as an ASN.1 sequence of eight optional fields, and the field annotations
 * drive how it is encoded. The ASN1Order values 0 to 7 give the element positions. Prepared data
 * for the whole class is built once from this class and handed to the coder through
 * getPreparedData. The getters and setters let callers fill or read each field. Entries of this
 * type are gathered into the collection carried by GrowUpLogResp.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.entity.mp.Timestamp;

/**
 * 
* <pre>
* <b>description：</b>                           成长日志模型
* <p/>
 */
@ASN1PreparedElement
@ASN1Sequence(isSet=false,name="GrowUpLog")
public class GrowUpLog implements IASN1PreparedElement {
	/**
	 * Built once when the class loads, from this class's own annotated fields, and shared by every
	 * instance; getPreparedData returns this same object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GrowUpLog.class);
	/**
	 * All eight fields are marked optional and start as null, so a new entry carries no values
	 * until its setters are called.
	 */
	@ASN1Element(name="logType",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=10L,min=0L)
	@ASN1Order(0)
	private Integer logType = null;
	
	@ASN1Element(name="logDate",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(1)
	private Timestamp logDate = null;
	
	@ASN1Element(name="logAddress",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1OctetString(name="")
	@ASN1ValueRangeConstraint(max=500l,min=1l)
	@ASN1Order(2)
	private byte[] logAddress = null;
	
	/**
	 * Stored as Long because the upper bound 4294967295 is above the int maximum of 2147483647, so
	 * an Integer could not hold the top of the range.
	 */
	@ASN1Element(name="chargeTime",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Integer(name="")
	@ASN1ValueRangeConstraint(max=4294967295l,min=0l)
	@ASN1Order(3)
	private Long chargeTime = null;
	
	
	
	/**
	 * startDate, endDate and meetDate reuse the Timestamp type of logDate and carry no range
	 * annotation of their own.
	 */
	@ASN1Element(name="startDate",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(4)
	private Timestamp startDate = null;
	
	@ASN1Element(name="endDate",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(5)
	private Timestamp endDate = null;
	
	@ASN1Element(name="meetDate",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(6)
	private Timestamp meetDate = null;
	
	@ASN1Element(name="fetchCarProvider",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1OctetString(name="")
	@ASN1ValueRangeConstraint(max=500l,min=1l)
	@ASN1Order(7)
	private byte[] fetchCarProvider = null;
	
	
	
	public GrowUpLog() {
		
	}
	

	public Integer getLogType() {
		return logType;
	}

	public void setLogType(Integer logType) {
		this.logType = logType;
	}

	public Timestamp getLogDate() {
		return logDate;
	}

	public void setLogDate(Timestamp logDate) {
		this.logDate = logDate;
	}

	public byte[] getLogAddress() {
		return logAddress;
	}

	public void setLogAddress(byte[] logAddress) {
		this.logAddress = logAddress;
	}

	public Long getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(Long chargeTime) {
		this.chargeTime = chargeTime;
	}
	
	public Timestamp getStartDate() {
		return startDate;
	}


	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}


	public Timestamp getEndDate() {
		return endDate;
	}


	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}


	public Timestamp getMeetDate() {
		return meetDate;
	}


	public void setMeetDate(Timestamp meetDate) {
		this.meetDate = meetDate;
	}


	public byte[] getFetchCarProvider() {
		return fetchCarProvider;
	}


	public void setFetchCarProvider(byte[] fetchCarProvider) {
		this.fetchCarProvider = fetchCarProvider;
	}


	/**
	 * Does nothing, so every field keeps its null start value after this call.
	 */
	@Override
	public void initWithDefaults() {
		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
