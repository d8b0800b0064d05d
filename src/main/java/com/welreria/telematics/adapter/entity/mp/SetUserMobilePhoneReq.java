package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * All three fields are required. Wire order comes from ASN1Order, so verificationCode is encoded
 * first here even though it is the last field in SetPinCodeReq.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "SetUserMobilePhoneReq", isSet = false)
public class SetUserMobilePhoneReq implements IASN1PreparedElement {

    /**
     * The size constraint limits this to at most 6 characters.
     */
    @ASN1Element(name = "verificationCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 6)
    private String verificationCode = null;

    /**
     * At most 19 characters, the same limit that simInfo has in the other request types.
     */
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;

    @ASN1Element(name = "operationType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private OperationType operationType = null;

    /*
     * This method returns the value of the component 'VerificationCode'
     */
    public String getVerificationCode() {
        return verificationCode;
    }

    /*
     * This method sets the value to the component 'VerificationCode'
     */
    public void setVerificationCode(String value) {
        this.verificationCode = value;
    }

    /*
     * This method returns the value of the component 'SIMInfo'
     */
    public String getSimInfo() {
        return simInfo;
    }

    /*
     * This method sets the value to the component 'SIMInfo'
     */
    public void setSimInfo(String value) {
        this.simInfo = value;
    }

    /*
     * This method returns the value of the component 'OperationType'
     */
    public OperationType getOperationType() {
        return operationType;
    }

    /*
     * This method sets the value to the component 'OperationType'
     */
    public void setOperationType(OperationType value) {
        this.operationType = value;
    }

    /**
     * Nothing to fill in, because no field declares a default value. All three fields stay null
     * until set.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Built once per class and shared by every instance of this request.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            SetUserMobilePhoneReq.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
