/*
 * Returns the unread message count as a one-element ASN.1 SEQUENCE holding a required integer. The
 * value is kept in a Long because its range reaches 2^48 − 1, which is beyond what an int can
 * hold.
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

/**
 * How many messages are unread (533).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "GetUnreadMessageCountResp", isSet = false)
public class GetUnreadMessageCountResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            GetUnreadMessageCountResp.class);

    @ASN1Element(name = "totalNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long totalNumber = null;

    public Long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Long value) {
        this.totalNumber = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
