/*
 * Holds a single required string, dataUrl, for the annotation-driven coder. All instances share
 * one prepared-data object built when the class loads, and initWithDefaults sets nothing, so
 * dataUrl is null until setDataUrl is called.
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
 * Reply to ResourceDownloadReq: the path the resource is fetched from by GET.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ResourceDownloadResp", isSet = false)
public class ResourceDownloadResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ResourceDownloadResp.class);

    /**
     * Not optional, so there is no presence check; it is string type 22 without UCS.
     */
    @ASN1Element(name = "dataUrl", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private String dataUrl = null;

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String value) {
        this.dataUrl = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
