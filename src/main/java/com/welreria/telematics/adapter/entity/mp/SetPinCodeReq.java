/*
 * Holds the six components of a SetPinCodeReq ASN.1 sequence as annotated fields that the coder
 * framework reads, with plain getters and setters as the only way to fill or read them. The
 * annotations give each component's order index, optionality and size or value range. The prepared
 * data is built once from those annotations and shared by every instance.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "SetPinCodeReq", isSet = false)
public class SetPinCodeReq implements IASN1PreparedElement {

    /**
     * Required text component at order index 0, limited to at most 32 characters by its size
     * constraint.
     */
    @ASN1Element(name = "pin", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 32)
    private String pin = null;

    /**
     * Kept as raw bytes rather than a String, and bounded by a value range of 1 to 100.
     */
    @ASN1Element(name = "realName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] realName = null;

    /**
     * The only component in this sequence marked optional; the other five are all required.
     */
    @ASN1Element(name = "idCardNo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 48)
    private String idCardNo = null;

    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;

    @ASN1Element(name = "operationType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    private OperationType operationType = null;

    @ASN1Element(name = "verificationCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 6)
    private String verificationCode = null;

    /**
     * Empty because no component declares a default value, so there is nothing to fill in.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Static, so CoderFactory builds the element data once when the class is initialized, and
     * every instance returns the same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            SetPinCodeReq.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    /**
     * The trailing brackets make this return byte[], the same as writing the type before the name.
     * The stored array itself is returned, so changes the caller makes to it reach this object.
     */
    public byte getRealName()[] {
        return this.realName;
    }

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setRealName(byte[] ref) {
        this.realName = ref;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public void setIdCardNo(String ref) {
        this.idCardNo = ref;
    }

    public String getSimInfo() {
        return this.simInfo;
    }

    public void setSimInfo(String ref) {
        this.simInfo = ref;
    }

    public OperationType getOperationType() {
        return this.operationType;
    }

    public void setOperationType(OperationType ref) {
        this.operationType = ref;
    }

    public String getVerificationCode() {
        return this.verificationCode;
    }

    public void setVerificationCode(String ref) {
        this.verificationCode = ref;
    }

    public String getPin() {
        return this.pin;
    }

    public void setPin(String ref) {
        this.pin = ref;
    }
}
