/*
 * Pairs an alarm type with two required Boolean switches, alarmSwitch and functionSwitch, as an
 * ASN.1 SEQUENCE in that order. Its element structure matches AlarmSetting, and only the element
 * names differ. getPreparedData returns one prepared-data object for every instance; it is built
 * from the class on load.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "AlarmSwitch", isSet = false)
public class AlarmSwitch implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmSwitch.class);

    
    @ASN1Element(name = "alarmType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private AlarmType alarmType = null;
    
    /**
     * This element shares its name with the class but means only this Boolean at position 1; it is
     * boxed, so it stays null until set.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "alarmSwitch", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private Boolean alarmSwitch = null;
    
    /**
     * Required element at position 2, boxed like alarmSwitch.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "functionSwitch", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private Boolean functionSwitch = null;
    
    public AlarmSwitch() {
    }
    
    
    /**
     * Returns the AlarmType wrapper; the enumerated constant itself is read through the wrapper's
     * getValue.
     */
    public AlarmType getAlarmType() {
        return this.alarmType;
    }

    
    public void setAlarmType(AlarmType value) {
        this.alarmType = value;
    }
    
    
    
    /**
     * May return null if never set, so check it before unboxing.
     */
    public Boolean getAlarmSwitch() {
        return this.alarmSwitch;
    }

    
    public void setAlarmSwitch(Boolean value) {
        this.alarmSwitch = value;
    }
    
    
    
    public Boolean getFunctionSwitch() {
        return this.functionSwitch;
    }

    
    public void setFunctionSwitch(Boolean value) {
        this.functionSwitch = value;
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
