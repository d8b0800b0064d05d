/*
 * Wraps a sequence-of GrowUpLog entries as a single optional ASN.1 element. Prepared data for the
 * whole class is built once and returned through getPreparedData.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(isSet=false,name="GrowUpLogResp")
public class GrowUpLogResp implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GrowUpLogResp.class);

	
	/**
	 * The annotation names the element vehInfolist, while the Java field and its accessors use
	 * growUpList. The declared range is 1 to 256, and null is allowed because the element is
	 * optional.
	 */
	@ASN1Element(name="vehInfolist",isOptional=true,hasTag=false,hasDefaultValue=false)
	@ASN1Order(0)
	@ASN1SequenceOf(name="",isSetOf=false)
	@ASN1ValueRangeConstraint(max=256l,min=1l)
	private Collection<GrowUpLog> growUpList = null;
	

	
	public Collection<GrowUpLog> getGrowUpList() {
		return growUpList;
	}

	/**
	 * Stores the caller's collection reference itself, so later changes to that collection show up
	 * here.
	 */
	public void setGrowUpList(Collection<GrowUpLog> growUpList) {
		this.growUpList = growUpList;
	}


	

	@Override
	public void initWithDefaults() {
		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

	
	
}
