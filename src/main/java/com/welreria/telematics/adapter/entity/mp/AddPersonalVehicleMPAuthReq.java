/*
 * Carries a request that submits a verification code and a SIM identifier together with an
 * operation type. It is laid out as an ASN.1 SEQUENCE of three elements in the order
 * verificationCode, simInfo, operationType, and the order annotations fix those positions. All
 * three fields start as null and are marked not optional, so the caller has to set each one
 * through its setter before encoding. Every instance shares one prepared-data object created from
 * the class when it loads.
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
@ASN1Sequence(name = "AddPersonalVehicleMPAuthReq", isSet = false)
public class AddPersonalVehicleMPAuthReq implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddPersonalVehicleMPAuthReq.class);

    
    /**
     * Encoded as an IA5String, the 7-bit ASCII string type, with a cap of 6 characters; no lower
     * size bound is declared.
     */
    @ASN1Element(name = "verificationCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1String(name = "", isUCS = false, stringType = 22 /* IA5String */ )
    @ASN1SizeConstraint(max = 6)
    private String verificationCode = null;
    
    /**
     * Uses the same IA5String encoding with a cap of 19 characters; simInfo in
     * AddPersonalVehicleResp carries the identical constraint.
     */
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1String(name = "", isUCS = false, stringType = 22 /* IA5String */ )
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;
    
    /**
     * Third element; its layout comes from the OperationType class, and no constraint annotation
     * is declared here.
     */
    @ASN1Element(name = "operationType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private OperationType operationType = null;
    
    public AddPersonalVehicleMPAuthReq() {
    }
    
    
    public String getSimInfo() {
        return this.simInfo;
    }

    
    public void setSimInfo(String simInfo) {
        this.simInfo = simInfo;
    }
    
    
    
    public OperationType getOperationType() {
        return this.operationType;
    }

    
    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }
    
    
    
    public String getVerificationCode() {
        return this.verificationCode;
    }

    
    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
    
    
    
    /**
     * no elements with default values to initialize
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
