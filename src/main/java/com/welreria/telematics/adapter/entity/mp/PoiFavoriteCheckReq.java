/*
 * Puts the POI to check into a one-element SEQUENCE. The caller sets the place, and the coder
 * reads the layout from the shared prepared data.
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
 * Asks whether a place is already a favourite (558).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavoriteCheckReq", isSet = false)
public class PoiFavoriteCheckReq implements IASN1PreparedElement {
    /**
     * Created once per class from its annotations and returned for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiFavoriteCheckReq.class);

    /**
     * Required element at order 0; it is null until setPoi is called.
     */
    @ASN1Element(name = "poi", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private POI poi = null;

    public POI getPoi() {
        return poi;
    }

    public void setPoi(POI value) {
        this.poi = value;
    }

    /**
     * No default value is declared, so there is nothing to initialise.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
