/*
 * Wraps a list of ChargeRecord entries as the single optional element of an ASN.1 SEQUENCE.
 * Callers build a Collection of records and pass it in through the setter, and the getter returns
 * that same object. The coder reads the layout from the shared prepared descriptor.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * ChargeRecordResp is ASN.1 sequence type (SEQUENCE).
*/
@ASN1PreparedElement
@ASN1Sequence(name = "ChargeRecordResp", isSet = false )
public class ChargeRecordResp implements IASN1PreparedElement {
    /**
     * The declared range of 1 to 256 bounds the list: 256 records fit, while 257 records or an
     * empty list fall outside it. Null leaves the optional element unset.
     */
    @ASN1Element(name = "ChargeRecordlist", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 256, min = 1 )
    @ASN1SequenceOf(name = "", isSetOf = false )
    @ASN1Order(0 )
    private Collection<ChargeRecord> ChargeRecordlist = null;

    /**
     * Built once at class initialization, so every instance returns the same descriptor.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ChargeRecordResp.class);

    public ChargeRecordResp() {
    }

    public Collection<ChargeRecord> getChargeRecordlist() {
        return this.ChargeRecordlist;
    }

    /**
     * Stores the caller's collection itself rather than a copy, so changes made to it afterwards
     * are visible here.
     */
    public void setChargeRecordlist(Collection<ChargeRecord> ChargeRecordlist) {
        this.ChargeRecordlist = ChargeRecordlist;
    }

    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
