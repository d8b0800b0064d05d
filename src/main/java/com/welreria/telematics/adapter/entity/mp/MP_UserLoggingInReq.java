/*
 * Describes the body of a login request as two ordered ASN.1 fields: a required password string
 * and an optional device id string. The class stores them exactly as given, with no length checks
 * of its own. The length limits are annotations for the coder, which reads them from the shared
 * prepared data.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Login request (501); the user name travels as the envelope uid. The password is required, the
 * device id optional.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_UserLoggingInReq", isSet = false)
public class MP_UserLoggingInReq implements IASN1PreparedElement {
    /**
     * Built once at class load and shared by every instance through getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_UserLoggingInReq.class);

    /**
     * Required, 6 to 30 characters by the constraint. The setter does not enforce this length.
     */
    @ASN1Element(name = "password", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 6, max = 30)
    private String password = null;

    /**
     * Optional, 1 to 64 characters. Null leaves it out.
     */
    @ASN1Element(name = "deviceId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 64)
    private String deviceId = null;

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value as given. Nothing in this class checks the 6 to 30 length range.
     */
    public void setPassword(String value) {
        this.password = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * An empty string counts as present, although the size range starts at 1.
     */
    public boolean isDeviceIdPresent() {
        return deviceId != null;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * Sets nothing, so the password starts as null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
