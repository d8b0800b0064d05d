/*
 * Holds a response as an ASN.1 SEQUENCE with one required list of MPCityWeather entries, with
 * layout metadata in the shared static preparedData. The list carries the same 1..128 range
 * annotation as cityCodeList in MP_CityWeatherInformationReq.
 */
package com.welreria.telematics.adapter.entity.mp;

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

// MP_CityWeatherInformationResp::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MP_CityWeatherInformationResp", isSet = false)
public class MP_CityWeatherInformationResp implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_CityWeatherInformationResp.class);

	/**
	 * Required, with no presence method, so a null list leaves the only component unset.
	 */
	@ASN1Element(name = "cityWeatherList", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1SequenceOf(name = "cityWeatherList", isSetOf = false)
	@ASN1ValueRangeConstraint(min = 1, max = 128)
	@ASN1Order(value = 0)
	private Collection<MPCityWeather> cityWeatherList = null;

	public Collection<MPCityWeather> getCityWeatherList() {
		return this.cityWeatherList;
	}

	/**
	 * Stores the given collection reference without copying, so later changes to it show up in
	 * this response.
	 */
	public void setCityWeatherList(Collection<MPCityWeather> value) {
		this.cityWeatherList = value;
	}

	/**
	 * Empty because the list has no default.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
