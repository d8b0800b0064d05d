/*
 * Carries a required sequence-of list of SyncPoiFavorite entries for the annotation-driven ASN.1
 * coder. It mirrors SyncFavoritePOIReq field for field under the SyncFavoritePOIResp sequence
 * name. Callers fill or read the list only through the getter and setter.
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

@ASN1PreparedElement
@ASN1Sequence(name = "SyncFavoritePOIResp", isSet = false)
public class SyncFavoritePOIResp implements IASN1PreparedElement {

    /**
     * The value range allows up to 256 entries and starts at 0, so an empty list is allowed.
     */
    @ASN1Element(name = "poiFavoriteList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<SyncPoiFavorite> poiFavoriteList = null;

    /*
     * This method returns the value of the component 'PoiFavoriteList'
     */
    public Collection<SyncPoiFavorite> getPoiFavoriteList() {
        // Returns the stored collection itself, not a copy, so edits made through it change this
        // object.
        return poiFavoriteList;
    }

    /*
     * This method sets the value to the component 'PoiFavoriteList'
     */
    public void setPoiFavoriteList(Collection<SyncPoiFavorite> value) {
        this.poiFavoriteList = value;
    }

    /**
     * A no-op, since the single component has no default value.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Built once at class initialization and returned unchanged by getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            SyncFavoritePOIResp.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
