/*
 * Groups a WayPoint, a Timestamp and a GPSStatus into one ASN.1 SEQUENCE, in that order, and all
 * three are required. The class only stores references to the nested elements, and each nested
 * type keeps its own constraints and prepared data. Either a decoder fills all three, or a sender
 * sets all three before encoding.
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
 * The car's last GPS fix, when it was taken and whether there was a signal.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "GPSPosition", isSet = false)
public class GPSPosition implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            GPSPosition.class);

    @ASN1Element(name = "wayPoint", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private WayPoint wayPoint = null;

    @ASN1Element(name = "timestamp", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private Timestamp timestamp = null;

    @ASN1Element(name = "gpsStatus", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private GPSStatus gpsStatus = null;

    public WayPoint getWayPoint() {
        return wayPoint;
    }

    public void setWayPoint(WayPoint value) {
        this.wayPoint = value;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp value) {
        this.timestamp = value;
    }

    public GPSStatus getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(GPSStatus value) {
        this.gpsStatus = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
