/*
 * Answers the favourite check with one required BOOLEAN in a one-element SEQUENCE.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Reply to PoiFavoriteCheckReq: true when the place is a favourite.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavoriteCheckResp", isSet = false)
public class PoiFavoriteCheckResp implements IASN1PreparedElement {
    /**
     * Built once when the class loads and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiFavoriteCheckResp.class);

    /**
     * The field is boxed, so a fresh object holds null rather than false. Neither answer is
     * present until setResult is called, and because the element is not optional, it is set before
     * encoding.
     */
    @ASN1Element(name = "result", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Boolean(name = "")
    @ASN1Order(0)
    private Boolean result = null;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean value) {
        this.result = value;
    }

    /**
     * The element declares no default, so nothing is set here.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
