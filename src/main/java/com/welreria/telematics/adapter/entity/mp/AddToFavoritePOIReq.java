/*
 * Request holding one required PoiFavorite. It is coded as a sequence with no presence bits, so
 * its bits are exactly those of the nested PoiFavorite. encode throws if poiFavorite is still
 * null, and the decoder creates the PoiFavorite through its no-argument constructor.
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
 * Adds one favourite (552).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AddToFavoritePOIReq", isSet = false)
public class AddToFavoritePOIReq implements IASN1PreparedElement {
    /**
     * Built once when the class initializes and shared by every instance. Both coders fetch it
     * through getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            AddToFavoritePOIReq.class);

    /**
     * Required, so it must be set before encoding; it starts as null.
     */
    @ASN1Element(name = "poiFavorite", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private PoiFavorite poiFavorite = null;

    public PoiFavorite getPoiFavorite() {
        return poiFavorite;
    }

    public void setPoiFavorite(PoiFavorite value) {
        this.poiFavorite = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
