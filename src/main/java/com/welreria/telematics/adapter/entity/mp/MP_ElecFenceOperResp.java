/*
 * Wraps a fence operation reply as an ASN.1 sequence with a single optional ElecFence. Null means
 * the reply carries no fence. The coder reads the layout from the prepared data shared by all
 * instances.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Reply to MP_ElecFenceOperReq: the fence as stored.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ElecFenceOperResp", isSet = false)
public class MP_ElecFenceOperResp implements IASN1PreparedElement {
    /**
     * Built once when the class loads. getPreparedData returns this same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ElecFenceOperResp.class);

    /**
     * Optional, so a reply with no fence leaves it null.
     */
    @ASN1Element(name = "elecFence", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private ElecFence elecFence = null;

    /**
     * Returns the stored object, not a copy.
     */
    public ElecFence getElecFence() {
        return elecFence;
    }

    /**
     * Presence is decided only by a null check.
     */
    public boolean isElecFencePresent() {
        return elecFence != null;
    }

    public void setElecFence(ElecFence value) {
        this.elecFence = value;
    }

    /**
     * Sets nothing, so elecFence starts absent.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
