package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Request with seven fields encoded in ASN1Order sequence 0 to 6. Only regionSettingSwitch is
 * required; every other field is optional and counts as absent while it is null.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "RegionSettingReq", isSet = false)
public class RegionSettingReq implements IASN1PreparedElement {

    /**
     * Required element with no default. initWithDefaults leaves it null, so it must be set before
     * encoding.
     */
    @ASN1Element(name = "regionSettingSwitch", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private RegionSettingSwitch regionSettingSwitch = null;

    @ASN1Element(name = "regionType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private RegionType regionType = null;

    @ASN1Element(name = "nwPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private BasicPosition nwPosition = null;

    @ASN1Element(name = "sePosition", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    private BasicPosition sePosition = null;

    @ASN1Element(name = "centerPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    private BasicPosition centerPosition = null;

    /**
     * Held as a Long because the upper bound 281474976710655 is 2^48 - 1, far above the int
     * maximum of 2147483647.
     */
    @ASN1Element(name = "radius", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(5)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long radius = null;

    /**
     * The size constraint limits this to at most 6 characters.
     */
    @ASN1Element(name = "regionId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(6)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1SizeConstraint(max = 6)
    private String regionId = null;

    /*
     * This method returns the value of the component 'RegionSettingSwitch'
     */
    public RegionSettingSwitch getRegionSettingSwitch() {
        return regionSettingSwitch;
    }

    /*
     * This method sets the value to the component 'RegionSettingSwitch'
     */
    public void setRegionSettingSwitch(RegionSettingSwitch value) {
        this.regionSettingSwitch = value;
    }

    /*
     * This method returns the value of the component 'RegionType'
     */
    public RegionType getRegionType() {
        return regionType;
    }

    /*
     * This method checks if the optional component 'RegionType' is present
     */
    public boolean isRegionTypePresent() {
        // Presence depends only on null, so passing null to setRegionType makes this return false.
        // The other is...Present methods below follow the same rule.
        return regionType != null;
    }

    /*
     * This method sets the value to the component 'RegionType'
     */
    public void setRegionType(RegionType value) {
        this.regionType = value;
    }

    /*
     * This method returns the value of the component 'NwPosition'
     */
    public BasicPosition getNwPosition() {
        return nwPosition;
    }

    /*
     * This method checks if the optional component 'NwPosition' is present
     */
    public boolean isNwPositionPresent() {
        return nwPosition != null;
    }

    /*
     * This method sets the value to the component 'NwPosition'
     */
    public void setNwPosition(BasicPosition value) {
        this.nwPosition = value;
    }

    /*
     * This method returns the value of the component 'SePosition'
     */
    public BasicPosition getSePosition() {
        return sePosition;
    }

    /*
     * This method checks if the optional component 'SePosition' is present
     */
    public boolean isSePositionPresent() {
        return sePosition != null;
    }

    /*
     * This method sets the value to the component 'SePosition'
     */
    public void setSePosition(BasicPosition value) {
        this.sePosition = value;
    }

    /*
     * This method returns the value of the component 'CenterPosition'
     */
    public BasicPosition getCenterPosition() {
        return centerPosition;
    }

    /*
     * This method checks if the optional component 'CenterPosition' is present
     */
    public boolean isCenterPositionPresent() {
        return centerPosition != null;
    }

    /*
     * This method sets the value to the component 'CenterPosition'
     */
    public void setCenterPosition(BasicPosition value) {
        this.centerPosition = value;
    }

    /*
     * This method returns the value of the component 'Radius'
     */
    public Long getRadius() {
        return radius;
    }

    /*
     * This method checks if the optional component 'Radius' is present
     */
    public boolean isRadiusPresent() {
        return radius != null;
    }

    /*
     * This method sets the value to the component 'Radius'
     */
    public void setRadius(Long value) {
        this.radius = value;
    }

    /*
     * This method returns the value of the component 'RegionId'
     */
    public String getRegionId() {
        return regionId;
    }

    /*
     * This method checks if the optional component 'RegionId' is present
     */
    public boolean isRegionIdPresent() {
        return regionId != null;
    }

    /*
     * This method sets the value to the component 'RegionId'
     */
    public void setRegionId(String value) {
        this.regionId = value;
    }

    /**
     * Nothing to fill in, because no field declares a default value. Every field starts as null.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Built once when the class is initialised and shared by all instances. It is derived from the
     * class, not from any one object's field values.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            RegionSettingReq.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
