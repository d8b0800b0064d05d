/*
 * The request body lists the ids of sent places to delete. It is an ASN.1 SEQUENCE with a single
 * mandatory SEQUENCE OF PoiSendId. The caller fills the list through setPoiSendIdList and then
 * passes the object to the coder, which takes the layout from the shared prepared data.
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
 * Deletes sent places by id (557).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "DeletePoiSendReq", isSet = false)
public class DeletePoiSendReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            DeletePoiSendReq.class);

    /**
     * Allows 1 to 256 ids, so at least one is required. The field starts as null and has no
     * default. The collection is stored by reference, so editing it after the setter call changes
     * the request.
     */
    @ASN1Element(name = "poiSendIdList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<PoiSendId> poiSendIdList = null;

    public Collection<PoiSendId> getPoiSendIdList() {
        return poiSendIdList;
    }

    public void setPoiSendIdList(Collection<PoiSendId> value) {
        this.poiSendIdList = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
