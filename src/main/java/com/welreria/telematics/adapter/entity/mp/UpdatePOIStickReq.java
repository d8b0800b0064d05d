/*
 * Carries two required members, a Long poiFavoriteID and a Boolean isStick, then an optional
 * Integer poiType, in ASN1Order 0 to 2 for the annotation-driven coder. Only poiType has a
 * presence check, which is a null test. The required pair starts null because initWithDefaults
 * sets nothing. All instances share one prepared-data object.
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
 * Pins a favourite to the top of the list or unpins it, and sets its type (555).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "UpdatePOIStickReq", isSet = false)
public class UpdatePOIStickReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            UpdatePOIStickReq.class);

    @ASN1Element(name = "poiFavoriteID", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long poiFavoriteID = null;

    /**
     * A boxed Boolean, so a new object holds null rather than false; since the member is not
     * optional, it needs an explicit true or false.
     */
    @ASN1Element(name = "isStick", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Boolean(name = "")
    @ASN1Order(1)
    private Boolean isStick = null;

    /**
     * Allowed values run from 0 to 3; null means absent, which isPoiTypePresent reports.
     */
    @ASN1Element(name = "poiType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 3)
    private Integer poiType = null;

    public Long getPoiFavoriteID() {
        return poiFavoriteID;
    }

    public void setPoiFavoriteID(Long value) {
        this.poiFavoriteID = value;
    }

    /**
     * Returns the boxed value, so unboxing it into a boolean throws NullPointerException while the
     * field is still null.
     */
    public Boolean getIsStick() {
        return isStick;
    }

    public void setIsStick(Boolean value) {
        this.isStick = value;
    }

    public Integer getPoiType() {
        return poiType;
    }

    public boolean isPoiTypePresent() {
        return poiType != null;
    }

    public void setPoiType(Integer value) {
        this.poiType = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
