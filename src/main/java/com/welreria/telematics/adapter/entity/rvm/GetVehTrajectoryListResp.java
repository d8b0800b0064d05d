/*
 * Returns vehicle trajectories as an optional list of VehTrajectory entries inside an ASN.1
 * SEQUENCE, with the list as the only element at order 0. The getter and setter share the caller's
 * collection object directly. The static prepared descriptor supplies the coder with the layout.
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
 * @description: GetVehTrajectoryListResp is ASN.1 sequence type (SEQUENCE).
 *
 **/
@ASN1PreparedElement
@ASN1Sequence(name = "GetVehicleListResp", isSet = false )
public class GetVehTrajectoryListResp implements IASN1PreparedElement {
    /**
     * The declared range of 1 to 256 bounds the number of trajectories, so an empty list falls
     * below it and 257 falls above it. Null means the optional element is unset.
     */
    @ASN1Element(name = "vehTrajectoryList", isOptional = true, hasTag = false, hasDefaultValue = false )
    @ASN1ValueRangeConstraint(max = 256, min = 1 )
    @ASN1SequenceOf(name = "", isSetOf = false )
    @ASN1Order(0 )
    private Collection<VehTrajectory> vehTrajectoryList = null;

    /**
     * Created at class initialization and shared across instances.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(GetVehTrajectoryListResp.class);

    public GetVehTrajectoryListResp() {
    }

    public Collection<VehTrajectory> getVehTrajectoryList() {
        return this.vehTrajectoryList;
    }

    /**
     * Keeps the given reference rather than a copy.
     */
    public void setVehTrajectoryList(Collection<VehTrajectory> vehTrajectoryList) {
        this.vehTrajectoryList = vehTrajectoryList;
    }

    public void initWithDefaults() {
    }

    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
