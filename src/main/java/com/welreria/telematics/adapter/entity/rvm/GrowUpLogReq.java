/*
 * Carries a start Timestamp and an end Timestamp as a two-element ASN.1 sequence, and returns the
 * shared prepared data to the coder through getPreparedData.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.entity.mp.Timestamp;

@ASN1PreparedElement
@ASN1Sequence(isSet=false,name="GrowUpLogReq")
public class GrowUpLogReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GrowUpLogReq.class);
	
	/**
	 * Unlike the response types, both elements are marked non-optional. They start as null but are
	 * required in the sequence, so set both before the request is encoded.
	 */
	@ASN1Element(name="startDate",isOptional=false,hasTag=false,hasDefaultValue=false)
	@ASN1Order(0)
	private Timestamp startDate = null;
	
	@ASN1Element(name="endDate",isOptional=false,hasTag=false,hasDefaultValue=false)
	@ASN1Order(1)
	private Timestamp endDate = null;
	
	
	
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
	
	/**
	 * Leaves both dates as they are; no default value is supplied.
	 */
	@Override
	public void initWithDefaults() {
		
	}
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
