/*
 * Describes one fence request for the annotation-driven coder: a required switch followed by seven
 * optional members, in ASN1Order 0 to 7. An optional member counts as present exactly when its
 * field is non-null, which each isXPresent method reports. The corner positions, the centre and
 * the radius all sit side by side, and nothing here ties them to the chosen regionType.
 * initWithDefaults sets nothing, so every member starts null.
 */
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
 * RegionSettingReq with the map ratio (5B3).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "RegionSettingWithRatioReq", isSet = false)
public class RegionSettingWithRatioReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            RegionSettingWithRatioReq.class);

    /**
     * Not optional, so it has no presence check; a new object holds null here until
     * setRegionSettingSwitch runs.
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
     * Long because the upper bound 281474976710655 exceeds Integer.MAX_VALUE; 0 is the lowest
     * allowed value.
     */
    @ASN1Element(name = "radius", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(5)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long radius = null;

    /**
     * Declared as string type 22 without UCS and limited to at most 6 characters, so a 7-character
     * id lies outside the size constraint.
     */
    @ASN1Element(name = "regionId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(6)
    @ASN1SizeConstraint(max = 6)
    private String regionId = null;

    /**
     * An Integer suffices because 65535 fits easily in an int; 70000 or a negative ratio lies
     * outside the declared range.
     */
    @ASN1Element(name = "ratio", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(7)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer ratio = null;

    public RegionSettingSwitch getRegionSettingSwitch() {
        return regionSettingSwitch;
    }

    public void setRegionSettingSwitch(RegionSettingSwitch value) {
        this.regionSettingSwitch = value;
    }

    public RegionType getRegionType() {
        return regionType;
    }

    /**
     * A null test; setting the field back to null makes the member absent again.
     */
    public boolean isRegionTypePresent() {
        return regionType != null;
    }

    public void setRegionType(RegionType value) {
        this.regionType = value;
    }

    public BasicPosition getNwPosition() {
        return nwPosition;
    }

    public boolean isNwPositionPresent() {
        return nwPosition != null;
    }

    public void setNwPosition(BasicPosition value) {
        this.nwPosition = value;
    }

    public BasicPosition getSePosition() {
        return sePosition;
    }

    public boolean isSePositionPresent() {
        return sePosition != null;
    }

    public void setSePosition(BasicPosition value) {
        this.sePosition = value;
    }

    public BasicPosition getCenterPosition() {
        return centerPosition;
    }

    public boolean isCenterPositionPresent() {
        return centerPosition != null;
    }

    public void setCenterPosition(BasicPosition value) {
        this.centerPosition = value;
    }

    public Long getRadius() {
        return radius;
    }

    public boolean isRadiusPresent() {
        return radius != null;
    }

    public void setRadius(Long value) {
        this.radius = value;
    }

    public String getRegionId() {
        return regionId;
    }

    public boolean isRegionIdPresent() {
        return regionId != null;
    }

    public void setRegionId(String value) {
        this.regionId = value;
    }

    public Integer getRatio() {
        return ratio;
    }

    public boolean isRatioPresent() {
        return ratio != null;
    }

    public void setRatio(Integer value) {
        this.ratio = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
