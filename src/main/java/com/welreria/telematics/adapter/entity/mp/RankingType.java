/*
 * Wraps an ASN.1 ENUMERATED in a class of its own. Unlike the sequence classes, its fields carry
 * no element annotations; the tags live on the EnumType items. It holds the chosen item and a
 * separate integer form side by side.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * ASN.1 ENUMERATED wrapper: the period a fuel ranking covers.
 */
@ASN1Enum(name = "RankingType")
@ASN1PreparedElement
public class RankingType implements IASN1PreparedElement {
    /**
     * Built once from the annotations of this class and shared by all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RankingType.class);

    /**
     * Each item carries an explicit tag, 0 to 2, equal to its ASN1Order.
     */
    public enum EnumType {
        /**
         * Tag 0 and order 0; each of the three items pairs its tag with the same order number, so
         * month is tag 1 and year is tag 2.
         */
        @ASN1EnumItem(name = "week", hasTag = true, tag = 0)
        @ASN1Order(0)
        week,

        @ASN1EnumItem(name = "month", hasTag = true, tag = 1)
        @ASN1Order(1)
        month,

        @ASN1EnumItem(name = "year", hasTag = true, tag = 2)
        @ASN1Order(2)
        year
    }

    /**
     * value and integerForm are set independently: setValue leaves integerForm as it was, and
     * setIntegerForm leaves value as it was, so a caller that uses both keeps them in step.
     */
    private EnumType value;
    private Integer integerForm;

    public EnumType getValue() {
        return this.value;
    }

    public void setValue(EnumType value) {
        this.value = value;
    }

    public Integer getIntegerForm() {
        return this.integerForm;
    }

    public void setIntegerForm(Integer value) {
        this.integerForm = value;
    }

    /**
     * No default item is chosen, so both fields stay null until they are set.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
