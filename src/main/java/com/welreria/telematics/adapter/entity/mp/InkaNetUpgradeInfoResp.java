/*
 * Reports an app upgrade as an ASN.1 SEQUENCE of three required elements in order: the version
 * string, the download link string and the introduction as raw bytes. The two strings use the
 * string type given in their annotations. The introduction is an octet string, so the caller must
 * turn any text into bytes before setting it. The fields are plain references, filled by the
 * setters or by a decoder.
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
 * The newest app version, where to download it and what it brings (UTF-8 text).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "InkaNetUpgradeInfoResp", isSet = false)
public class InkaNetUpgradeInfoResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            InkaNetUpgradeInfoResp.class);

    @ASN1Element(name = "appVersion", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 20)
    private String appVersion = null;

    @ASN1Element(name = "downloadLink", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private String downloadLink = null;

    @ASN1Element(name = "introduction", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1, max = 1024)
    private byte[] introduction = null;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String value) {
        this.appVersion = value;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String value) {
        this.downloadLink = value;
    }

    public byte[] getIntroduction() {
        return introduction;
    }

    public void setIntroduction(byte[] value) {
        this.introduction = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
