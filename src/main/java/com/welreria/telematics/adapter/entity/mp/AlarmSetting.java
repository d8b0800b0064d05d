/*
 * Pairs an alarm type with two required Boolean settings, alarmStatus and functionStatus, as an
 * ASN.1 SEQUENCE in that order. Its element layout is the same as AlarmSwitch; only the element
 * names differ. Every instance shares one prepared-data object built from the class on load.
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
@ASN1Sequence(name = "AlarmSetting", isSet = false)
public class AlarmSetting implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmSetting.class);

    
    /**
     * First element; it is encoded as an AlarmType, an enumerated value with tags 0 to 4.
     */
    @ASN1Element(name = "alarmType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private AlarmType alarmType = null;
    
    /**
     * Boxed, so an unset status stays null rather than defaulting to false; the element is
     * required, so it needs a value before encoding.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "alarmStatus", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private Boolean alarmStatus = null;
    
    /**
     * Third required flag; it is also boxed and stays null until set.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "functionStatus", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private Boolean functionStatus = null;
    
    public AlarmSetting() {
    }
    
    
    public AlarmType getAlarmType() {
        return this.alarmType;
    }

    
    public void setAlarmType(AlarmType value) {
        this.alarmType = value;
    }
    
    
    
    /**
     * Can return null if the status was never set, so unboxing it into a boolean would throw a
     * NullPointerException.
     */
    public Boolean getAlarmStatus() {
        return this.alarmStatus;
    }

    
    public void setAlarmStatus(Boolean value) {
        this.alarmStatus = value;
    }
    
    
    
    public Boolean getFunctionStatus() {
        return this.functionStatus;
    }

    
    public void setFunctionStatus(Boolean value) {
        this.functionStatus = value;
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
