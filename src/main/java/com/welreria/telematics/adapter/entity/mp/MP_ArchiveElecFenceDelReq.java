/*
 * Carries the region-setting ids of a delete request as an annotated ASN.1 sequence with one
 * required field. The coder reads the field layout from the class-wide prepared data that
 * getPreparedData returns, and callers fill the list through the setter.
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
 * Deletes fences sent to the car by id (5BC).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ArchiveElecFenceDelReq", isSet = false)
public class MP_ArchiveElecFenceDelReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ArchiveElecFenceDelReq.class);

    /**
     * Required, yet the size range starts at 0, so an empty collection is allowed here. The
     * optional lists in the other messages start at 1. At most 256 ids.
     */
    @ASN1Element(name = "regionSettingIds", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<RegionSettingId> regionSettingIds = null;

    public Collection<RegionSettingId> getRegionSettingIds() {
        return regionSettingIds;
    }

    /**
     * Stores the caller's collection itself rather than a copy, so later changes to that
     * collection show up in this message.
     */
    public void setRegionSettingIds(Collection<RegionSettingId> value) {
        this.regionSettingIds = value;
    }

    /**
     * Sets nothing, so regionSettingIds stays null until setRegionSettingIds is called.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
