/*
 * Carries two required members in order, a string resourceId and an Integer downloadType, for the
 * annotation-driven coder. The class only holds them. It shares one prepared-data object across
 * instances, and initWithDefaults sets nothing, so both fields are null on a new object. Neither
 * member is optional, so there are no presence checks.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Asks where a stored resource can be fetched (5D3).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ResourceDownloadReq", isSet = false)
public class ResourceDownloadReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ResourceDownloadReq.class);

    /**
     * String type 22 without UCS, the first member in order.
     */
    @ASN1Element(name = "resourceId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private String resourceId = null;

    /**
     * Allowed values run from 0 to 255, so 256 or -1 lie outside the declared range; an Integer
     * holds them easily.
     */
    @ASN1Element(name = "downloadType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer downloadType = null;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String value) {
        this.resourceId = value;
    }

    public Integer getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(Integer value) {
        this.downloadType = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
