/*
 * Describes one account operation as a three-field ASN.1 sequence: an optional account id, a
 * required operation code and an optional identification string, encoded in that order. The class
 * does not check the fields against each other. The caller decides which optional fields go with
 * which operation code. Field layout reaches the coder through the shared prepared data.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Adds (1) or deletes (2) a fence account (5B8).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ElecFenceAccountOperReq", isSet = false)
public class MP_ElecFenceAccountOperReq implements IASN1PreparedElement {
    /**
     * One prepared-data object per class, created when the class loads and returned by every
     * instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ElecFenceAccountOperReq.class);

    /**
     * Optional. The range tops out at 2^48 − 1, which exceeds int, hence Long.
     */
    @ASN1Element(name = "elecFenceAccountId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long elecFenceAccountId = null;

    /**
     * Required. The range 0 to 255 fits one unsigned byte. It is boxed as Integer, so null means
     * not yet set.
     */
    @ASN1Element(name = "operation", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer operation = null;

    /**
     * Optional text of 1 to 50 characters. The stringType value and isUCS false are passed to the
     * coder as declared.
     */
    @ASN1Element(name = "identification", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private String identification = null;

    public Long getElecFenceAccountId() {
        return elecFenceAccountId;
    }

    /**
     * Null means absent. Any non-null value, including 0, counts as present.
     */
    public boolean isElecFenceAccountIdPresent() {
        return elecFenceAccountId != null;
    }

    public void setElecFenceAccountId(Long value) {
        this.elecFenceAccountId = value;
    }

    /**
     * Has no presence check because the field is required. It returns null until setOperation
     * runs.
     */
    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer value) {
        this.operation = value;
    }

    public String getIdentification() {
        return identification;
    }

    /**
     * Counts an empty string as present, although the size range starts at 1.
     */
    public boolean isIdentificationPresent() {
        return identification != null;
    }

    public void setIdentification(String value) {
        this.identification = value;
    }

    /**
     * Sets nothing, so all three fields remain null until set.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
