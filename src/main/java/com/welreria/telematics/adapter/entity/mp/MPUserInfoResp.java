/*
 * Carries a user profile reply as an ASN.1 SEQUENCE of six optional elements, placed in order 0 to
 * 5 by their @ASN1Order values. Names and the address are octet strings whose text encoding is up
 * to the caller, while the phone numbers and the photo value are character strings. A null field
 * marks an element as absent, and each is...Present method reports exactly that.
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

@ASN1Sequence(name = "MPUserInfoResp", isSet = false)
@ASN1PreparedElement
public class MPUserInfoResp implements IASN1PreparedElement {
    /**
     * Built once per class from these annotations; getPreparedData returns it to the coder.
     */
    private static IASN1PreparedElementData preparedData =
        CoderFactory.getInstance().newPreparedElementData(MPUserInfoResp.class);

    /**
     * The declared bounds are 1 to 50, counted over the raw bytes rather than over characters.
     */
    @ASN1Element(name = "nickName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 0)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] nickName = null;

    /**
     * Has the widest declared bound in this class, 1 to 500 bytes.
     */
    @ASN1Element(name = "address", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 1)
    @ASN1ValueRangeConstraint(min = 1, max = 500)
    private byte[] address = null;

    /**
     * A character string whose declared bounds are 1 to 19; emergencyMobile at order 4 uses the
     * same bounds.
     */
    @ASN1Element(name = "mobilePhone", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 2)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    private String mobilePhone = null;

    @ASN1Element(name = "emergencyName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(value = 3)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] emergencyName = null;

    @ASN1Element(name = "emergencyMobile", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 4)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    private String emergencyMobile = null;

    /**
     * Unlike the name fields, this one is a character string, with declared bounds of 1 to 128.
     */
    @ASN1Element(name = "userPhoto", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(value = 5)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private String userPhoto = null;


    public byte[] getNickName() {
        return nickName;
    }

    /**
     * Tests only for null, so an empty array counts as present.
     */
    public boolean isNickNamePresent() {
        return nickName != null;
    }

    /**
     * Stores the array reference as given; later changes the caller makes to that array are seen
     * here.
     */
    public void setNickName(byte[] value) {
        this.nickName = value;
    }

    public byte[] getAddress() {
        return address;
    }

    public boolean isAddressPresent() {
        return address != null;
    }

    public void setAddress(byte[] value) {
        this.address = value;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public boolean isMobilePhonePresent() {
        return mobilePhone != null;
    }

    public void setMobilePhone(String value) {
        this.mobilePhone = value;
    }

    public byte[] getEmergencyName() {
        return emergencyName;
    }

    public boolean isEmergencyNamePresent() {
        return emergencyName != null;
    }

    public void setEmergencyName(byte[] value) {
        this.emergencyName = value;
    }

    public String getEmergencyMobile() {
        return emergencyMobile;
    }

    public boolean isEmergencyMobilePresent() {
        return emergencyMobile != null;
    }

    public void setEmergencyMobile(String value) {
        this.emergencyMobile = value;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public boolean isUserPhotoPresent() {
        return userPhoto != null;
    }

    public void setUserPhoto(String value) {
        this.userPhoto = value;
    }

    /**
     * With every element optional and no defaults declared, a fresh instance has every element
     * absent.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
