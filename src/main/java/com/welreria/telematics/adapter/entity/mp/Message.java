/*
 * Describes one message as seven ordered ASN.1 fields. They are a required id, a required type
 * string and a required Timestamp, with optional title, content and sender bytes and an optional
 * list of ContentId entries. Text fields are byte arrays with byte-count limits, so callers encode
 * and decode the characters themselves. The coder reads the layout from the prepared data shared
 * by all instances.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * One inbox message. Title, content and sender are UTF-8 text; messageType is a code such as "300".
 */
@ASN1PreparedElement
@ASN1Sequence(name = "Message", isSet = false)
public class Message implements IASN1PreparedElement {
    /**
     * Created once per class when it loads. getPreparedData returns this same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            Message.class);

    /**
     * Required id in 0 to 2^48 − 1. That range exceeds int, hence Long.
     */
    @ASN1Element(name = "messageId", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
    private Long messageId = null;

    /**
     * Required string of 1 to 10 characters. The stringType value is passed to the coder as
     * declared.
     */
    @ASN1Element(name = "messageType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 10)
    private String messageType = null;

    /**
     * Optional, up to 256 bytes. The limit counts bytes, so multi-byte characters use more of it.
     */
    @ASN1Element(name = "title", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private byte[] title = null;

    /**
     * Optional, 1 to 1024 bytes. This is the largest of the byte fields here.
     */
    @ASN1Element(name = "content", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(3)
    @ASN1ValueRangeConstraint(min = 1, max = 1024)
    private byte[] content = null;

    /**
     * Optional, 1 to 100 bytes.
     */
    @ASN1Element(name = "sender", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1OctetString(name = "")
    @ASN1Order(4)
    @ASN1ValueRangeConstraint(min = 1, max = 100)
    private byte[] sender = null;

    /**
     * Required Timestamp placed between the byte fields and the list. It has no presence check.
     */
    @ASN1Element(name = "messageTime", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(5)
    private Timestamp messageTime = null;

    /**
     * Optional list of 1 to 256 ContentId entries. A message with none leaves it null.
     */
    @ASN1Element(name = "contentIdList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(6)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<ContentId> contentIdList = null;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long value) {
        this.messageId = value;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String value) {
        this.messageType = value;
    }

    /**
     * Returns the stored array itself, so writing into it changes this message.
     */
    public byte[] getTitle() {
        return title;
    }

    /**
     * A zero-length array reports present, although the size range starts at 1.
     */
    public boolean isTitlePresent() {
        return title != null;
    }

    /**
     * Keeps the caller's array without copying it. Null makes the title absent.
     */
    public void setTitle(byte[] value) {
        this.title = value;
    }

    public byte[] getContent() {
        return content;
    }

    public boolean isContentPresent() {
        return content != null;
    }

    public void setContent(byte[] value) {
        this.content = value;
    }

    public byte[] getSender() {
        return sender;
    }

    public boolean isSenderPresent() {
        return sender != null;
    }

    public void setSender(byte[] value) {
        this.sender = value;
    }

    public Timestamp getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(Timestamp value) {
        this.messageTime = value;
    }

    /**
     * Returns the stored collection rather than a copy.
     */
    public Collection<ContentId> getContentIdList() {
        return contentIdList;
    }

    public boolean isContentIdListPresent() {
        return contentIdList != null;
    }

    public void setContentIdList(Collection<ContentId> value) {
        this.contentIdList = value;
    }

    /**
     * Sets nothing, so messageId, messageType and messageTime start as null even though they are
     * required.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
