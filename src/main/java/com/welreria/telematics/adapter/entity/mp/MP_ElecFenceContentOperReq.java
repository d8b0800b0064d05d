/*
 * Describes one warning-text operation as three ordered ASN.1 fields: an optional record id, a
 * required operation code and optional raw content bytes. The class does not check which optional
 * fields suit which operation. Callers set the fields they need, and the coder reads the layout
 * from the shared prepared data.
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
 * Adds (1), modifies (2) or deletes (3) a warning text (5BA).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ElecFenceContentOperReq", isSet = false)
public class MP_ElecFenceContentOperReq implements IASN1PreparedElement {
    /**
     * Created once per class when it loads. getPreparedData returns this same object for every
     * instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ElecFenceContentOperReq.class);

    /**
     * Optional. The upper bound is 2^48 − 1, past int range, so the field is a Long.
     */
    @ASN1Element(name = "elecFenceContentId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long elecFenceContentId = null;

    /**
     * Required code in 0 to 255. Integer allows null as an unset value.
     */
    @ASN1Element(name = "operation", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer operation = null;

    /**
     * Optional octet string of 1 to 512 bytes. It holds bytes rather than a String, so any text
     * encoding is the caller's choice.
     */
    @ASN1Element(name = "content", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private byte[] content = null;

    public Long getElecFenceContentId() {
        return elecFenceContentId;
    }

    /**
     * Null means absent. A value of 0 still counts as present.
     */
    public boolean isElecFenceContentIdPresent() {
        return elecFenceContentId != null;
    }

    public void setElecFenceContentId(Long value) {
        this.elecFenceContentId = value;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer value) {
        this.operation = value;
    }

    /**
     * Returns the stored array itself, so writing into it changes this message's content.
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * A zero-length array reports present, even though the size range starts at 1.
     */
    public boolean isContentPresent() {
        return content != null;
    }

    /**
     * Keeps the caller's array without copying it. Passing null makes the field absent.
     */
    public void setContent(byte[] value) {
        this.content = value;
    }

    /**
     * Sets nothing, so every field starts as null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
