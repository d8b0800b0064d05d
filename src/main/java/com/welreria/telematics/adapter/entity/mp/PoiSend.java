/*
 * Describes a place as a three-element SEQUENCE, encoded in the order id, POI, source, where only
 * the POI is required. Each optional field is null when absent, and its isXPresent method just
 * tests for null, so setting a field to null is how it is left out of the encoding.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.io.Serializable;

/**
 * A place sent to the car; source 1 is this app, 2 another platform. Serializable, because it is
 * handed between screens in a Bundle.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiSend", isSet = false)
public class PoiSend implements IASN1PreparedElement, Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static fields are not serialized, so a deserialized instance uses the prepared data of the
     * class loaded on its own side.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            PoiSend.class);

    /**
     * Optional element at order 0. Its range goes past the int limit, so it is a Long.
     */
    @ASN1Element(name = "poiSendID", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long poiSendID = null;

    /**
     * The only required element, at order 1.
     */
    @ASN1Element(name = "poi", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private POI poi = null;

    /**
     * Optional element at order 2, limited to 0 to 255.
     */
    @ASN1Element(name = "poiSendSource", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer poiSendSource = null;

    public Long getPoiSendID() {
        return poiSendID;
    }

    /**
     * True exactly when the id is non-null, which is also the test for whether the optional
     * element is encoded.
     */
    public boolean isPoiSendIDPresent() {
        return poiSendID != null;
    }

    public void setPoiSendID(Long value) {
        this.poiSendID = value;
    }

    public POI getPoi() {
        return poi;
    }

    public void setPoi(POI value) {
        this.poi = value;
    }

    public Integer getPoiSendSource() {
        return poiSendSource;
    }

    /**
     * True exactly when the source is non-null.
     */
    public boolean isPoiSendSourcePresent() {
        return poiSendSource != null;
    }

    public void setPoiSendSource(Integer value) {
        this.poiSendSource = value;
    }

    /**
     * No element has a default value, so absent optional fields stay null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
