/*
 * Holds two required Long bounds for the annotation-driven coder, startNumber at order 0 and
 * endNumber at order 1. One prepared-data object serves all instances, and initWithDefaults leaves
 * both fields null.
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
 * The window of a paged list request: entries startNumber to endNumber. Both are required.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "StartEndNumber", isSet = false)
public class StartEndNumber implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            StartEndNumber.class);

    /**
     * Long because 281474976710655 is beyond Integer.MAX_VALUE; 0 is the lowest value allowed.
     */
    @ASN1Element(name = "startNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long startNumber = null;

    @ASN1Element(name = "endNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long endNumber = null;

    public Long getStartNumber() {
        return startNumber;
    }

    /**
     * Not checked against endNumber: start 10 with end 5 is accepted here, since this class keeps
     * no ordering rule between the two.
     */
    public void setStartNumber(Long value) {
        this.startNumber = value;
    }

    public Long getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(Long value) {
        this.endNumber = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
