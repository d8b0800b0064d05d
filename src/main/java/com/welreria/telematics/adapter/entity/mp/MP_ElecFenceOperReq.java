/*
 * Describes one fence operation as four ordered ASN.1 fields: a required operation code, a
 * required isChaged flag, an optional region-setting id and an optional fence. The class does not
 * check which optional fields an operation needs. The caller sets them, and the coder reads the
 * layout from the shared prepared data.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Operates on a fence (5B6): 1 add, 2 modify, 3 delete, 4 find, 5 send.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ElecFenceOperReq", isSet = false)
public class MP_ElecFenceOperReq implements IASN1PreparedElement {
    /**
     * One prepared-data object for the class, created at class load and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ElecFenceOperReq.class);

    /**
     * Required, first in encoding order. The range 0 to 255 fits one unsigned byte. Null means
     * unset.
     */
    @ASN1Element(name = "operation", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer operation = null;

    /**
     * Required boolean. It is boxed, so it stays null until setIsChaged is called. It has no
     * presence check.
     */
    @ASN1Element(name = "isChaged", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Boolean(name = "")
    @ASN1Order(1)
    private Boolean isChaged = null;

    /**
     * Optional id up to 2^48 − 1, which exceeds int, hence Long.
     */
    @ASN1Element(name = "regionSettingId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long regionSettingId = null;

    /**
     * Optional nested fence, encoded last. Its own fields follow ElecFence's annotations.
     */
    @ASN1Element(name = "elecFence", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    private ElecFence elecFence = null;

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer value) {
        this.operation = value;
    }

    public Boolean getIsChaged() {
        return isChaged;
    }

    public void setIsChaged(Boolean value) {
        this.isChaged = value;
    }

    public Long getRegionSettingId() {
        return regionSettingId;
    }

    /**
     * Null means absent. An id of 0 still counts as present.
     */
    public boolean isRegionSettingIdPresent() {
        return regionSettingId != null;
    }

    public void setRegionSettingId(Long value) {
        this.regionSettingId = value;
    }

    /**
     * Returns the stored ElecFence itself, so changes to it alter this request.
     */
    public ElecFence getElecFence() {
        return elecFence;
    }

    public boolean isElecFencePresent() {
        return elecFence != null;
    }

    public void setElecFence(ElecFence value) {
        this.elecFence = value;
    }

    /**
     * Sets nothing, so operation and isChaged stay null despite being required.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
