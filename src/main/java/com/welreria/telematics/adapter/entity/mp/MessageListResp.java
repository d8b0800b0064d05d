/*
 * Carries one page of Message entries as a SEQUENCE OF inside a one-element SEQUENCE. The list
 * element is required, but its declared range still lets it hold no entries, and the coder reads
 * this layout from the shared prepared data.
 */
package com.welreria.telematics.adapter.entity.mp;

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
 * One page of the inbox.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MessageListResp", isSet = false)
public class MessageListResp implements IASN1PreparedElement {
    /**
     * Built once per class from the annotations and shared by all instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MessageListResp.class);

    /**
     * The 0 to 256 range sits on the collection itself, so a page with zero messages is within
     * range and one with 257 is not. The getter returns the stored collection itself, not a copy.
     */
    @ASN1Element(name = "messages", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<Message> messages = null;

    public Collection<Message> getMessages() {
        return messages;
    }

    public void setMessages(Collection<Message> value) {
        this.messages = value;
    }

    /**
     * Nothing has a default value, so nothing is set here.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
