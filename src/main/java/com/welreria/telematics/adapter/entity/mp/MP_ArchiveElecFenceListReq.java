/*
 * Asks for one page of stored fences, bounded by a single required StartEndNumber. The class has
 * no logic of its own. The ASN.1 coder takes field order and presence from the annotations through
 * the shared prepared data.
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
 * Asks for one page of the fences sent to the car (5BB).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ArchiveElecFenceListReq", isSet = false)
public class MP_ArchiveElecFenceListReq implements IASN1PreparedElement {
    /**
     * Built once when the class loads and shared by every instance. getPreparedData hands back
     * this same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ArchiveElecFenceListReq.class);

    /**
     * Required and has no presence check, so it must be set before the message is used. It starts
     * as null.
     */
    @ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private StartEndNumber startEndNumber = null;

    public StartEndNumber getStartEndNumber() {
        return startEndNumber;
    }

    public void setStartEndNumber(StartEndNumber value) {
        this.startEndNumber = value;
    }

    /**
     * Leaves startEndNumber null.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
