/*
 * Carries one ASN.1 ENUMERATED value that names an encoding; DispatcherBodyMP uses it for its
 * applicationDataEncoding field. The nested EnumType lists the choices with their tags and order.
 * The value field holds the chosen constant and integerForm holds a numeric form, each with plain
 * getters and setters. Neither field is annotated, and setting one never updates the other.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * ASN.1 enumeration wrapper: how the application data of a message are encoded.
 */
@ASN1PreparedElement
@ASN1Enum( name = "DataEncodingType" )
public class DataEncodingType implements IASN1PreparedElement {

	/**
	 * Each item carries an explicit tag equal to its ASN1Order, from 0 to 3. A new item needs both
	 * annotations set to the next free number.
	 */
	public enum EnumType {
		@ASN1EnumItem( name = "perUnaligned", hasTag = true, tag = 0 )
		@ASN1Order( 0 )
		perUnaligned,

		@ASN1EnumItem( name = "perAligned", hasTag = true, tag = 1 )
		@ASN1Order( 1 )
		perAligned,

		@ASN1EnumItem( name = "der", hasTag = true, tag = 2 )
		@ASN1Order( 2 )
		der,

		@ASN1EnumItem( name = "ber", hasTag = true, tag = 3 )
		@ASN1Order( 3 )
		ber
	}

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DataEncodingType.class);

	/**
	 * Null until set, because initWithDefaults assigns nothing.
	 */
	private EnumType value;

	private Integer integerForm;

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

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
