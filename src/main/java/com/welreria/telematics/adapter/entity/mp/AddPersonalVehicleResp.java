/*
 * Carries the reply to a personal vehicle add as an ASN.1 SEQUENCE: the SIM identifier, two
 * required Boolean flags, and an optional list of VinInfo entries. The order annotations give the
 * positions 0 through 3 in that sequence. All instances share one prepared-data object built from
 * the class on load, and getPreparedData returns it.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(name = "AddPersonalVehicleResp", isSet = false)
public class AddPersonalVehicleResp implements IASN1PreparedElement {
    /**
     * 使用CoderFactory.getInstance().newPreparedElementData来初始化
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddPersonalVehicleResp.class);

    
    /**
     * An IA5String capped at 19 characters, matching simInfo in AddPersonalVehicleMPAuthReq.
     */
    @ASN1Element(name = "simInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1String(name = "", isUCS = false, stringType = 22 /* IA5String */ )
    @ASN1SizeConstraint(max = 19)
    private String simInfo = null;
    
    /**
     * Boxed as Boolean, so a flag that is never set stays null instead of reading as false.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "addFlag", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(1)
    private Boolean addFlag = null;
    
    /**
     * The second required flag, at position 2; it is also boxed and stays null until set.
     */
    @ASN1Boolean(name = "")
    @ASN1Element(name = "isFirstAdd", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(2)
    private Boolean isFirstAdd = null;
    
    /**
     * Optional fourth element with declared bounds of 1 to 256 VinInfo entries; null leaves it
     * out.
     */
    @ASN1Element(name = "vinList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1Order(3)
    @ASN1SequenceOf(name = "vinList", isSetOf = false)
    @ASN1ValueRangeConstraint(max = 256, min = 1)
    private Collection<VinInfo> vinList = null;
    
    public AddPersonalVehicleResp() {
    }
    
    
    public String getSimInfo() {
        return this.simInfo;
    }

    
    public void setSimInfo(String simInfo) {
        this.simInfo = simInfo;
    }
    
    
    
    public Boolean getAddFlag() {
        return this.addFlag;
    }

    
    public void setAddFlag(Boolean addFlag) {
        this.addFlag = addFlag;
    }
    
    
    
    /**
     * The accessor keeps the field's "is" prefix after "get", which gives the name getIsFirstAdd.
     */
    public Boolean getIsFirstAdd() {
        return this.isFirstAdd;
    }

    
    public void setIsFirstAdd(Boolean isFirstAdd) {
        this.isFirstAdd = isFirstAdd;
    }
    
    
    
    /**
     * Returns the live collection, so edits the caller makes alter this reply.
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
