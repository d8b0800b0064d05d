/*
 * Holds a ranking reply as eight ASN.1 fields written in ASN1Order 0 to 7. These are a required
 * total, an optional entry of type UserRankingInfo, an optional list of up to 256 further entries,
 * three required consumption figures, and required begin and end timestamps. The class does not
 * check the fields against each other, for example that the minimum is at most the maximum or that
 * beginDate comes before endDate. Callers set each required field before use, and the coder takes
 * the layout from the shared prepared data.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * One page of the fuel ranking (564) with the period's average, highest and lowest consumption.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_FuelEconomyRankingResp", isSet = false)
public class MP_FuelEconomyRankingResp implements IASN1PreparedElement {
    /**
     * Created once per class through the CoderFactory singleton and returned by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_FuelEconomyRankingResp.class);

    /**
     * Required total with a range of 0 to 2^48 − 1. That exceeds int, so the field is a Long. It
     * is set separately from the list and not derived from its size.
     */
    @ASN1Element(name = "totalNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long totalNumber = null;

    /**
     * A single optional UserRankingInfo, kept apart from the list that follows. Null leaves it
     * out.
     */
    @ASN1Element(name = "userRankingInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private UserRankingInfo userRankingInfo = null;

    /**
     * Optional list of 1 to 256 entries. Because the minimum is 1, a page with none fits only as
     * null.
     */
    @ASN1Element(name = "otherUsersRankingInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<UserRankingInfo> otherUsersRankingInfo = null;

    /**
     * Required, with a range of 0 to 65535, which fits 16 unsigned bits. Integer is used so null
     * marks it unset.
     */
    @ASN1Element(name = "averageFuelConsumption", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(3)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer averageFuelConsumption = null;

    /**
     * Same 0 to 65535 range as the average. No ordering against the other two figures is enforced
     * here.
     */
    @ASN1Element(name = "maxFuelConsumption", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer maxFuelConsumption = null;

    /**
     * Same 0 to 65535 range. It is required even though the list fields are optional.
     */
    @ASN1Element(name = "minFuelConsumption", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(5)
    @ASN1ValueRangeConstraint(min = 0, max = 65535)
    private Integer minFuelConsumption = null;

    /**
     * Required start of the period. It is a nested Timestamp encoded by its own annotations.
     */
    @ASN1Element(name = "beginDate", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(6)
    private Timestamp beginDate = null;

    /**
     * Required end of the period, encoded last.
     */
    @ASN1Element(name = "endDate", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(7)
    private Timestamp endDate = null;

    public Long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Long value) {
        this.totalNumber = value;
    }

    public UserRankingInfo getUserRankingInfo() {
        return userRankingInfo;
    }

    /**
     * True whenever the field is non-null.
     */
    public boolean isUserRankingInfoPresent() {
        return userRankingInfo != null;
    }

    public void setUserRankingInfo(UserRankingInfo value) {
        this.userRankingInfo = value;
    }

    /**
     * Returns the stored collection itself, so edits through it change this reply.
     */
    public Collection<UserRankingInfo> getOtherUsersRankingInfo() {
        return otherUsersRankingInfo;
    }

    /**
     * An empty but non-null list reports true, although the size range starts at 1.
     */
    public boolean isOtherUsersRankingInfoPresent() {
        return otherUsersRankingInfo != null;
    }

    public void setOtherUsersRankingInfo(Collection<UserRankingInfo> value) {
        this.otherUsersRankingInfo = value;
    }

    public Integer getAverageFuelConsumption() {
        return averageFuelConsumption;
    }

    public void setAverageFuelConsumption(Integer value) {
        this.averageFuelConsumption = value;
    }

    public Integer getMaxFuelConsumption() {
        return maxFuelConsumption;
    }

    public void setMaxFuelConsumption(Integer value) {
        this.maxFuelConsumption = value;
    }

    public Integer getMinFuelConsumption() {
        return minFuelConsumption;
    }

    public void setMinFuelConsumption(Integer value) {
        this.minFuelConsumption = value;
    }

    public Timestamp getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Timestamp value) {
        this.beginDate = value;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp value) {
        this.endDate = value;
    }

    /**
     * Sets nothing, so all eight fields, required ones included, start as null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
