/*
 * Wraps one event id as an ASN.1 SEQUENCE so the shared coder can read and write it through the
 * annotated field. The coder gets the class layout from getPreparedData, which returns metadata
 * built once when the class loads. No field has a default, so initWithDefaults leaves the id as
 * null.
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
 * The id of the event a message is about (for a health check, its event id).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ContentId", isSet = false)
public class ContentId implements IASN1PreparedElement {
    /**
     * Built once per class and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ContentId.class);

    /**
     * The field is mandatory but starts as null, so it must be set before the object is encoded.
     * The upper bound 281474976710655 is 2^48 − 1, well past Integer.MAX_VALUE, which is why a
     * Long holds it.
     */
    @ASN1Element(name = "contentId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long contentId = null;

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long value) {
        this.contentId = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
