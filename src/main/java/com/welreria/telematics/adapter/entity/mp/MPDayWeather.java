/*
 * Holds one day's weather record as an ASN.1 SEQUENCE that the coder from CoderFactory encodes and
 * decodes by reading the annotations on the fields. Each field's @ASN1Order value fixes its place
 * in the sequence, running 0 to 24, so the order of the field declarations and accessor methods
 * has no effect on the wire layout. Five elements are mandatory (date, highTemp, lowTemp,
 * dayTypeCode, time); the other twenty are optional and are marked absent by leaving them null.
 * The accessors only store and return values, and the coder works through the prepared data that
 * getPreparedData hands back.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Sequence(name = "MPDayWeather", isSet = false)
@ASN1PreparedElement
public class MPDayWeather implements IASN1PreparedElement {
    /**
     * Built once, when the class loads, from this class's annotations and shared by every
     * instance; getPreparedData returns this same object, so no instance needs to re-read the
     * annotations.
     */
    private static IASN1PreparedElementData preparedData =
            CoderFactory.getInstance().newPreparedElementData(MPDayWeather.class);

    /**
     * First element of the sequence and mandatory; it has no default, so it stays null until
     * setDate is called.
     */
    @ASN1Element(name = "date", isOptional = false, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 0)
    private Timestamp date = null;

    /**
     * The declared range of -128 to 127 is one signed byte; a high of 35 or -5 lies inside it,
     * while 200 falls outside it.
     */
    @ASN1Element(name = "highTemp", isOptional = false, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 1)
    @ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = -128, max = 127)
    private Integer highTemp = null;

    /**
     * Has the same declared range as highTemp; nothing in this class checks that lowTemp is at
     * most highTemp.
     */
    @ASN1Element(name = "lowTemp", isOptional = false, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 2)
    @ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = -128, max = 127)
    private Integer lowTemp = null;

    /**
     * The only mandatory string element; its annotation declares bounds of 1 to 19 for it.
     */
    @ASN1Element(name = "dayTypeCode", isOptional = false, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 3)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    private String dayTypeCode = null;

    /**
     * A raw octet string rather than a character string, so the caller picks the text encoding of
     * the bytes; its declared bounds are 1 to 50.
     */
    @ASN1Element(name = "dayTypeDesc", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 4)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] dayTypeDesc = null;

    /**
     * From here to order 23 every element is optional, and a null field is what marks it absent.
     */
    @ASN1Element(name = "nightTypeCode", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 5)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 19)
    private String nightTypeCode = null;

    @ASN1Element(name = "nightTypeDesc", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 6)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private byte[] nightTypeDesc = null;

    /**
     * Orders 7 to 15 are nested MPCommonIndex elements, each optional and each encoded through
     * that type's own annotations.
     */
    @ASN1Element(name = "trafficIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 7)
    private MPCommonIndex trafficIndex = null;

    @ASN1Element(name = "carWashIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 8)
    private MPCommonIndex carWashIndex = null;

    @ASN1Element(name = "uvIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 9)
    private MPCommonIndex uvIndex = null;

    @ASN1Element(name = "airPolutionIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 10)
    private MPCommonIndex airPolutionIndex = null;

    @ASN1Element(name = "gettingColdIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 11)
    private MPCommonIndex gettingColdIndex = null;

    @ASN1Element(name = "wearingIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 12)
    private MPCommonIndex wearingIndex = null;

    @ASN1Element(name = "comfortIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 13)
    private MPCommonIndex comfortIndex = null;

    @ASN1Element(name = "hangUpIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 14)
    private MPCommonIndex hangUpIndex = null;

    @ASN1Element(name = "airConditionerIndex", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 15)
    private MPCommonIndex airConditionerIndex = null;

    /**
     * Orders 16 to 23 pair a code string (bounds 1 to 10) with an octet-string description (bounds
     * 1 to 128), day values before night values for direction and then for strength.
     */
    @ASN1Element(name = "windDirectionCode", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 16)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 10)
    private String windDirectionCode = null;

    @ASN1Element(name = "windDirection", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 17)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private byte[] windDirection = null;

    @ASN1Element(name = "nightWindDirectCode", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 18)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 10)
    private String nightWindDirectCode = null;

    @ASN1Element(name = "nightWindDirect", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 19)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private byte[] nightWindDirect = null;

    @ASN1Element(name = "windStrengthCode", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 20)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 10)
    private String windStrengthCode = null;

    @ASN1Element(name = "windStrength", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 21)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private byte[] windStrength = null;

    @ASN1Element(name = "nightWindStrengthCode", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 22)
    @ASN1String(isUCS = false, name = "", stringType = 22)
    @ASN1ValueRangeConstraint(min = 1, max = 10)
    private String nightWindStrengthCode = null;

    @ASN1Element(name = "nightWindStren", isOptional = true, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 23)
    @ASN1OctetString(name = "")
    @ASN1ValueRangeConstraint(min = 1, max = 128)
    private byte[] nightWindStren = null;


    /**
     * Mandatory, and placed last at order 24, so it follows all the optional elements in the
     * encoded sequence.
     */
    @ASN1Element(name = "time", isOptional = false, hasTag = false,hasDefaultValue = false)
    @ASN1Order(value = 24)
    private Timestamp time = null;
    /**
     * The getters and setters do no validation, so a value outside its declared bounds is stored
     * as given and any check happens only inside the coder.
     */
    public Timestamp getDate() {
        return date;
    }

    public void setDate(Timestamp value) {
        this.date = value;
    }

    public Integer getHighTemp() {
        return highTemp;
    }

    public void setHighTemp(Integer value) {
        this.highTemp = value;
    }

    public Integer getLowTemp() {
        return lowTemp;
    }

    public void setLowTemp(Integer value) {
        this.lowTemp = value;
    }

    public String getDayTypeCode() {
        return dayTypeCode;
    }

    public void setDayTypeCode(String value) {
        this.dayTypeCode = value;
    }

    public byte[] getDayTypeDesc() {
        return dayTypeDesc;
    }

    /**
     * Only tests for null, so an empty array still counts as present.
     */
    public boolean isDayTypeDescPresent() {
        return dayTypeDesc != null;
    }

    /**
     * Stores the caller's array reference rather than a copy, so changes the caller later makes to
     * that array show up in this object.
     */
    public void setDayTypeDesc(byte[] value) {
        this.dayTypeDesc = value;
    }

    public String getNightTypeCode() {
        return nightTypeCode;
    }

    public boolean isNightTypeCodePresent() {
        return nightTypeCode != null;
    }

    public void setNightTypeCode(String value) {
        this.nightTypeCode = value;
    }

    public byte[] getNightTypeDesc() {
        return nightTypeDesc;
    }

    public boolean isNightTypeDescPresent() {
        return nightTypeDesc != null;
    }

    public void setNightTypeDesc(byte[] value) {
        this.nightTypeDesc = value;
    }

    public MPCommonIndex getTrafficIndex() {
        return trafficIndex;
    }

    /**
     * The presence methods for the nested indexes compare against null in the same way as the ones
     * for the byte fields.
     */
    public boolean isTrafficIndexPresent() {
        return trafficIndex != null;
    }

    public void setTrafficIndex(MPCommonIndex value) {
        this.trafficIndex = value;
    }

    public MPCommonIndex getCarWashIndex() {
        return carWashIndex;
    }

    public boolean isCarWashIndexPresent() {
        return carWashIndex != null;
    }

    public void setCarWashIndex(MPCommonIndex value) {
        this.carWashIndex = value;
    }

    public MPCommonIndex getUvIndex() {
        return uvIndex;
    }

    public boolean isUvIndexPresent() {
        return uvIndex != null;
    }

    public void setUvIndex(MPCommonIndex value) {
        this.uvIndex = value;
    }

    public MPCommonIndex getAirPolutionIndex() {
        return airPolutionIndex;
    }

    public boolean isAirPolutionIndexPresent() {
        return airPolutionIndex != null;
    }

    public void setAirPolutionIndex(MPCommonIndex value) {
        this.airPolutionIndex = value;
    }

    public MPCommonIndex getGettingColdIndex() {
        return gettingColdIndex;
    }

    public boolean isGettingColdIndexPresent() {
        return gettingColdIndex != null;
    }

    public void setGettingColdIndex(MPCommonIndex value) {
        this.gettingColdIndex = value;
    }

    public MPCommonIndex getWearingIndex() {
        return wearingIndex;
    }

    public boolean isWearingIndexPresent() {
        return wearingIndex != null;
    }

    public void setWearingIndex(MPCommonIndex value) {
        this.wearingIndex = value;
    }

    public MPCommonIndex getComfortIndex() {
        return comfortIndex;
    }

    public boolean isComfortIndexPresent() {
        return comfortIndex != null;
    }

    public void setComfortIndex(MPCommonIndex value) {
        this.comfortIndex = value;
    }

    public MPCommonIndex getHangUpIndex() {
        return hangUpIndex;
    }

    public boolean isHangUpIndexPresent() {
        return hangUpIndex != null;
    }

    public void setHangUpIndex(MPCommonIndex value) {
        this.hangUpIndex = value;
    }


    public String getWindDirectionCode() {
        return windDirectionCode;
    }

    public boolean isWindDirectionCodePresent() {
        return windDirectionCode != null;
    }

    public void setWindDirectionCode(String value) {
        this.windDirectionCode = value;
    }

    public byte[] getWindDirection() {
        return windDirection;
    }

    public boolean isWindDirectionPresent() {
        return windDirection != null;
    }

    public void setWindDirection(byte[] value) {
        this.windDirection = value;
    }

    public String getNightWindDirectCode() {
        return nightWindDirectCode;
    }

    public boolean isNightWindDirectCodePresent() {
        return nightWindDirectCode != null;
    }

    public void setNightWindDirectCode(String value) {
        this.nightWindDirectCode = value;
    }

    public byte[] getNightWindDirect() {
        return nightWindDirect;
    }

    public boolean isNightWindDirectPresent() {
        return nightWindDirect != null;
    }

    public void setNightWindDirect(byte[] value) {
        this.nightWindDirect = value;
    }

    public byte[] getWindStrength() {
        return windStrength;
    }

    public boolean isWindStrengthPresent() {
        return windStrength != null;
    }

    public void setWindStrength(byte[] value) {
        this.windStrength = value;
    }


    public byte[] getNightWindStren() {
        return nightWindStren;
    }

    public boolean isNightWindStrenPresent() {
        return nightWindStren != null;
    }

    public void setNightWindStren(byte[] value) {
        this.nightWindStren = value;
    }

    /**
     * This optional index has no is...Present method; callers test the getter's result for null
     * instead.
     */
    public MPCommonIndex getAirConditionerIndex() {
        return airConditionerIndex;
    }

    public void setAirConditionerIndex(MPCommonIndex airConditionerIndex) {
        this.airConditionerIndex = airConditionerIndex;
    }

    /**
     * No field declares a default value, so this leaves every field null, including the five
     * mandatory ones, until their setters are called.
     */
    @Override
    public void initWithDefaults() {
    }

    /**
     * Returns the shared static metadata rather than building a new object on each call.
     */
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

    /**
     * Although it is declared here, this element still sits at order 20 in the sequence, between
     * windDirection data and windStrength.
     */
    public String getWindStrengthCode() {
        return windStrengthCode;
    }

    public void setWindStrengthCode(String windStrengthCode) {
        this.windStrengthCode = windStrengthCode;
    }

    public String getNightWindStrengthCode() {
        return nightWindStrengthCode;
    }

    public void setNightWindStrengthCode(String nightWindStrengthCode) {
        this.nightWindStrengthCode = nightWindStrengthCode;
    }

    /**
     * Returns the mandatory order-24 element, which stays null on a new instance until setTime is
     * called.
     */
    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }
}
