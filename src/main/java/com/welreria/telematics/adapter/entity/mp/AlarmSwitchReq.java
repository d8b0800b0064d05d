/*
 * Request carrying a required list of alarm switches followed by a required pin, in that order on
 * the wire. The list length goes first, then each AlarmSwitch, then the pin's length and
 * characters. Leaving either field null makes encode throw.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * Turns alarms on or off (521).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "AlarmSwitchReq", isSet = false)
public class AlarmSwitchReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            AlarmSwitchReq.class);

    /**
     * The range 1 to 256 sends the length minus 1 in 8 bits, so 256 entries go as 11111111. An
     * empty list is rejected.
     */
    @ASN1Element(name = "alarmSwitchList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<AlarmSwitch> alarmSwitchList = null;

    /**
     * The size limit of 32 gives a range of 0 to 32, sent in 6 bits, then 7 bits per character.
     * For example, pin "1234" takes 6 + 28 = 34 bits. Characters above 127 are rejected.
     */
    @ASN1Element(name = "pin", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(1)
    @ASN1SizeConstraint(max = 32)
    private String pin = null;

    public Collection<AlarmSwitch> getAlarmSwitchList() {
        return alarmSwitchList;
    }

    public void setAlarmSwitchList(Collection<AlarmSwitch> value) {
        this.alarmSwitchList = value;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String value) {
        this.pin = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
