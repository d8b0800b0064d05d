/*
 * Sends a user's grade for one kind of vehicle control as an ASN.1 SEQUENCE of three required
 * elements. The first is the user name string, followed by the grade and the control type as
 * constrained integers. The class only holds the values and does not check the ranges in its
 * setters, so a value outside them is stored as given.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * The user's grade of a vehicle control function (50B).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MPControlGradeReq", isSet = false)
public class MPControlGradeReq implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MPControlGradeReq.class);

    @ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1String(name = "", isUCS = false, stringType = 22)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 50)
    private String userName = null;

    @ASN1Element(name = "grade", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(1)
    @ASN1ValueRangeConstraint(min = 0, max = 100)
    private Integer grade = null;

    @ASN1Element(name = "vehicleControlType", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Integer(name = "")
    @ASN1Order(2)
    @ASN1ValueRangeConstraint(min = 0, max = 255)
    private Integer vehicleControlType = null;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer value) {
        this.grade = value;
    }

    public Integer getVehicleControlType() {
        return vehicleControlType;
    }

    public void setVehicleControlType(Integer value) {
        this.vehicleControlType = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
