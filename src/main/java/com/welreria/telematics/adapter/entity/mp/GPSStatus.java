/*
 * Wraps the two-value GPS signal state as an ASN.1 ENUMERATED type. The field value holds the
 * EnumType item, and integerForm holds an Integer beside it. The setters store each field on its
 * own, and nothing here ties one field to the other.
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
 * ASN.1 ENUMERATED wrapper: whether the car had a GPS signal when its position was taken.
 */
@ASN1Enum(name = "GPSStatus")
@ASN1PreparedElement
public class GPSStatus implements IASN1PreparedElement {
    /**
     * One shared prepared-data object for all GPSStatus instances, created when the class loads.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GPSStatus.class);

    /**
     * Each item carries an explicit tag, 0 to 1, equal to its ASN1Order.
     */
    public enum EnumType {
        @ASN1EnumItem(name = "noGpsSignal", hasTag = true, tag = 0)
        @ASN1Order(0)
        noGpsSignal,

        @ASN1EnumItem(name = "gpsFixed", hasTag = true, tag = 1)
        @ASN1Order(1)
        gpsFixed
    }

    /**
     * Null until set; initWithDefaults also leaves it null.
     */
    private EnumType value;
    /**
     * Kept apart from value: setting value does not change this field, and setting this field does
     * not change value.
     */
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

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
