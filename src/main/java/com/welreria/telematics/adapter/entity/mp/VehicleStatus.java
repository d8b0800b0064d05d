/*
 * Pairs a required GPSPosition with a required octet string for the annotation-driven coder,
 * position first and data second. One prepared-data object serves all instances, and
 * initWithDefaults sets nothing.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * The car's position and its status items; vehicleData holds them as UTF-8 JSON.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "VehicleStatus", isSet = false)
public class VehicleStatus implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            VehicleStatus.class);

    /**
     * A nested sequence described by its own annotations; while it is null, a required member is
     * unset.
     */
    @ASN1Element(name = "gpsPosition", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private GPSPosition gpsPosition = null;

    /**
     * Bounds 1 to 65535, so an empty array falls below them; the length counts bytes, and a
     * character stored as several bytes uses that many.
     */
    @ASN1Element(name = "vehicleData", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 65535)
    private byte[] vehicleData = null;

    public GPSPosition getGpsPosition() {
        return gpsPosition;
    }

    public void setGpsPosition(GPSPosition value) {
        this.gpsPosition = value;
    }

    public byte[] getVehicleData() {
        return vehicleData;
    }

    /**
     * Stores the given array, not a copy, so a caller that reuses its buffer changes what this
     * object holds.
     */
    public void setVehicleData(byte[] value) {
        this.vehicleData = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
