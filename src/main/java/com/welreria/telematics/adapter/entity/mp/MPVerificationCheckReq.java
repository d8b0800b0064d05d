/*
 * Sends a verification code back for checking as an ASN.1 SEQUENCE of three required elements: the
 * SIM string, the operation type as a small integer and the code string. Its first two elements
 * match those of MPVerificationReq in name, type and constraints, so simInfo and operationType can
 * be copied from the earlier request. The reply comes back as MPVerificationCheckResp.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Checks a verification code (503). operationType is the OperationType tag as an integer (0 to 9).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPVerificationCheckReq", isSet = false)
public class MPVerificationCheckReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MPVerificationCheckReq.class);

    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;

    @ASN1Element(name = "operationType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 9)
    private Integer operationType = null;

    @ASN1Element(name = "verificationCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(2)
    @ASN1SizeConstraint(max = 6)
    private String verificationCode = null;

    public String getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(String value) {
        this.simInfo = value;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer value) {
        this.operationType = value;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String value) {
        this.verificationCode = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
