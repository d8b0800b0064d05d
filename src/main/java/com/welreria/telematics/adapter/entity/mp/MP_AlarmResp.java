/*
 * Holds an alarm response made of one required nested AlarmInfo component, encoded as an ASN.1
 * SEQUENCE through the static preparedData. The field carries only element and order annotations,
 * with no type or constraint annotation of its own.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MP_AlarmResp::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MP_AlarmResp", isSet = false)
public class MP_AlarmResp implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_AlarmResp.class);

	@ASN1Element(name = "alarmInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 0)
	private AlarmInfo alarmInfo = null;

	/**
	 * Returns the stored object itself, so changes made through the result also change this
	 * response.
	 */
	public AlarmInfo getAlarmInfo() {
		return this.alarmInfo;
	}

	public void setAlarmInfo(AlarmInfo value) {
		this.alarmInfo = value;
	}

	/**
	 * Empty since alarmInfo has no default.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
