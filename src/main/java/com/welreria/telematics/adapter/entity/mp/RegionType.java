/*
 * Wraps a two-item enumeration for the annotation-driven coder, with circular at tag 0 and
 * rectangle at tag 1, and keeps a separate integer form beside the enum constant. All instances
 * share one prepared-data object, built when the class loads. Serializable with a fixed version
 * id, so objects that contain it can themselves be serialized.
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
 * ASN.1 ENUMERATED wrapper: the shape of a fence. Serializable, as ElecFence holds it.
 */
@ASN1Enum(name = "RegionType")
@ASN1PreparedElement
public class RegionType implements IASN1PreparedElement, Serializable {
    private static final long serialVersionUID = 1L;

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionType.class);

    /**
     * Each item carries an explicit tag, 0 to 1, equal to its ASN1Order.
     */
    public enum EnumType {
        @ASN1EnumItem(name = "circular", hasTag = true, tag = 0)
        @ASN1Order(0)
        circular,

        @ASN1EnumItem(name = "rectangle", hasTag = true, tag = 1)
        @ASN1Order(1)
        rectangle
    }

    /**
     * Independent of integerForm: setValue(rectangle) leaves integerForm untouched, so both must
     * be set if both are read.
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
     * Empty, so both fields start null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
