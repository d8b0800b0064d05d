/*
 * Wraps one required id in a one-element SEQUENCE, with the same numeric range as the favourite
 * id.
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
 * The id of one sent place.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiSendId", isSet = false)
public class PoiSendId implements IASN1PreparedElement {
    /**
     * One instance per class, built from the annotations when the class loads.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiSendId.class);

    /**
     * Because the range reaches 281474976710655, beyond the int limit, the id is held as a Long.
     * It is required, so it is set before encoding.
     */
    @ASN1Element(name = "poiSendId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long poiSendId = null;

    public Long getPoiSendId() {
        return poiSendId;
    }

    public void setPoiSendId(Long value) {
        this.poiSendId = value;
    }

    /**
     * Nothing has a default value, so the id stays null until it is set.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
