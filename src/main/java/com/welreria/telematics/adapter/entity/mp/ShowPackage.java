package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Three required fields, encoded in this order: the packageName octets, then the version and
 * resourceId strings.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ShowPackage", isSet = false)
public class ShowPackage implements IASN1PreparedElement {

    /**
     * Raw octets rather than text, so the bytes are encoded exactly as given. The declared range
     * is 1 to 256.
     */
    @ASN1Element(name = "packageName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private byte[] packageName = null;

    @ASN1Element(name = "version", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 10)
    private String version = null;

    @ASN1Element(name = "resourceId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private String resourceId = null;

    /*
     * This method returns the value of the component 'PackageName'
     */
    public byte[] getPackageName() {
        return packageName;
    }

    /*
     * This method sets the value to the component 'PackageName'
     */
    public void setPackageName(byte[] value) {
        // Keeps a reference to the caller's array without copying it, so later edits to that array
        // change this object.
        this.packageName = value;
    }

    /*
     * This method returns the value of the component 'Version'
     */
    public String getVersion() {
        return version;
    }

    /*
     * This method sets the value to the component 'Version'
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /*
     * This method returns the value of the component 'ResourceId'
     */
    public String getResourceId() {
        return resourceId;
    }

    /*
     * This method sets the value to the component 'ResourceId'
     */
    public void setResourceId(String value) {
        this.resourceId = value;
    }

    /**
     * Nothing to fill in, because no field declares a default value.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Built once when the class is initialised and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ShowPackage.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
