/*
 * Two required ranged integers with no presence bits, so a position is always 57 bits: the
 * latitude offset in 28 bits, then the longitude offset in 29. Inside a larger message these bits
 * follow whatever precedes them, with no byte alignment.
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
 * A point in millionths of a degree: latitude -90000000 to 90000000, longitude -180000000 to
 * 180000000. Both are required. Serializable, because fences and sent places travel in Bundles.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "BasicPosition", isSet = false)
public class BasicPosition implements IASN1PreparedElement, Serializable {
    /**
     * Fixed so Java serialization keeps accepting stored positions after compatible edits. The
     * static preparedData is not part of the serialized form.
     */
    private static final long serialVersionUID = 1L;

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            BasicPosition.class);

    /**
     * Sent as latitude + 90000000 in 28 bits: 0 becomes 90000000 and -90000000 becomes 0. A value
     * outside the range stops encoding with an AdapterException.
     */
    @ASN1Element(name = "latitude", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = -90000000, max = 90000000)
    private Integer latitude = null;

    /**
     * The range spans 360000000, which needs 29 bits. For example, longitude 0 goes as 180000000.
     */
    @ASN1Element(name = "longitude", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = -180000000, max = 180000000)
    private Integer longitude = null;

    public Integer getLatitude() {
        return latitude;
    }

    public void setLatitude(Integer value) {
        this.latitude = value;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public void setLongitude(Integer value) {
        this.longitude = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
