/*
 * Holds a response as an ASN.1 SEQUENCE with one required MPCityWeather component, with layout
 * metadata in the shared static preparedData. It reuses the element type listed in
 * MP_CityWeatherInformationResp, but as a single value rather than a list.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MP_LocWeatherInformationResp::= SEQUENCE 
@ASN1PreparedElement
@ASN1Sequence(name = "MP_LocWeatherInformationResp", isSet = false)
public class MP_LocWeatherInformationResp implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_LocWeatherInformationResp.class);

	@ASN1Element(name = "cityWeather", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 0)
	private MPCityWeather cityWeather = null;

	/**
	 * Returns the stored object itself, so edits made through the result change this response.
	 */
	public MPCityWeather getCityWeather() {
		return this.cityWeather;
	}

	public void setCityWeather(MPCityWeather value) {
		this.cityWeather = value;
	}

	/**
	 * Empty since cityWeather has no default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
