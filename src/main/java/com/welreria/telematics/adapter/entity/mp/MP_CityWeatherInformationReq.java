/*
 * Carries a weather request made of an optional day count followed by a required list of
 * MPCityCode entries, encoded as an ASN.1 SEQUENCE with days at order 0 and cityCodeList at order
 * 1. Layout metadata lives in the static preparedData shared by all instances. days may stay null
 * to omit it, as isDaysPresent checks, while cityCodeList has no presence method and must be set.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

// MP_CityWeatherInformationReq::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MP_CityWeatherInformationReq", isSet = false)
public class MP_CityWeatherInformationReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_CityWeatherInformationReq.class);

	/**
	 * Bounded to 0..15 inclusive, so 15 fits and 16 falls outside the constraint. Null omits the
	 * component.
	 */
	@ASN1Element(name = "days", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 15)
	@ASN1Order(value = 0)
	private Integer days = null;

	/**
	 * Required list annotated with the range 1..128. Null leaves a mandatory component unset.
	 */
	@ASN1Element(name = "cityCodeList", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1SequenceOf(name = "cityCodeList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1, max = 128)
	@ASN1Order(value = 1)
	private Collection<MPCityCode> cityCodeList = null;

	public Integer getDays() {
		return this.days;
	}

	public boolean isDaysPresent() {
		return this.days != null;
	}

	public void setDays(Integer value) {
		this.days = value;
	}

	public Collection<MPCityCode> getCityCodeList() {
		return this.cityCodeList;
	}

	/**
	 * Keeps the caller's collection itself rather than a copy, so entries added to it later become
	 * part of this request.
	 */
	public void setCityCodeList(Collection<MPCityCode> value) {
		this.cityCodeList = value;
	}

	/**
	 * Empty because neither component has a default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
