/*
 * Returns one vehicle's details as a single optional VehDetailInfo element in an ASN.1 SEQUENCE.
 * Unlike the list replies, it holds one object rather than a collection. The coder reads the
 * layout from the shared static descriptor.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 *
 * @description: GetCarInfoResp is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetCarInfoResp", isSet = false )
public class GetCarInfoResp implements IASN1PreparedElement {
    /**
     * Optional and null until set, and it has no declared range, unlike the numeric and list
     * fields elsewhere.
     */
    @ASN1Element(name = "vehInfo", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1Order(0 )
    private VehDetailInfo vehInfo = null;

    /**
     * Shared by all instances and created once.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetCarInfoResp.class);

    public GetCarInfoResp() {
    }

    public VehDetailInfo getVehInfo() {
        return this.vehInfo;
    }

    /**
     * Stores the given reference as is, including null.
     */
    public void setVehInfo(VehDetailInfo vehInfo) {
        this.vehInfo = vehInfo;
    }

    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
