/*
 * Holds one fence warning as an ASN.1 SEQUENCE of an optional numeric id followed by a required
 * octet-string content. The annotations, not the code, set the layout, and the class only stores
 * the two values. Callers fill it through the setters before encoding, or read it through the
 * getters after decoding. Every instance shares one prepared-data object built from the class when
 * it loads.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * A warning text of fences.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ElecFenceContent", isSet = false)
public class ElecFenceContent implements IASN1PreparedElement {
    /**
     * Built once per class at load time, and returned by every instance from getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ElecFenceContent.class);

    @ASN1Element(name = "id", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long id = null;

    @ASN1Element(name = "content", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private byte[] content = null;

    public Long getId() {
        return id;
    }

    public boolean isIdPresent() {
        // True whenever id is set, including to 0; only null counts as absent.
        return id != null;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
