/*
 * Models the ASN.1 enumerated type AbnormalAlarmType for the annotation-driven coder. EnumType
 * lists four alarm sources with their tags, value holds the chosen one, and preparedData carries
 * the coder metadata built for the class.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "AbnormalAlarmType")
@ASN1PreparedElement
public class AbnormalAlarmType implements IASN1PreparedElement
{
	
	/**
	 * Built once when the class loads and shared by every instance through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AbnormalAlarmType.class);

	private EnumType value;


	
	/**
	 * An Integer form kept beside value; nothing here keeps the two in step.
	 */
	private Integer integerForm;




	/** Returns value.
	 * @return value
	 */
	public EnumType getValue() {
		return value;
	}

	/** Sets new value.
	 * param value New value for value
	 */
	public void setValue(EnumType value) {
		this.value = value;
	}

	/** Returns integerForm.
	 * @return integerForm
	 */
	public Integer getIntegerForm() {
		return integerForm;
	}

	/** Sets new integerForm.
	 * param value New value for integerForm
	 */
	public void setIntegerForm(Integer value) {
		this.integerForm = value;
	}


	
	public enum EnumType
	{
		/**
		 * The tags run 1 to 4 while ASN1Order runs 0 to 3, both following declaration order.
		 */
		@ASN1EnumItem(name = "can", hasTag = true, tag = 1)
		@ASN1Order(0)
		can,
		@ASN1EnumItem(name = "gSensor", hasTag = true, tag = 2)
		@ASN1Order(1)
		gSensor,
		@ASN1EnumItem(name = "tbox", hasTag = true, tag = 3)
		@ASN1Order(2)
		tbox,
		@ASN1EnumItem(name = "battery", hasTag = true, tag = 4)
		@ASN1Order(3)
		battery;
	}



	/**
	 * No defaults are set, so value and integerForm stay null until set.
	 */
	@Override
	public void initWithDefaults()
	{
	}

	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}

}
