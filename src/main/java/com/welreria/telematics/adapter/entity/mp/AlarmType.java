/*
 * Wraps an ASN.1 ENUMERATED alarm type with five items, abnormal through startVehicleStatus,
 * tagged 0 to 4. The chosen constant is kept in value and a separate integer form in integerForm.
 * The two fields are stored independently, so setting one leaves the other unchanged. All
 * instances share one prepared-data object built from the class on load.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "AlarmType")
@ASN1PreparedElement
public class AlarmType implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmType.class);

    
    public AlarmType() {
    }
    
    
    /**
     * Each item's tag equals its order position; for example, region has tag 2 and position 2.
     */
    public enum EnumType {
        @ASN1EnumItem(name = "abnormal", hasTag = true, tag = 0)
        @ASN1Order(0)
        abnormal,
        
        @ASN1EnumItem(name = "moving", hasTag = true, tag = 1)
        @ASN1Order(1)
        moving,
        
        @ASN1EnumItem(name = "region", hasTag = true, tag = 2)
        @ASN1Order(2)
        region,
        
        @ASN1EnumItem(name = "enginStart", hasTag = true, tag = 3)
        @ASN1Order(3)
        enginStart,
        
        @ASN1EnumItem(name = "startVehicleStatus", hasTag = true, tag = 4)
        @ASN1Order(4)
        startVehicleStatus
        
    }
    
    
    private EnumType value;
    /**
     * Kept apart from value and never derived from it here, so a caller that uses both has to keep
     * them consistent.
     */
    private Integer integerForm;

    public EnumType getValue() {
        return this.value;
    }

    /**
     * Stores only the constant; integerForm is left untouched.
     */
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
     * no elements with default values to initialize
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
