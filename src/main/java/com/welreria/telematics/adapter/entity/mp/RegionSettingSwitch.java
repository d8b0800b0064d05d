/*
 * Wraps a four-item enumeration for the annotation-driven coder and keeps a separate integer form
 * beside the enum constant. One prepared-data object, built when the class loads, serves all
 * instances.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.io.Serializable;

/**
 * ASN.1 ENUMERATED wrapper: when a fence warns (never, on entering, on leaving, both).
 * Serializable, as ElecFence holds it.
 */
@ASN1Enum(name = "RegionSettingSwitch")
@ASN1PreparedElement
public class RegionSettingSwitch implements IASN1PreparedElement, Serializable {
    /**
     * Fixed version id, so serialized copies of this class keep the same stream identity.
     */
    private static final long serialVersionUID = 1L;

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSettingSwitch.class);

    /**
     * Each item carries an explicit tag, 0 to 3, equal to its ASN1Order.
     */
    public enum EnumType {
        @ASN1EnumItem(name = "off", hasTag = true, tag = 0)
        @ASN1Order(0)
        off,

        @ASN1EnumItem(name = "inOn", hasTag = true, tag = 1)
        @ASN1Order(1)
        inOn,

        @ASN1EnumItem(name = "outOn", hasTag = true, tag = 2)
        @ASN1Order(2)
        outOn,

        /**
         * Each item declares its tag and its ASN1Order separately, so an added item needs both
         * annotations filled in.
         */
        @ASN1EnumItem(name = "on", hasTag = true, tag = 3)
        @ASN1Order(3)
        on
    }

    /**
     * value and integerForm are set independently, and nothing in this class keeps them in step.
     * Calling setValue(on) leaves integerForm as it was, which is null on a new object.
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
     * Does nothing, so a fresh wrapper has both value and integerForm null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
