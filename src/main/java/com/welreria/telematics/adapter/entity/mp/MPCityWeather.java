/*
 * Pairs one city, given as an MPCityCode, with an optional list of MPDayWeather entries to form
 * the MPCityWeather ASN.1 SEQUENCE. The city is the mandatory first component and the list the
 * optional second.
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

@ASN1Sequence(name = "MPCityWeather", isSet = false)
@ASN1PreparedElement
public class MPCityWeather implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance()
        .newPreparedElementData(MPCityWeather.class);

    @ASN1Element(name = "cityCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private MPCityCode cityCode = null;

    @ASN1Element(name = "dayWeathers", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "dayWeathers", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 1L, max = 16L)
    @ASN1Order(1)
    private Collection<MPDayWeather> dayWeathers = null;

    public MPCityCode getCityCode() {
        return cityCode;
    }

    public void setCityCode(MPCityCode value) {
        cityCode = value;
    }

    public Collection<MPDayWeather> getDayWeathers() {
        // Returns the stored collection itself, so callers who add entries through it must stay
        // within the limit of 16.
        return dayWeathers;
    }

    public boolean isDayWeathersPresent() {
        return dayWeathers != null;
    }

    public void setDayWeathers(Collection<MPDayWeather> value) {
        dayWeathers = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
