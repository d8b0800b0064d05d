/*
 * Answers a code check with one required ASN.1 BOOLEAN in a single-element SEQUENCE. The flag is a
 * boxed Boolean, so a fresh object holds null. Null is neither true nor false until
 * setVerificationFlag is called or a decoder fills the field.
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
 * Reply to MPVerificationCheckReq: whether the code matched.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPVerificationCheckResp", isSet = false)
public class MPVerificationCheckResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MPVerificationCheckResp.class);

    @ASN1Element(name = "verificationFlag", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Boolean(name = "")
    @ASN1Order(0)
    private Boolean verificationFlag = null;

    public Boolean getVerificationFlag() {
        return verificationFlag;
    }

    public void setVerificationFlag(Boolean value) {
        this.verificationFlag = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
