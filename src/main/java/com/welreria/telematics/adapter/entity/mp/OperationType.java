/*
 * Wraps an ASN.1 ENUMERATED type as a class the annotation-driven coder can handle. The nested
 * EnumType lists the allowed items, each tagged 0 to 9 to match its @ASN1Order position, and an
 * instance holds one chosen item in value. integerForm sits beside value with its own getter and
 * setter, and nothing in this class keeps the two in step. The prepared data is built statically
 * once for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Enum( name = "OperationType" )
public class OperationType implements IASN1PreparedElement {

	public enum EnumType {
		@ASN1EnumItem( name = "verify", hasTag = true, tag = 0 )
		@ASN1Order( 0 )
		verify,

		@ASN1EnumItem( name = "pin", hasTag = true, tag = 1 )
		@ASN1Order( 1 )
		pin,

		@ASN1EnumItem( name = "register", hasTag = true, tag = 2 )
		@ASN1Order( 2 )
		register,

		@ASN1EnumItem( name = "retrieve", hasTag = true, tag = 3 )
		@ASN1Order( 3 )
		retrieve,

		@ASN1EnumItem( name = "addVehicle", hasTag = true, tag = 4 )
		@ASN1Order( 4 )
		addVehicle,

		@ASN1EnumItem( name = "setMainPhoneNumber", hasTag = true, tag = 5 )
		@ASN1Order( 5 )
		setMainPhoneNumber,

		@ASN1EnumItem( name = "extend3", hasTag = true, tag = 6 )
		@ASN1Order( 6 )
		extend3,

		@ASN1EnumItem( name = "extend4", hasTag = true, tag = 7 )
		@ASN1Order( 7 )
		extend4,

		@ASN1EnumItem( name = "extend5", hasTag = true, tag = 8 )
		@ASN1Order( 8 )
		extend5,

		@ASN1EnumItem( name = "extend6", hasTag = true, tag = 9 )
		@ASN1Order( 9 )
		extend6
	}
	

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(OperationType.class);

	
	/**
	 * The chosen item; null until setValue is called, since initWithDefaults assigns nothing.
	 */
	private EnumType value;

	/**
	 * Stored apart from value: setting one does not change the other.
	 */
	private Integer integerForm;
	
	
	
	
    //////////////////////////////////////////
    //	Getter and Setter methods
    //
    
	public EnumType getValue() {
		return this.value;
	}

	public void setValue(EnumType value) {
		this.value = value;
	}

	public Integer getIntegerForm() {
		return this.integerForm;
	}

	public void setIntegerForm(Integer value) {
		this.integerForm = value;
	}

	/**
	 * Leaves value and integerForm null.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
