/*
 * Request sequence carrying an optional idNo string and a required userName byte array. The
 * annotation-driven ASN.1 coder encodes them in ASN1Order, using the field annotations and the
 * shared preparedData.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "ActivationCodeReq", isSet = false)
public class ActivationCodeReq implements IASN1PreparedElement
{
	/**
	 * Built once per class and returned by getPreparedData for every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ActivationCodeReq.class);
	/**
	 * Optional, so it may stay null; when present, the constraint allows 1 to 50.
	 */
	@ASN1Element(name = "idNo", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 1L, max = 50L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String idNo = null;

	/**
	 * Not optional in the schema, yet it starts null like idNo; the constraint allows 1 to 128.
	 */
	@ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	@ASN1ValueRangeConstraint(min = 1L, max = 128L)
	@ASN1OctetString(name = "")
	private byte[] userName = null;

	/** Returns idNo.
	 * @return idNo
	 */
	public String getIdNo() {
		return idNo;
	}

	/** Sets new idNo.
	 * param idNo New value for idNo
	 */
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	/** Returns userName.
	 * @return userName
	 */
	public byte[] getUserName() {
		// Returns the stored array itself, so changes to the returned bytes change the request.
		return userName;
	}

	/** Sets new userName.
	 * param userName New value for userName
	 */
	public void setUserName(byte[] userName) {
		this.userName = userName;
	}
	

	/**
	 * No defaults are set; both fields keep their null start.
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
