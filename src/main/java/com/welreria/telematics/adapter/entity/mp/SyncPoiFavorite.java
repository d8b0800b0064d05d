package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Encoded under the type name PoiFavorite taken from the annotation, not under the Java class
 * name. Every field is optional.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavorite", isSet = false)
public class SyncPoiFavorite implements IASN1PreparedElement {

    /**
     * Held as a Long because the bound 281474976710655 equals 2^48 - 1, which is beyond the int
     * range.
     */
    @ASN1Integer(name = "")
    @ASN1Element(name = "poiFavoriteID", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long poiFavoriteID = null;

    /**
     * Boxed Boolean so that null can mean absent. A false value is still a present element.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "isStick", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private Boolean isStick = null;

    /**
     * Optional like the other fields, but it has no presence method. Test getPoi() for null
     * instead.
     */
    @ASN1Element(name = "poi", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private POI poi = null;

    /**
     * Only 0 to 3 are allowed, so a value such as 4 falls outside the declared range.
     */
    @ASN1Integer(name = "")
    @ASN1Element(name = "poiType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1ValueRangeConstraint(min = 0, max = 3)
    private Integer poiType = null;

    /**
     * Limited to 0 to 255, the range of one unsigned byte.
     */
    @ASN1Integer(name = "")
    @ASN1Element(name = "classification", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer classification = null;

    /**
     * The length is declared as 1 to 100 by the range constraint.
     */
    @ASN1Element(name = "detailID", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private String detailID = null;

    /*
     * This method returns the value of the component 'PoiFavoriteID'
     */
    public Long getPoiFavoriteID() {
        return poiFavoriteID;
    }

    /*
     * This method checks if the optional component 'PoiFavoriteID' is present
     */
    public boolean isPoiFavoriteIDPresent() {
        // Presence depends only on null, and the other presence checks in this class follow the
        // same rule.
        return poiFavoriteID != null;
    }

    /*
     * This method sets the value to the component 'PoiFavoriteID'
     */
    public void setPoiFavoriteID(Long value) {
        this.poiFavoriteID = value;
    }

    /*
     * This method returns the value of the component 'IsStick'
     */
    public Boolean getIsStick() {
        return isStick;
    }

    /*
     * This method checks if the optional component 'IsStick' is present
     */
    public boolean isIsStickPresent() {
        return isStick != null;
    }

    /*
     * This method sets the value to the component 'IsStick'
     */
    public void setIsStick(Boolean value) {
        this.isStick = value;
    }

    /*
     * This method returns the value of the component 'POI'
     */
    public POI getPoi() {
        return poi;
    }

    /*
     * This method sets the value to the component 'POI'
     */
    public void setPoi(POI value) {
        this.poi = value;
    }

    /*
     * This method returns the value of the component 'PoiType'
     */
    public Integer getPoiType() {
        return poiType;
    }

    /*
     * This method checks if the optional component 'PoiType' is present
     */
    public boolean isPoiTypePresent() {
        return poiType != null;
    }

    /*
     * This method sets the value to the component 'PoiType'
     */
    public void setPoiType(Integer value) {
        this.poiType = value;
    }

    /*
     * This method returns the value of the component 'Classification'
     */
    public Integer getClassification() {
        return classification;
    }

    /*
     * This method checks if the optional component 'Classification' is present
     */
    public boolean isClassificationPresent() {
        return classification != null;
    }

    /*
     * This method sets the value to the component 'Classification'
     */
    public void setClassification(Integer value) {
        this.classification = value;
    }

    /*
     * This method returns the value of the component 'DetailID'
     */
    public String getDetailID() {
        return detailID;
    }

    /*
     * This method checks if the optional component 'DetailID' is present
     */
    public boolean isDetailIDPresent() {
        return detailID != null;
    }

    /*
     * This method sets the value to the component 'DetailID'
     */
    public void setDetailID(String value) {
        this.detailID = value;
    }

    /**
     * Nothing to fill in, because no field declares a default value, so an absent field stays
     * null.
     */
    @Override
    public void initWithDefaults() { /* Do nothing. */ }

    /**
     * Built once when the class is initialised and shared by every favourite entry.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            SyncPoiFavorite.class);

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
