/*
 * Holds the reply to an organisation vehicle add as one ASN.1 SEQUENCE whose only element is an
 * optional list of VinInfo entries. The annotations on the class and the field describe the wire
 * layout. One prepared-data object is built from this class when it loads, every instance shares
 * it, and getPreparedData returns it.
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

@ASN1PreparedElement
@ASN1Sequence(name = "AddOrgVehicleResp", isSet = false)
public class AddOrgVehicleResp implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddOrgVehicleResp.class);

    
    /**
     * Optional element at position 0, so it may stay null; when present, the declared bounds allow
     * 1 to 256 entries.
     */
    @ASN1Element(name = "vinList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1SequenceOf(name = "vinList", isSetOf = false)
    @ASN1ValueRangeConstraint(max = 256, min = 1)
    private Collection<VinInfo> vinList = null;
    
    public AddOrgVehicleResp() {
    }
    
    
    /**
     * Returns the stored collection itself, not a copy, so changes the caller makes show up in
     * this reply.
     */
    public Collection<VinInfo> getVinList() {
        return this.vinList;
    }

    
    public void setVinList(Collection<VinInfo> vinList) {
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
