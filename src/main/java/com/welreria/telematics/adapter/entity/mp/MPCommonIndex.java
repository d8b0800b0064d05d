/*
 * Carries a validity flag with an optional code, description and detail as the MPCommonIndex ASN.1
 * SEQUENCE, encoded in that order. Only isValid is mandatory; the other three use null to mean
 * absent, and each has a presence check. code is text, while desc and detail are raw bytes whose
 * character encoding is left to the caller.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "MPCommonIndex", isSet = false)
@ASN1PreparedElement
public class MPCommonIndex implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance()
            .newPreparedElementData(MPCommonIndex.class);

    @ASN1Element(name = "isValid", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Boolean(name = "")
    @ASN1Order(0)
    private Boolean isValid = null;

    @ASN1Element(name = "code", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1L, max = 10L)
    @ASN1Order(1)
    private String code = null;

    @ASN1Element(name = "desc", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 512L)
    @ASN1Order(2)
    private byte[] desc = null;

    @ASN1Element(name = "detail", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 1024L)
    @ASN1Order(3)
    private byte[] detail = null;

    public Boolean getIsValid() {
        // Returns the boxed value, which is null until set, so unboxing it straight into a boolean
        // throws NullPointerException.
        return isValid;
    }

    public void setIsValid(Boolean value) {
        isValid = value;
    }

    public String getCode() {
        return code;
    }

    public boolean isCodePresent() {
        return code != null;
    }

    public void setCode(String value) {
        code = value;
    }

    public byte[] getDesc() {
        return desc;
    }

    public boolean isDescPresent() {
        return desc != null;
    }

    public void setDesc(byte[] value) {
        desc = value;
    }

    public byte[] getDetail() {
        return detail;
    }

    public boolean isDetailPresent() {
        return detail != null;
    }

    public void setDetail(byte[] value) {
        detail = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
