/*
 * An ASN.1 SEQUENCE with no elements, so instances carry no data and only return their shared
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
 * @description: GetVehicleListReq is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetVehicleListReq", isSet = false )
public class GetVehicleListReq implements IASN1PreparedElement {

    /**
     * Built once when the class is initialized and shared by all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetVehicleListReq.class);

    public GetVehicleListReq() {
    }

    /**
     * Does nothing, because there are no fields.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
