/*
 * Requests charge records with an optional time window, shaped as an ASN.1 SEQUENCE of two
 * Timestamp bounds, startDate followed by endDate. Both start null and can be set independently.
 * The shared prepared descriptor returned by getPreparedData gives the coder this two-element
 * layout.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;
import com.welreria.telematics.adapter.entity.mp.Timestamp;

/**
 * ChargeRecordReq is ASN.1 sequence type (SEQUENCE).
*/
@ASN1PreparedElement
@ASN1Sequence(name = "ChargeRecordReq", isSet = false )
public class ChargeRecordReq implements IASN1PreparedElement {
    /**
     * Orders 0 and 1 place startDate before endDate, and swapping the numbers would swap them in
     * the encoding.
     */
    @ASN1Element(name = "startDate", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1Order(0 )
    private Timestamp startDate = null;
    @ASN1Element(name = "endDate", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1Order(1 )
    private Timestamp endDate = null;

    /**
     * Static, so one descriptor serves every request instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ChargeRecordReq.class);

    public ChargeRecordReq() {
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
     * Nothing to initialize, because both bounds simply stay null.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
