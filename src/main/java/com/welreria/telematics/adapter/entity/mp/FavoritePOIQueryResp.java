/*
 * Carries one page of favourite points of interest together with the overall count. It is an ASN.1
 * SEQUENCE of a required totalNum followed by an optional list of PoiFavorite entries. totalNum
 * and the size of the page are independent values, and nothing here checks one against the other.
 * Getters and setters only store and return references, and the prepared data is shared across
 * instances.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * One page of favourites and how many there are in all.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "FavoritePOIQueryResp", isSet = false)
public class FavoritePOIQueryResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            FavoritePOIQueryResp.class);

    @ASN1Element(name = "totalNum", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long totalNum = null;

    @ASN1Element(name = "poiFavoriteList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<PoiFavorite> poiFavoriteList = null;

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long value) {
        this.totalNum = value;
    }

    public Collection<PoiFavorite> getPoiFavoriteList() {
        return poiFavoriteList;
    }

    public boolean isPoiFavoriteListPresent() {
        // Presence depends on null alone, so an empty collection still counts as present.
        return poiFavoriteList != null;
    }

    public void setPoiFavoriteList(Collection<PoiFavorite> value) {
        this.poiFavoriteList = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
