/*
 * Holds one charging location as an ASN.1 SEQUENCE of four optional elements: longitude, latitude,
 * a byte-array address and the isOfenCharge flag. The field annotations fix each element's
 * position, ASN.1 type and declared range. CoderFactory turns the class into one shared prepared
 * descriptor, and getPreparedData hands that descriptor to the coder. Callers fill the fields
 * through the setters, and no method here checks a value against its declared range.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * ChargePlace is ASN.1 sequence type (SEQUENCE).
*/
@ASN1PreparedElement
@ASN1Sequence(name = "ChargePlace", isSet = false )
public class ChargePlace implements IASN1PreparedElement {
	
    /**
     * The declared range is -180000000 to 180000000, so 180000001 lies outside it, yet
     * setLongitude stores it without complaint.
     */
    @ASN1Element(name = "longitude", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 180000000, min = -180000000 )
    @ASN1Integer(name = "" )
    @ASN1Order(0 )
    private Integer longitude = null;
    /**
     * The declared range is half the longitude span, -90000000 to 90000000.
     */
    @ASN1Element(name = "latitude", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 90000000, min = -90000000 )
    @ASN1Integer(name = "" )
    @ASN1Order(1 )
    private Integer latitude = null;
    /**
     * Raw bytes with a declared range of 1 to 500, so an empty array falls below it; the getter
     * and setter pass the same array reference, so later edits to the caller's array show up here.
     */
    @ASN1Element(name = "address", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 500, min = 1 )
    @ASN1OctetString(name = "" )
    @ASN1Order(2 )
    private byte[] address = null;
    /**
     * Starts as false rather than null, unlike the other optional fields, so a new instance
     * already carries a value for this element.
     */
    @ASN1Element(name = "isOfenCharge", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1Boolean(name = "" )
    @ASN1Order(3 )
    private Boolean isOfenCharge = false;

    /**
     * Built once when the class is initialized and shared by every ChargePlace; getPreparedData
     * returns this same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ChargePlace.class);

    public ChargePlace() {
    }

    public Integer getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public Integer getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public byte[] getAddress() {
        return this.address;
    }

    public void setAddress(byte[] address) {
        this.address = address;
    }

    public Boolean getIsOfenCharge() {
        return this.isOfenCharge;
    }

    public void setIsOfenCharge(Boolean isOfenCharge) {
        this.isOfenCharge = isOfenCharge;
    }

    /**
     * Does nothing, because the field initializers already supply every starting value, including
     * false for isOfenCharge.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
