/*
 * Wraps one optional string component, verificationCode, as an ASN.1 SEQUENCE whose coding
 * metadata is built once into the static preparedData and returned by getPreparedData. A null code
 * means the component is absent, as isVerificationCodePresent shows, so a newly built instance
 * with nothing set carries no code at all.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MPVerificationResp ::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MPVerificationResp", isSet = false)
public class MPVerificationResp implements IASN1PreparedElement {
	/**
	 * Created when the class loads and shared by every instance.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MPVerificationResp.class);

	/**
	 * The size constraint caps the code at 6 characters and sets no minimum. A six-character value
	 * such as "123456" fits exactly, while seven characters exceed it.
	 */
	@ASN1Element(name = "verificationCode", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", stringType= 22, isUCS = false)
	@ASN1SizeConstraint(max = 6)
	@ASN1Order(value = 0)
	private String verificationCode = null;

	public String getVerificationCode() {
		return this.verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public boolean isVerificationCodePresent() {
		return this.verificationCode != null;
	}

	/**
	 * Nothing to set, because the single component has no default.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
