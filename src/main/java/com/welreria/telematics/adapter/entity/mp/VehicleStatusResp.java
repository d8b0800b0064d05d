/*
 * Wraps a single required VehicleStatus, so the message is that nested sequence with its position
 * and data. One prepared-data object, built when the class loads, serves every instance, and
 * initWithDefaults leaves vehicleStatus null.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * The status the car reported for a command.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "VehicleStatusResp", isSet = false)
public class VehicleStatusResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            VehicleStatusResp.class);

    @ASN1Element(name = "vehicleStatus", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private VehicleStatus vehicleStatus = null;

    public VehicleStatus getVehicleStatus() {
        return vehicleStatus;
    }

    /**
     * Stores the reference given, so later changes to that VehicleStatus object show through this
     * one.
     */
    public void setVehicleStatus(VehicleStatus value) {
        this.vehicleStatus = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
