/*
 * Carries the places to send as a required SEQUENCE OF PoiSend, wrapped in a one-element SEQUENCE.
 * Each PoiSend brings its own POI, with an optional id and source.
 */
package com.welreria.telematics.adapter.entity.mp;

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
 * Sends places to the car (554).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "POISendToCarReq", isSet = false)
public class POISendToCarReq implements IASN1PreparedElement {
    /**
     * Built once from the annotations and shared across instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            POISendToCarReq.class);

    /**
     * The range on the collection starts at 1, unlike the message page lists, so an empty list
     * falls outside it. Each request holds at least one place and at most 256.
     */
    @ASN1Element(name = "poiSendList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<PoiSend> poiSendList = null;

    public Collection<PoiSend> getPoiSendList() {
        return poiSendList;
    }

    public void setPoiSendList(Collection<PoiSend> value) {
        this.poiSendList = value;
    }

    /**
     * The only element has no default, so this leaves the list as it is.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
