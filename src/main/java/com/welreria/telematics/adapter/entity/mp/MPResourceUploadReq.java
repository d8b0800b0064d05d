/*
 * Uploads one file as an ASN.1 SEQUENCE of a type code followed by an ordered list of FileContent
 * chunks. The chunks are encoded in the collection's iteration order, so a caller adds the pieces
 * in file order. Nothing here splits, counts or joins the chunks; the class keeps the references
 * it is given.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * Uploads a photo (5D2): type 1 is the user's photo, 2 the car's. The pieces join in list order.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPResourceUploadReq", isSet = false)
public class MPResourceUploadReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MPResourceUploadReq.class);

    @ASN1Element(name = "type", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer type = null;

    @ASN1Element(name = "fileContents", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<FileContent> fileContents = null;

    public Integer getType() {
        return type;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public Collection<FileContent> getFileContents() {
        return fileContents;
    }

    public void setFileContents(Collection<FileContent> value) {
        this.fileContents = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
