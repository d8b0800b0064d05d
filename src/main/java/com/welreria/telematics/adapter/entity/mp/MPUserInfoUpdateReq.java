/*
 * Carries a request that updates the user's nickname: a one-element ASN.1 SEQUENCE whose only
 * element, nickName, is mandatory. The coder reads this class's annotations through the static
 * prepared data.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "MPUserInfoUpdateReq", isSet = false)
@ASN1PreparedElement
public class MPUserInfoUpdateReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData =
        CoderFactory.getInstance().newPreparedElementData(MPUserInfoUpdateReq.class);

    /**
     * Mandatory here, whereas the same element is optional in MPUserInfoResp; its declared bounds
     * are 1 to 50 bytes.
     */
    @ASN1Element(name = "nickName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] nickName = null;


    public byte[] getNickName() {
        return nickName;
    }

    /**
     * Keeps the caller's array reference without copying it and without checking its length.
     */
    public void setNickName(byte[] value) {
        this.nickName = value;
    }

    /**
     * Leaves nickName null, so a new request carries no value for its only, mandatory element
     * until setNickName is called.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
