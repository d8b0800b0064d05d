/*
 * Names the wanted page of sent places with one required StartEndNumber in a one-element SEQUENCE.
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
 * Asks for one page of the places sent to the car (556).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiSendQueryReq", isSet = false)
public class PoiSendQueryReq implements IASN1PreparedElement {
    /**
     * Built once from this class's annotations and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiSendQueryReq.class);

    /**
     * Required element at order 0; it is null until setStartEndNumber is called.
     */
    @ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private StartEndNumber startEndNumber = null;

    public StartEndNumber getStartEndNumber() {
        return startEndNumber;
    }

    public void setStartEndNumber(StartEndNumber value) {
        this.startEndNumber = value;
    }

    /**
     * The single element has no default, so this does nothing.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
