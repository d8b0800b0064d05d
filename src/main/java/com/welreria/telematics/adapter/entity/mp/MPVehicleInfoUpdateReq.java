/*
 * Holds an update request as an ASN.1 SEQUENCE with two optional octet-string components:
 * vehicleName at order 0 and licenceNumber at order 1. The coder reads the layout from the static
 * preparedData shared by all instances. Either field may stay null to leave it out, and the
 * is...Present methods report which ones are set, so an object with both null has no components at
 * all.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MPVehicleInfoUpdateReq::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MPVehicleInfoUpdateReq", isSet = false)
public class MPVehicleInfoUpdateReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPVehicleInfoUpdateReq.class);

	/**
	 * Same 1..50 range as vehicleName in MPVehicleInfoResp, so a name accepted there also fits
	 * here.
	 */
	@ASN1Element(name = "vehicleName", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1, max = 50)
	@ASN1Order(value = 0)
	private byte[] vehicleName = null;

	/**
	 * Same 1..20 range as licenceNumber in MPVehicleInfoResp.
	 */
	@ASN1Element(name = "licenceNumber", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1, max = 20)
	@ASN1Order(value = 1)
	private byte[] licenceNumber = null;

	public byte[] getVehicleName() {
		return this.vehicleName;
	}

	public boolean isVehicleNamePresent() {
		return this.vehicleName != null;
	}

	/**
	 * Stores the given array reference without copying, and null removes the component.
	 */
	public void setVehicleName(byte[] value) {
		this.vehicleName = value;
	}

	public byte[] getLicenceNumber() {
		return this.licenceNumber;
	}

	public boolean isLicenceNumberPresent() {
		return this.licenceNumber != null;
	}

	public void setLicenceNumber(byte[] value) {
		this.licenceNumber = value;
	}

	/**
	 * Left empty since neither component has a default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
