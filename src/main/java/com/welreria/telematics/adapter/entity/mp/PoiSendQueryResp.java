/*
 * Replies to the page query with two optional elements, the total count and the list of places.
 * Either one can be absent independently, and each has an isXPresent check that tests for null.
 * Encoding follows the order total, then list.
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
 * One page of sent places and how many there are in all.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiSendQueryResp", isSet = false)
public class PoiSendQueryResp implements IASN1PreparedElement {
    /**
     * Shared prepared data, created once from the annotations below.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiSendQueryResp.class);

    /**
     * Optional element at order 0, held as a Long because its upper bound goes past the int range.
     */
    @ASN1Element(name = "totalNum", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long totalNum = null;

    /**
     * Optional, but when present it must hold 1 to 256 entries. With zero places, leave the list
     * null so the element is left out, rather than setting an empty list, which falls below the
     * range. With three places, set a list of three.
     */
    @ASN1Element(name = "poiSendList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<PoiSend> poiSendList = null;

    public Long getTotalNum() {
        return totalNum;
    }

    /**
     * Reports whether the total will be encoded, that is, whether it is non-null.
     */
    public boolean isTotalNumPresent() {
        return totalNum != null;
    }

    public void setTotalNum(Long value) {
        this.totalNum = value;
    }

    public Collection<PoiSend> getPoiSendList() {
        return poiSendList;
    }

    /**
     * True only for a non-null list. An empty list still counts as present here, even though it
     * falls outside the range.
     */
    public boolean isPoiSendListPresent() {
        return poiSendList != null;
    }

    public void setPoiSendList(Collection<PoiSend> value) {
        this.poiSendList = value;
    }

    /**
     * No defaults are declared, so both optional fields stay null until set.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
