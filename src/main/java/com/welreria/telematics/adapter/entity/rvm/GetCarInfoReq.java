/*
 * An ASN.1 SEQUENCE with no elements, so an instance carries no data and only returns its shared
 * prepared descriptor through getPreparedData.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 *
 * @description: GetCarInfoReq is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetCarInfoReq", isSet = false )
public class GetCarInfoReq implements IASN1PreparedElement {

    /**
     * Built even with no fields, because getPreparedData must still return a descriptor.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetCarInfoReq.class);

    public GetCarInfoReq() {
    }

    /**
     * Nothing to set, because the class has no fields.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
