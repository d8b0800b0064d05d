/*
 * Carries the answer to a verification-code check as an ASN.1 SEQUENCE: a required Boolean flag,
 * then an optional list of VinNo entries. Every instance shares one prepared-data object, which is
 * created from the class on load and returned by getPreparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(name = "AddPersonalVehicleMPAuthResp", isSet = false)
public class AddPersonalVehicleMPAuthResp implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddPersonalVehicleMPAuthResp.class);

    
    /**
     * Declared as Boolean rather than boolean, so it starts as null, and an unset flag can be told
     * apart from false even though the element is required.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "verificationFlag", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    private Boolean verificationFlag = null;
    
    /**
     * Optional second element that holds VinNo items, unlike the VinInfo lists in the other
     * responses; the declared bounds are 1 to 256 entries.
     */
    @ASN1Element(name = "vinList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    @ASN1SequenceOf(name = "vinList", isSetOf = false)
    @ASN1ValueRangeConstraint(max = 256, min = 1)
    private Collection<VinNo> vinList = null;
    
    public AddPersonalVehicleMPAuthResp() {
    }
    
    
    public Boolean getVerificationFlag() {
        return this.verificationFlag;
    }

    
    public void setVerificationFlag(Boolean verificationFlag) {
        this.verificationFlag = verificationFlag;
    }
    
    
    
    /**
     * Hands back the stored reference without copying it.
     */
    public Collection<VinNo> getVinList() {
        return this.vinList;
    }

    
    /**
     * Accepts null; because the element is optional, null is how the list is left out.
     */
    public void setVinList(Collection<VinNo> vinList) {
        this.vinList = vinList;
    }
    
    
    
    /**
     * no elements with default values to initialize
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
