/*
 * Holds a fuel economy ranking response as an ASN.1 SEQUENCE whose four fields are encoded in the
 * order set by their ASN1Order values, 0 to 3. The field annotations carry the element names,
 * value ranges and optionality, and the class-wide prepared data created from this class is what
 * getPreparedData hands back. A null field stands for an absent optional component, and only
 * totalNumber is declared mandatory.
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

@ASN1Sequence(name = "FuelEconomyRankingResp", isSet = false)
@ASN1PreparedElement
public class FuelEconomyRankingResp implements IASN1PreparedElement {
    /**
     * Created once when the class is loaded and shared by every instance, so this metadata exists
     * per class rather than per object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance()
        .newPreparedElementData(FuelEconomyRankingResp.class);

    @ASN1Element(name = "totalNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
    @ASN1Order(0)
    private Long totalNumber = null;

    @ASN1Element(name = "userRankingInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private UserRankingInfo userRankingInfo = null;

    @ASN1Element(name = "otherUsersRankingInfo", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "otherUsersRankingInfo", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 1L, max = 256L)
    @ASN1Order(2)
    private Collection<UserRankingInfo> otherUsersRankingInfo = null;

    @ASN1Element(name = "averageFuelConsumption", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1ValueRangeConstraint(min = 0L, max = 65535L)
    @ASN1Order(3)
    private Integer averageFuelConsumption = null;

    public Long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(Long value) {
        totalNumber = value;
    }

    public UserRankingInfo getUserRankingInfo() {
        return userRankingInfo;
    }

    public boolean isUserRankingInfoPresent() {
        return userRankingInfo != null;
    }

    public void setUserRankingInfo(UserRankingInfo value) {
        userRankingInfo = value;
    }

    public Collection<UserRankingInfo> getOtherUsersRankingInfo() {
        // Returns the stored collection itself, so changes made through it alter this response.
        return otherUsersRankingInfo;
    }

    public boolean isOtherUsersRankingInfoPresent() {
        return otherUsersRankingInfo != null;
    }

    public void setOtherUsersRankingInfo(Collection<UserRankingInfo> value) {
        otherUsersRankingInfo = value;
    }

    public Integer getAverageFuelConsumption() {
        return this.averageFuelConsumption;
    }

    public void setAverageFuelConsumption(Integer averageFuelConsumption) {
        this.averageFuelConsumption = averageFuelConsumption;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
