/*
 * Describes a city as an ASN.1 SEQUENCE: a mandatory text city code followed by optional province,
 * city and district names carried as raw bytes. The name bytes are stored and returned exactly as
 * given, and no character encoding is chosen here, so sender and reader must agree on one. A null
 * name means that component is absent, which is what each presence check tests.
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

@ASN1Sequence(name = "MPCityCode", isSet = false)
@ASN1PreparedElement
public class MPCityCode implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance()
        .newPreparedElementData(MPCityCode.class);

    @ASN1Element(name = "cityCode", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 6)
    @ASN1Order(0)
    private String cityCode = null;

    @ASN1Element(name = "provinceName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 100L)
    @ASN1Order(1)
    private byte[] provinceName = null;

    @ASN1Element(name = "cityName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 100L)
    @ASN1Order(2)
    private byte[] cityName = null;

    @ASN1Element(name = "districtName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1L, max = 100L)
    @ASN1Order(3)
    private byte[] districtName = null;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String value) {
        cityCode = value;
    }

    public byte[] getProvinceName() {
        // Returns the internal array, not a copy, so writing into it changes this object.
        return provinceName;
    }

    public boolean isProvinceNamePresent() {
        return provinceName != null;
    }

    public void setProvinceName(byte[] value) {
        // Keeps the caller's array by reference, so later edits to that array show up here.
        provinceName = value;
    }

    public byte[] getCityName() {
        return cityName;
    }

    public boolean isCityNamePresent() {
        return cityName != null;
    }

    public void setCityName(byte[] value) {
        cityName = value;
    }

    public byte[] getDistrictName() {
        return districtName;
    }

    public boolean isDistrictNamePresent() {
        return districtName != null;
    }

    public void setDistrictName(byte[] value) {
        districtName = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
