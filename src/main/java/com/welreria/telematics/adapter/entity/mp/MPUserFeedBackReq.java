/*
 * Carries user feedback as an ASN.1 SEQUENCE of three required elements in order: the user name
 * string, the content as raw bytes and a contact string. Only content is an octet string. Its text
 * is encoded by the caller and its length is counted in bytes, while the two strings are counted
 * in characters.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * User feedback (50A). The content is free text in UTF-8.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPUserFeedBackReq", isSet = false)
public class MPUserFeedBackReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MPUserFeedBackReq.class);

    @ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private String userName = null;

    @ASN1Element(name = "content", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 1024)
    private byte[] content = null;

    @ASN1Element(name = "contact", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private String contact = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String value) {
        this.contact = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
