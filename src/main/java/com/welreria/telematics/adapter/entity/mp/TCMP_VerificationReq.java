/*
 * Models a two-component TCMP_VerificationReq ASN.1 sequence, with both components required. Its
 * annotations tell the shared coder how to encode and decode it. The setters only assign fields,
 * and the prepared data built once from those annotations is handed to the coder by
 * getPreparedData.
 */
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

@ASN1PreparedElement
@ASN1Sequence(name = "TCMP_VerificationReq", isSet = false)
public class TCMP_VerificationReq implements IASN1PreparedElement {

    /**
     * Order index 0 places simInfo first in the sequence, ahead of operationType, even though its
     * accessors come later in the class. Its size constraint caps it at 19 characters.
     */
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;

    /**
     * The second component, typed as the OperationType element rather than a plain value.
     */
    @ASN1Element(name = "operationType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private OperationType operationType = null;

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

    /**
     * Empty because neither component declares a default.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Static, so it is computed once per class and shared by all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            TCMP_VerificationReq.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
