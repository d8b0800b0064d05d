/*
 * Holds one remote command as an ASN.1 SEQUENCE of four fields, in ASN1Order 0 to 3: command,
 * optional needStatus, optional config and pin. The caller fills it through the setters and hands
 * it to the coder, which reads the layout from the static prepared data built once per class. An
 * optional field counts as absent while it is null, which the is...Present methods report. Command
 * and pin are mandatory, start as null and have no defaults.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * A remote command to the car (510): "030" health check, "031" locate, "010"/"011"/"020" remote
 * control. pin is the 32-character MD5 of the user's PIN.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "CtlCommandReq", isSet = false)
public class CtlCommandReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            CtlCommandReq.class);

    /**
     * Capped at 3 characters, so a three-digit code fills it exactly. The setter stores the value
     * as given and checks nothing.
     */
    @ASN1Element(name = "command", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1SizeConstraint(max = 3)
    private String command = null;

    /**
     * A Boolean rather than a boolean, so that null can mark the flag as absent;
     * isNeedStatusPresent reports exactly that.
     */
    @ASN1Element(name = "needStatus", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Boolean(name = "")
    @ASN1Order(1)
    private Boolean needStatus = null;

    /**
     * An optional byte payload with a declared range of 0 to 256. Null means the field is absent,
     * while an empty array is a present value of length zero.
     */
    @ASN1Element(name = "config", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private byte[] config = null;

    /**
     * Mandatory, with a 32-character cap. As with command, the setter does no length check.
     */
    @ASN1Element(name = "pin", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(3)
    @ASN1SizeConstraint(max = 32)
    private String pin = null;

    public String getCommand() {
        return command;
    }

    public void setCommand(String value) {
        this.command = value;
    }

    public Boolean getNeedStatus() {
        return needStatus;
    }

    public boolean isNeedStatusPresent() {
        return needStatus != null;
    }

    public void setNeedStatus(Boolean value) {
        this.needStatus = value;
    }

    /**
     * Returns the stored array itself, not a copy, so any change the caller makes afterwards
     * alters what gets encoded.
     */
    public byte[] getConfig() {
        return config;
    }

    public boolean isConfigPresent() {
        return config != null;
    }

    public void setConfig(byte[] value) {
        this.config = value;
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
