/*
 * Holds a fence page reply: a required total record count, followed by an optional list holding
 * that page's fences. ASN1Order puts recordsNumber first and fenceList second, and the coder reads
 * this layout from the prepared data shared by all instances. The count and the list are set
 * independently, so nothing here ties the count to the list size.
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
 * One page of the fences sent to the car and how many there are in all.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ArchiveElecFenceListResp", isSet = false)
public class MP_ArchiveElecFenceListResp implements IASN1PreparedElement {
    /**
     * Created once per class through the CoderFactory singleton. Every instance returns it from
     * getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ArchiveElecFenceListResp.class);

    /**
     * The upper bound 281474976710655 is 2^48 − 1, which is beyond int range, so the field is a
     * Long. The range starts at 0.
     */
    @ASN1Element(name = "recordsNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long recordsNumber = null;

    /**
     * Optional. The size range starts at 1, so a page with no fences fits the constraint only as
     * null, not as an empty list.
     */
    @ASN1Element(name = "fenceList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<ElecFence> fenceList = null;

    public Long getRecordsNumber() {
        return recordsNumber;
    }

    public void setRecordsNumber(Long value) {
        this.recordsNumber = value;
    }

    public Collection<ElecFence> getFenceList() {
        return fenceList;
    }

    /**
     * Decides presence by the null check alone, so an empty collection still counts as present.
     */
    public boolean isFenceListPresent() {
        return fenceList != null;
    }

    /**
     * Passing null marks the optional list absent, because isFenceListPresent then returns false.
     */
    public void setFenceList(Collection<ElecFence> value) {
        this.fenceList = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
