/*
 * Returns charging locations as an optional list of ChargePlace entries, the only element of an
 * ASN.1 SEQUENCE. Callers assemble the collection and pass it in through the setter, and the
 * getter returns the same object. The static descriptor gives the coder this layout.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 *
 * @description: GetChargePlaceListResp is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetChargePlaceListResp", isSet = false )
public class GetChargePlaceListResp implements IASN1PreparedElement {
    /**
     * The declared range of 1 to 256 bounds the list: 256 places fit, while 257 or an empty
     * collection fall outside it. Null leaves the element unset.
     */
    @ASN1Element(name = "chargePlacelist", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 256, min = 1 )
    @ASN1SequenceOf(name = "", isSetOf = false )
    @ASN1Order(0 )
    private Collection<ChargePlace> chargePlacelist = null;

    /**
     * Built once and returned unchanged by getPreparedData for every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetChargePlaceListResp.class);

    public GetChargePlaceListResp() {
    }

    public Collection<ChargePlace> getChargePlacelist() {
        return this.chargePlacelist;
    }

    /**
     * Stores the caller's collection itself, so later additions by the caller change what this
     * object holds.
     */
    public void setChargePlacelist(Collection<ChargePlace> chargePlacelist) {
        this.chargePlacelist = chargePlacelist;
    }

    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
