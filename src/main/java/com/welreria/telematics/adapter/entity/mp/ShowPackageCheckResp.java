/*
 * Holds one required list of ShowPackage items for the annotation-driven coder. The list is marked
 * as a SEQUENCE OF rather than a set, so the order of items counts. One prepared-data object
 * serves all instances, and initWithDefaults leaves the list null.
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
 * Reply to the package check (5D4): the exhibition packages on offer.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "ShowPackageCheckResp", isSet = false)
public class ShowPackageCheckResp implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            ShowPackageCheckResp.class);

    /**
     * The declared bounds run from 0 to 256, so an empty list is within them; a null list is not
     * the same as an empty one, since the member is required.
     */
    @ASN1Element(name = "showPackageList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<ShowPackage> showPackageList = null;

    public Collection<ShowPackage> getShowPackageList() {
        return showPackageList;
    }

    /**
     * Stores the caller's collection itself, not a copy, so later changes to that collection show
     * up here.
     */
    public void setShowPackageList(Collection<ShowPackage> value) {
        this.showPackageList = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
