/*
 * Holds three required members for the annotation-driven coder: nikname as raw octets,
 * fuelConsumption as an Integer and ranking as a Long. All instances share one prepared-data
 * object. initWithDefaults sets nothing, so each field is null until its setter runs.
 */
package com.welreria.telematics.adapter.entity.mp;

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

/**
 * One user's place in the fuel ranking; the nickname is text in the default charset.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "UserRankingInfo", isSet = false)
public class UserRankingInfo implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            UserRankingInfo.class);

    /**
     * An octet string with bounds 1 to 50, so an empty array falls below them. The caller turns
     * the text into bytes, and the length counts bytes rather than characters: a character stored
     * as two bytes counts twice toward 50.
     */
    @ASN1Element(name = "nikname", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] nikname = null;

    /**
     * 0 to 65535 fits in an Integer; a negative value lies outside the range.
     */
    @ASN1Element(name = "fuelConsumption", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer fuelConsumption = null;

    /**
     * Long because the upper bound 281474976710655 is beyond Integer.MAX_VALUE.
     */
    @ASN1Element(name = "ranking", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long ranking = null;

    public byte[] getNikname() {
        return nikname;
    }

    /**
     * Keeps the caller's array itself, not a copy, so changing that array afterwards changes this
     * object's nikname.
     */
    public void setNikname(byte[] value) {
        this.nikname = value;
    }

    public Integer getFuelConsumption() {
        return fuelConsumption;
    }

    public void setFuelConsumption(Integer value) {
        this.fuelConsumption = value;
    }

    public Long getRanking() {
        return ranking;
    }

    public void setRanking(Long value) {
        this.ranking = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
