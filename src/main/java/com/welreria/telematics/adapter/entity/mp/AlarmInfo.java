/*
 * Describes one alarm as an ASN.1 SEQUENCE of four elements in order: alarm type, an optional
 * abnormal-alarm subtype, the alarm time, and the vehicle status. Each element takes its layout
 * from its own class. The single optional element also has a presence check next to its accessors.
 * Every instance returns the same prepared-data object, which is built from the class on load.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "AlarmInfo", isSet = false)
public class AlarmInfo implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AlarmInfo.class);

    
    @ASN1Element(name = "alarmType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private AlarmType alarmType = null;
    
    /**
     * Optional element at position 1; null means it is absent, and isAbnormalAlarmTypePresent
     * reports that.
     */
    @ASN1Element(name = "abnormalAlarmType", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private AbnormalAlarmType abnormalAlarmType = null;
    
    /**
     * Required third element; with no import it resolves to a Timestamp class in this package, not
     * java.sql.Timestamp.
     */
    @ASN1Element(name = "alarmTime", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private Timestamp alarmTime = null;
    
    /**
     * Required last element; like the others it starts as null and has to be set before encoding.
     */
    @ASN1Element(name = "vehicleStatus", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    private VehicleStatus vehicleStatus = null;
    
    public AlarmInfo() {
    }
    
    
    public AlarmType getAlarmType() {
        return this.alarmType;
    }

    
    public void setAlarmType(AlarmType value) {
        this.alarmType = value;
    }
    
    
    
    public AbnormalAlarmType getAbnormalAlarmType() {
        return this.abnormalAlarmType;
    }
    /**
     * Compares the field with null, so passing null to setAbnormalAlarmType is how the subtype is
     * dropped.
     */
    public boolean isAbnormalAlarmTypePresent() {
        return this.abnormalAlarmType != null;
    }

    
    public void setAbnormalAlarmType(AbnormalAlarmType value) {
        this.abnormalAlarmType = value;
    }
    
    
    
    public Timestamp getAlarmTime() {
        return this.alarmTime;
    }

    
    public void setAlarmTime(Timestamp value) {
        this.alarmTime = value;
    }
    
    
    
    public VehicleStatus getVehicleStatus() {
        return this.vehicleStatus;
    }

    
    public void setVehicleStatus(VehicleStatus value) {
        this.vehicleStatus = value;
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
