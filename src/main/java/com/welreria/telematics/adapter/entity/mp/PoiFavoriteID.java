/*
 * Wraps one required integer id in a one-element SEQUENCE.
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
 * The id of one favourite.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavoriteID", isSet = false)
public class PoiFavoriteID implements IASN1PreparedElement {
    /**
     * Built once from the annotations and shared across instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiFavoriteID.class);

    /**
     * The upper bound, 281474976710655, is larger than Integer.MAX_VALUE (2147483647), so the
     * field is a Long. Negative ids fall outside the range.
     */
    @ASN1Element(name = "poiFavoriteID", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long poiFavoriteID = null;

    public Long getPoiFavoriteID() {
        return poiFavoriteID;
    }

    public void setPoiFavoriteID(Long value) {
        this.poiFavoriteID = value;
    }

    /**
     * No default is declared, so this does nothing.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
