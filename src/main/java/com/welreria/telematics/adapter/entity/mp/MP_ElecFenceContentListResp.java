/*
 * Wraps a reply that lists warning-text records as an ASN.1 sequence with one optional list field.
 * Null means the reply carries no entries. A set list is limited to 1 to 256 items. The coder
 * takes the layout from the static prepared data.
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
 * The fences' warning texts (5B9).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ElecFenceContentListResp", isSet = false)
public class MP_ElecFenceContentListResp implements IASN1PreparedElement {
    /**
     * Built once at class load through CoderFactory and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ElecFenceContentListResp.class);

    /**
     * Optional. Because the minimum is 1, a reply without entries leaves this null rather than
     * holding an empty collection.
     */
    @ASN1Element(name = "contentList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<ElecFenceContent> contentList = null;

    /**
     * Returns the stored reference, not a copy.
     */
    public Collection<ElecFenceContent> getContentList() {
        return contentList;
    }

    /**
     * An empty non-null list still reports true here.
     */
    public boolean isContentListPresent() {
        return contentList != null;
    }

    public void setContentList(Collection<ElecFenceContent> value) {
        this.contentList = value;
    }

    /**
     * Sets nothing, so contentList is null until setContentList is called.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
