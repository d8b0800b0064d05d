/*
 * Carries a fast-registration request made of three mandatory ASN.1 string elements, a SIM value,
 * a password and a verification code, encoded in order 0 to 2 by the coder described in the static
 * prepared data. The accessors only store and return values.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "MPFastRegisterReq", isSet = false)
@ASN1PreparedElement
public class MPFastRegisterReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData =
        CoderFactory.getInstance().newPreparedElementData(MPFastRegisterReq.class);

    /**
     * Declares only an upper size bound of 19, with no minimum, unlike the password below.
     */
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 0)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;

    /**
     * Its bounds of 6 to 30 are declared with a value-range annotation rather than the size
     * annotation used by the other two fields.
     */
    @ASN1Element(name = "password", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 1)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 6, max = 30)
    private String password = null;

    /**
     * Declares a size bound of at most 6.
     */
    @ASN1Element(name = "verificationCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 2)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1SizeConstraint(max = 6)
    private String verificationCode = null;


    public String getSimInfo() {
        return simInfo;
    }

    public void setSimInfo(String value) {
        this.simInfo = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String value) {
        this.verificationCode = value;
    }

    /**
     * No field has a default value, so all three fields stay null until they are set.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Returns the metadata built once for this class and shared by all instances.
     */
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
