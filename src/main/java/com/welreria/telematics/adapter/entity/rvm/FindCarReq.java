/*
 * Carries an optional search keyword as the only element of an ASN.1 SEQUENCE. The string
 * annotation gives its ASN.1 string type and a declared range of 1 to 50. The setter stores any
 * String without checking it. The coder takes the layout from the static prepared descriptor.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 *
 * @description: FindCarReq is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetVehicleListReq", isSet = false )
public class FindCarReq implements IASN1PreparedElement {
    /**
     * With a range of 1 to 50, a 50-character keyword sits at the top and an empty string falls
     * below the range.
     */
    @ASN1Element(name = "keyWord", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 50, min = 1 )
    @ASN1String(name = "", isUCS = false, stringType = 22 )
    @ASN1Order(0 )
    private String keyWord = null;

    /**
     * Shared by all instances and created when the class is initialized.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(FindCarReq.class);

    public FindCarReq() {
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Empty; keyWord starts null.
     */
    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
