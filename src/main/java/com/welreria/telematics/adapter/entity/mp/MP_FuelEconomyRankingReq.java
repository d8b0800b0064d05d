/*
 * Holds a ranking request with two required nested components, rankingType at order 0 and
 * startEndNumber at order 1, encoded as an ASN.1 SEQUENCE through the static preparedData. Neither
 * field has a presence check, so both need values before the object is encoded.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

// MP_FuelEconomyRankingReq::= SEQUENCE
@ASN1PreparedElement
@ASN1Sequence(name = "MP_FuelEconomyRankingReq", isSet = false)
public class MP_FuelEconomyRankingReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_FuelEconomyRankingReq.class);

	/**
	 * Nested value with only element and order annotations, so it carries no constraint of its own
	 * here.
	 */
	@ASN1Element(name = "rankingType", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 0)
	private RankingType rankingType = null;

	/**
	 * Second required component. Leaving it null while rankingType is set still leaves the
	 * sequence incomplete.
	 */
	@ASN1Element(name = "startEndNumber", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(value = 1)
	private StartEndNumber startEndNumber = null;

	public RankingType getRankingType() {
		return this.rankingType;
	}

	public void setRankingType(RankingType value) {
		this.rankingType = value;
	}

	public StartEndNumber getStartEndNumber() {
		return this.startEndNumber;
	}

	public void setStartEndNumber(StartEndNumber value) {
		this.startEndNumber = value;
	}

	/**
	 * Empty since neither component has a default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
}
