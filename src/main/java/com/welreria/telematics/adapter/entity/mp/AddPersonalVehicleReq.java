/*
 * Carries a request to register a personal vehicle: brand name, model identifier, user name and an
 * optional ID card number, encoded as an ASN.1 SEQUENCE in that order. The two names are held as
 * raw byte arrays, so the code that fills them chooses their character encoding. The ID card
 * number is an IA5String. getPreparedData returns the same prepared-data object for every
 * instance; it is built from the class on load.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "AddPersonalVehicleReq", isSet = false)
public class AddPersonalVehicleReq implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddPersonalVehicleReq.class);

    
    /**
     * Held as bytes with a declared range of 1 to 50, so the text has to be encoded into bytes
     * before it is set.
     */
    @ASN1Element(name = "brandName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] brandName = null;
    
    /**
     * The upper bound 281474976710655 equals 2 to the 48th minus 1, which is beyond int range,
     * hence a Long; zero is allowed.
     */
    @ASN1Element(name = "modelId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long modelId = null;
    
    /**
     * Raw bytes like brandName, with a declared range of 1 to 100.
     */
    @ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] userName = null;
    
    /**
     * The only optional element, at position 3; an IA5String with a declared range of 1 to 48, and
     * null leaves it unset.
     */
    @ASN1Element(name = "idCardNo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1String(name = "", isUCS = false, stringType = 22 /* IA5String */ )
    @ASN1ValueRangeConstraint(min = 1, max = 48)
    private String idCardNo = null;
    
    public AddPersonalVehicleReq() {
    }
    
    
    /**
     * Returns the stored array itself, not a copy, so writes through it change this request.
     */
    public byte[] getBrandName() {
        return this.brandName;
    }

    
    public void setBrandName(byte[] brandName) {
        this.brandName = brandName;
    }
    
    
    
    public Long getModelId() {
        return this.modelId;
    }

    
    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }
    
    
    
    public byte[] getUserName() {
        return this.userName;
    }

    
    public void setUserName(byte[] userName) {
        this.userName = userName;
    }
    
    
    
    public String getIdCardNo() {
        return this.idCardNo;
    }

    
    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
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
