/*
 * Returns vehicle details as an optional list of VehDetailInfo entries, the single element of an
 * ASN.1 SEQUENCE. Callers hand the collection to the setter, and the getter returns that same
 * object. The static descriptor gives the coder the layout.
 */
package com.welreria.telematics.adapter.entity.rvm;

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
 *
 * @description: GetVehicleListResp is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetVehicleListResp", isSet = false )
public class GetVehicleListResp implements IASN1PreparedElement {
    /**
     * Within the declared range of 1 to 256, one to 256 vehicles fit, while zero or 257 do not.
     * Null keeps the optional element unset.
     */
    @ASN1Element(name = "vehInfolist", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 256, min = 1 )
    @ASN1SequenceOf(name = "", isSetOf = false )
    @ASN1Order(0 )
    private Collection<VehDetailInfo> vehInfolist = null;

    /**
     * One descriptor for the class, created at class initialization.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetVehicleListResp.class);

    public GetVehicleListResp() {
    }

    public Collection<VehDetailInfo> getVehInfolist() {
        return this.vehInfolist;
    }

    /**
     * Stores the caller's collection without copying it.
     */
    public void setVehInfolist(Collection<VehDetailInfo> vehInfolist) {
        this.vehInfolist = vehInfolist;
    }

    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
