/*
 * Carries a weather request for a single position plus an optional day count, encoded as an ASN.1
 * SEQUENCE with days at order 0 and point at order 1. Layout metadata is built once into the
 * static preparedData. It has the same shape as MP_CityWeatherInformationReq, except that one
 * BasicPosition replaces the city code list.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MP_LocWeatherInformationReq::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MP_LocWeatherInformationReq", isSet = false)
public class MP_LocWeatherInformationReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_LocWeatherInformationReq.class);

	/**
	 * Same 0..15 bound as the city request, so 15 fits and 16 does not. Null omits it, as
	 * isDaysPresent checks.
	 */
	@ASN1Element(name = "days", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 15)
	@ASN1Order(value = 0)
	private Integer days = null;

	/**
	 * Required nested position. Unlike days it has no presence method, so null leaves a mandatory
	 * component unset.
	 */
	@ASN1Element(name = "point", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 1)
	private BasicPosition point = null;

	public Integer getDays() {
		return this.days;
	}

	public boolean isDaysPresent() {
		return this.days != null;
	}

	public void setDays(Integer value) {
		this.days = value;
	}

	public BasicPosition getPoint() {
		return this.point;
	}

	public void setPoint(BasicPosition value) {
		this.point = value;
	}

	/**
	 * Empty because neither component has a default.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
