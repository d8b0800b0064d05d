/*
 * Describes one fence as an ASN.1 SEQUENCE of sixteen fields in ASN1Order 0 to 15; each is absent
 * while it is null, as its is...Present method reports. The circle fields (centerPosition, radius)
 * and the rectangle fields (nwPosition, sePosition) have independent setters, and regionType is a
 * separate field. Nothing here stops both shapes, or neither, from being filled. Text fields are
 * byte arrays kept exactly as set, and the array getters return the stored references rather than
 * copies.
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

import java.io.Serializable;

/**
 * An electronic fence: a circle (centre and radius) or a rectangle (north-west and south-east
 * corners). Name, centre name and address and content are UTF-8 text; warningAccount lists accounts
 * separated by commas. Every field is optional. Serializable, because it is handed between screens
 * in a Bundle.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ElecFence", isSet = false)
public class ElecFence implements IASN1PreparedElement, Serializable {
    /**
     * A fixed id, so that serialized instances still read back after compatible changes to the
     * class. The static preparedData is never written into the serialized form.
     */
    private static final long serialVersionUID = 1L;

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ElecFence.class);

    /**
     * Can reach 2^48 − 1, hence a Long. Null leaves the id out.
     */
    @ASN1Element(name = "fenceId", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long fenceId = null;

    /**
     * The limit is 1 to 100 bytes, not characters. For example, 40 characters of three bytes each
     * in UTF-8 already take 120 bytes, which is over the limit.
     */
    @ASN1Element(name = "name", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] name = null;

    /**
     * Range 0 to 255. Its meaning is not defined in this class.
     */
    @ASN1Element(name = "status", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer status = null;

    /**
     * A nested element whose layout comes from the RegionType class; null leaves it out.
     */
    @ASN1Element(name = "regionType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    private RegionType regionType = null;

    /**
     * A BasicPosition, the same type used for the two rectangle corners below.
     */
    @ASN1Element(name = "centerPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(4)
    private BasicPosition centerPosition = null;

    @ASN1Element(name = "nwPosition", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    private BasicPosition nwPosition = null;

    @ASN1Element(name = "sePosition", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(6)
    private BasicPosition sePosition = null;

    /**
     * Can reach 2^48 − 1. No unit is stated here.
     */
    @ASN1Element(name = "radius", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(7)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long radius = null;

    /**
     * Both centerName and centerAddress allow 1 to 512 bytes, counted in bytes of the encoded text
     * rather than in characters.
     */
    @ASN1Element(name = "centerName", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(8)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private byte[] centerName = null;

    @ASN1Element(name = "centerAddress", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(9)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private byte[] centerAddress = null;

    /**
     * Range 0 to 255, the same as status. The two fields are set independently.
     */
    @ASN1Element(name = "fenceType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(10)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer fenceType = null;

    @ASN1Element(name = "regionSettingSwitch", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(11)
    private RegionSettingSwitch regionSettingSwitch = null;

    /**
     * A single String of 1 to 1024 characters that holds all the accounts. For example, "a,b" is
     * one string of 3 characters. Splitting and joining on the commas is left to the caller.
     */
    @ASN1Element(name = "warningAccount", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(12)
    @ASN1ValueRangeConstraint(min = 1, max = 1024)
    private String warningAccount = null;

    /**
     * 1 to 512 bytes, the same limit as the centre name and address.
     */
    @ASN1Element(name = "content", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(13)
    @ASN1ValueRangeConstraint(min = 1, max = 512)
    private byte[] content = null;

    /**
     * The bound 4294967295 (2^32 − 1) is above Integer.MAX_VALUE, so the field is a Long.
     */
    @ASN1Element(name = "chargeTime", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(14)
    @ASN1ValueRangeConstraint(min = 0, max = 4294967295L)
    private Long chargeTime = null;

    /**
     * Range 0 to 255.
     */
    @ASN1Element(name = "platform", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(15)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer platform = null;

    public Long getFenceId() {
        return fenceId;
    }

    public boolean isFenceIdPresent() {
        return fenceId != null;
    }

    public void setFenceId(Long value) {
        this.fenceId = value;
    }

    /**
     * Returns the stored array, so editing it changes this fence in place.
     */
    public byte[] getName() {
        return name;
    }

    public boolean isNamePresent() {
        return name != null;
    }

    public void setName(byte[] value) {
        this.name = value;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isStatusPresent() {
        return status != null;
    }

    public void setStatus(Integer value) {
        this.status = value;
    }

    public RegionType getRegionType() {
        return regionType;
    }

    public boolean isRegionTypePresent() {
        return regionType != null;
    }

    public void setRegionType(RegionType value) {
        this.regionType = value;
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

    public Long getRadius() {
        return radius;
    }

    public boolean isRadiusPresent() {
        return radius != null;
    }

    public void setRadius(Long value) {
        this.radius = value;
    }

    public byte[] getCenterName() {
        return centerName;
    }

    public boolean isCenterNamePresent() {
        return centerName != null;
    }

    public void setCenterName(byte[] value) {
        this.centerName = value;
    }

    public byte[] getCenterAddress() {
        return centerAddress;
    }

    public boolean isCenterAddressPresent() {
        return centerAddress != null;
    }

    public void setCenterAddress(byte[] value) {
        this.centerAddress = value;
    }

    public Integer getFenceType() {
        return fenceType;
    }

    public boolean isFenceTypePresent() {
        return fenceType != null;
    }

    public void setFenceType(Integer value) {
        this.fenceType = value;
    }

    public RegionSettingSwitch getRegionSettingSwitch() {
        return regionSettingSwitch;
    }

    public boolean isRegionSettingSwitchPresent() {
        return regionSettingSwitch != null;
    }

    public void setRegionSettingSwitch(RegionSettingSwitch value) {
        this.regionSettingSwitch = value;
    }

    public String getWarningAccount() {
        return warningAccount;
    }

    public boolean isWarningAccountPresent() {
        return warningAccount != null;
    }

    public void setWarningAccount(String value) {
        this.warningAccount = value;
    }

    public byte[] getContent() {
        return content;
    }

    public boolean isContentPresent() {
        return content != null;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }

    public Long getChargeTime() {
        return chargeTime;
    }

    public boolean isChargeTimePresent() {
        return chargeTime != null;
    }

    public void setChargeTime(Long value) {
        this.chargeTime = value;
    }

    public Integer getPlatform() {
        return platform;
    }

    public boolean isPlatformPresent() {
        return platform != null;
    }

    public void setPlatform(Integer value) {
        this.platform = value;
    }

    /**
     * No defaults apply, so a new fence has every field null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
