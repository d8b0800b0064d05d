/*
 * Wraps one required BasicPosition for the annotation-driven coder. A shared prepared-data object
 * serves all instances, and initWithDefaults leaves position null until setPosition is called.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * A point of the car's way.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "WayPoint", isSet = false)
public class WayPoint implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            WayPoint.class);

    @ASN1Element(name = "position", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private BasicPosition position = null;

    public BasicPosition getPosition() {
        return position;
    }

    /**
     * Keeps the given object itself, so later changes to that BasicPosition show up here.
     */
    public void setPosition(BasicPosition value) {
        this.position = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
