/*
 * Holds the fields of a vehicle-information response as an annotated ASN.1 SEQUENCE. Its six
 * components go in the order given by their ASN1Order values, 0 through 5. The coder gets the
 * layout from metadata built once into preparedData and returned by getPreparedData, while plain
 * getters and setters move values in and out. An optional component counts as absent when its
 * field is null, which is what each is...Present method checks. brand, modelYear and modelName are
 * non-optional and have no such check, so they need values before the object is used.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MPVehicleInfoResp::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MPVehicleInfoResp", isSet = false)
public class MPVehicleInfoResp implements IASN1PreparedElement {
	/**
	 * Built once when the class loads, from this class object, and shared by every instance, so
	 * all responses hand the coder the same metadata object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPVehicleInfoResp.class);

	/**
	 * Optional octet string with a range constraint of 1..50. Leaving it null marks it absent, as
	 * isVehicleNamePresent reports.
	 */
	@ASN1Element(name = "vehicleName", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1, max = 50)
	@ASN1Order(value = 0)
	private byte[] vehicleName = null;

	/**
	 * Required, so unlike vehicleName it has no presence method, and a null value leaves a
	 * mandatory component unset.
	 */
	@ASN1Element(name = "brand", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1, max = 50)
	@ASN1Order(value = 1)
	private byte[] brand = null;

	/**
	 * Required string capped by a size constraint of at most 4 characters, with no lower bound
	 * given. A four-character value such as "2021" fits exactly.
	 */
	@ASN1Element(name = "modelYear", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType= 22, isUCS= false)
	@ASN1SizeConstraint(max = 4)
	@ASN1Order(value = 2)
	private String modelYear = null;

	@ASN1Element(name = "modelName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1, max = 100)
	@ASN1Order(value = 3)
	private byte[] modelName = null;

	/**
	 * Optional octet string limited to the range 1..20, a narrower bound than the 50 used for
	 * brand and vehicleName.
	 */
	@ASN1Element(name = "licenceNumber", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1OctetString(name = "")
	@ASN1ValueRangeConstraint(min = 1, max = 20)
	@ASN1Order(value = 4)
	private byte[] licenceNumber = null;

	/**
	 * Optional string whose range annotation is 1..128. A null value leaves it out, as
	 * isVehiclePhotoPresent checks.
	 */
	@ASN1Element(name = "vehiclePhoto", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType= 22, isUCS= false)
	@ASN1ValueRangeConstraint(min = 1, max = 128)
	@ASN1Order(value = 5)
	private String vehiclePhoto = null;

	public byte[] getVehicleName() {
		return this.vehicleName;
	}

	public boolean isVehicleNamePresent() {
		return this.vehicleName != null;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so later writes to that array change
	 * this response. Passing null marks the component absent.
	 */
	public void setVehicleName(byte[] value) {
		this.vehicleName = value;
	}

	public byte[] getBrand() {
		return this.brand;
	}

	public void setBrand(byte[] value) {
		this.brand = value;
	}

	public String getModelYear() {
		return this.modelYear;
	}

	public void setModelYear(String value) {
		this.modelYear = value;
	}

	public byte[] getModelName() {
		return this.modelName;
	}

	public void setModelName(byte[] value) {
		this.modelName = value;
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

	public String getVehiclePhoto() {
		return this.vehiclePhoto;
	}

	public boolean isVehiclePhotoPresent() {
		return this.vehiclePhoto != null;
	}

	public void setVehiclePhoto(String value) {
		this.vehiclePhoto = value;
	}

	/**
	 * Empty because no component here declares a default value, so there is nothing to fill in.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
