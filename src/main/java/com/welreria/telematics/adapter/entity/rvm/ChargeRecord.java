/*
 * Describes one charge event as a four-element ASN.1 SEQUENCE: chargeDate, an optional chargeTime
 * count, then startDate and endDate. The three dates use Timestamp. The annotations fix each
 * element's position and whether it is optional. The static prepared descriptor, reached through
 * getPreparedData, gives the coder this layout, and ChargeRecordResp carries these records in its
 * list.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.entity.mp.Timestamp;

/**
 * ChargeRecord is ASN.1 sequence type (SEQUENCE).
*/
@ASN1PreparedElement
@ASN1Sequence(name = "ChargeRecord", isSet = false )
public class ChargeRecord implements IASN1PreparedElement {
    /**
     * Marked not optional, like startDate and endDate, yet null until set, so all three need
     * values before a record is encoded.
     */
    @ASN1Element(name = "chargeDate", isOptional = false, hasTag = false, hasDefaultValue = false )
    @ASN1Order(0 )
    private Timestamp chargeDate = null;
    /**
     * Held as Long because the top of the range, 4294967295 (2^32 - 1), is above Integer's maximum
     * of 2147483647.
     */
    @ASN1Element(name = "chargeTime", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 4294967295l, min = 0 )
    @ASN1Integer(name = "" )
    @ASN1Order(1 )
    private Long chargeTime = null;
    /**
     * The order numbers 0 to 3 fix where each element sits in the SEQUENCE, and renumbering them
     * changes the encoded layout.
     */
    @ASN1Element(name = "startDate", isOptional = false, hasTag = false, hasDefaultValue = false )
    @ASN1Order(2 )
    private Timestamp startDate = null;
    @ASN1Element(name = "endDate", isOptional = false, hasTag = false, hasDefaultValue = false )
    @ASN1Order(3 )
    private Timestamp endDate = null;

    /**
     * Created once at class initialization and shared by all records.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ChargeRecord.class);

    public ChargeRecord() {
    }

    public Timestamp getChargeDate() {
        return this.chargeDate;
    }

    public void setChargeDate(Timestamp chargeDate) {
        this.chargeDate = chargeDate;
    }

    public Long getChargeTime() {
        return this.chargeTime;
    }

    public void setChargeTime(Long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public Timestamp getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    public Timestamp getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    /**
     * No-op; every field already starts as null.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
