/*
 * Response sequence holding a single optional activationCode string. Its coder metadata is
 * prepared once for the class in preparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "ActivationCodeResp", isSet = false)
public class ActivationCodeResp implements IASN1PreparedElement
{
	/**
	 * Shared by all instances and returned by getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ActivationCodeResp.class);
	/**
	 * Optional and may be null. Its range starts at 0, unlike the request fields above that start
	 * at 1, and it is capped at 16.
	 */
	@ASN1Element(name = "activationCode", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 0L, max = 16L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String activationCode = null;

	/** Returns activationCode.
	 * @return activationCode
	 */
	public String getActivationCode() {
		return activationCode;
	}

	/** Sets new activationCode.
	 * param activationCode New value for activationCode
	 */
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}
	

	/**
	 * There is nothing to default, so activationCode stays null until set.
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
