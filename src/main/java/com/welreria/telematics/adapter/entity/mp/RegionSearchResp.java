package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Response describing a region setting. Only regionSettingSwitch is required; regionType, the
 * three positions, radius and regionId are optional. This class does not check which combination
 * of them is filled in. Keeping regionType consistent with the positions or radius given is left
 * to the code that builds or reads it.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "RegionSearchResp", isSet = false )
public class RegionSearchResp implements IASN1PreparedElement {

	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(RegionSearchResp.class);

	/**
	 * Required, with no presence test; it must be non-null before encoding.
	 */
	@ASN1Element( name = "regionSettingSwitch", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 0 )
	private RegionSettingSwitch  regionSettingSwitch = null;
	
	@ASN1Element( name = "regionType", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 1 )
	private RegionType  regionType = null;
	
	/**
	 * nwPosition and sePosition are independent optional fields; setting one here does not force
	 * the other.
	 */
	@ASN1Element( name = "nwPosition", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 2 )
	private BasicPosition  nwPosition = null;
	
	@ASN1Element( name = "sePosition", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 3 )
	private BasicPosition  sePosition = null;
	
	@ASN1Element( name = "centerPosition", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 4 )
	private BasicPosition  centerPosition = null;
	
	/**
	 * Range 0 to 2^48 - 1 (281474976710655), beyond int, hence the Long.
	 */
	@ASN1Element( name = "radius", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Integer( name = "" )
	@ASN1ValueRangeConstraint( max = 281474976710655L, min = 0 )
	@ASN1Order( 5 )
	private Long  radius = null;
	
	/**
	 * Optional; at most 6 characters.
	 */
	@ASN1Element( name = "regionId", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1SizeConstraint( max = 6)
	@ASN1Order( 6 )
	private String  regionId = null;
	

    //////////////////////////////////////////
    //	Getter and Setter methods
    //

	/**
	 * Get the regionSettingSwitch value.
	 */
	public RegionSettingSwitch getRegionSettingSwitch() {
		return this.regionSettingSwitch;
	}

	/**
	 * Set the regionSettingSwitch value.
	 */
	public void setRegionSettingSwitch(RegionSettingSwitch value) {
		this.regionSettingSwitch = value;
	}

	/**
	 * Get the regionType value.
	 */
	public RegionType getRegionType() {
		return this.regionType;
	}

	/**
	 * Test for the presence of a regionType element.
	 * 
	 * @return True if the optional regionType element is present; false
	 *         otherwise.
	 * @see #getRegionType
	 */
	public boolean isRegionTypePresent() {
		return this.regionType != null;
	}

	/**
	 * Set the regionType value.
	 */
	public void setRegionType(RegionType value) {
		this.regionType = value;
	}

	/**
	 * Get the nwPosition value.
	 */
	public BasicPosition getNwPosition() {
		return this.nwPosition;
	}

	/**
	 * Test for the presence of a nwPosition element.
	 * 
	 * @return True if the optional nwPosition element is present; false
	 *         otherwise.
	 * @see #getNwPosition
	 */
	public boolean isNwPositionPresent() {
		return this.nwPosition != null;
	}

	/**
	 * Set the nwPosition value.
	 */
	public void setNwPosition(BasicPosition value) {
		this.nwPosition = value;
	}

	/**
	 * Get the sePosition value.
	 */
	public BasicPosition getSePosition() {
		return this.sePosition;
	}

	/**
	 * Test for the presence of a sePosition element.
	 * 
	 * @return True if the optional sePosition element is present; false
	 *         otherwise.
	 * @see #getSePosition
	 */
	public boolean isSePositionPresent() {
		return this.sePosition != null;
	}

	/**
	 * Set the sePosition value.
	 */
	public void setSePosition(BasicPosition value) {
		this.sePosition = value;
	}

	/**
	 * Get the centerPosition value.
	 */
	public BasicPosition getCenterPosition() {
		return this.centerPosition;
	}

	/**
	 * Test for the presence of a centerPosition element.
	 * 
	 * @return True if the optional centerPosition element is present; false
	 *         otherwise.
	 * @see #getCenterPosition
	 */
	public boolean isCenterPositionPresent() {
		return this.centerPosition != null;
	}

	/**
	 * Set the centerPosition value.
	 */
	public void setCenterPosition(BasicPosition value) {
		this.centerPosition = value;
	}

	/**
	 * Get the radius value.
	 */
	public Long getRadius() {
		return this.radius;
	}

	/**
	 * Test for the presence of a radius element.
	 * 
	 * @return True if the optional radius element is present; false otherwise.
	 * @see #getRadius
	 */
	public boolean isRadiusPresent() {
		return this.radius != null;
	}

	/**
	 * Set the radius value.
	 */
	public void setRadius(Long value) {
		this.radius = value;
	}

	/**
	 * Get the regionId value.
	 */
	public String getRegionId() {
		return this.regionId;
	}

	/**
	 * Test for the presence of a regionId element.
	 * 
	 * @return True if the optional regionId element is present; false otherwise.
	 * @see #getRegionId
	 */
	public boolean isRegionIdPresent() {
		return this.regionId != null;
	}

	/**
	 * Set the regionId value.
	 */
	public void setRegionId(String value) {
		this.regionId = value;
	}

	/**
	 * Empty because no field declares a default value.
	 */
	@Override
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
