/*
 * Describes an alarm request whose only component is a required integer id, encoded as an ASN.1
 * SEQUENCE through the shared preparedData. There is no presence check for id, so callers set it
 * before the object is encoded.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MP_AlarmReq::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MP_AlarmReq", isSet = false)
public class MP_AlarmReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmReq.class);

	/**
	 * The upper bound 281474976710655 equals 2^48 - 1, the largest unsigned 48-bit value. That
	 * exceeds the Integer maximum of 2147483647, which is why a Long holds the id.
	 */
	@ASN1Element(name = "id", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(min = 0, max = 281474976710655L)
	@ASN1Order(value = 0)
	private Long id = null;

	public Long getId() {
		return this.id;
	}

	public void setId(Long value) {
		this.id = value;
	}

	/**
	 * Empty because id has no default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
