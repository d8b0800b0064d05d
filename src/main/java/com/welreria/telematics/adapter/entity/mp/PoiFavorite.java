package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Favourite entry wrapping a required POI. All other fields are optional and count as absent while
 * null. Fields are encoded in ASN1Order order.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "PoiFavorite", isSet = false )
public class PoiFavorite implements IASN1PreparedElement {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PoiFavorite.class);

	/**
	 * Range 0 to 2^48 - 1 (281474976710655), which exceeds int; hence the Long.
	 */
	@ASN1Element( name = "poiFavoriteID", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Integer( name = "" )
	@ASN1ValueRangeConstraint( max = 281474976710655L, min = 0) 
	@ASN1Order( 0 )
	private Long  poiFavoriteID = null;
	
	/**
	 * Boxed, so null means absent rather than false.
	 */
	@ASN1Element( name = "isStick", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Boolean( name = "" )
	@ASN1Order( 1 )
	private Boolean  isStick = null;
	
	/**
	 * Required nested sequence. The inner POI's own required fields, basicPosition and cityCode,
	 * must also be set for the whole entry to encode.
	 */
	@ASN1Element( name = "poi", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 2 )
	private POI  poi = null;
	
	/**
	 * Only 0 to 3 are declared; a value outside that range breaks the constraint.
	 */
	@ASN1Element( name = "poiType", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Integer( name = "" )
	@ASN1ValueRangeConstraint( max = 3, min = 0 )
	@ASN1Order( 3 )
	private Integer  poiType = null;
	
	/**
	 * Declared range is 0 to 255.
	 */
	@ASN1Element( name = "classification", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Integer( name = "" )
	@ASN1ValueRangeConstraint( max = 255, min = 0 )
	@ASN1Order( 4 )
	private Integer  classification = null;
	
	/**
	 * Declared bounds are 1 to 100.
	 */
	@ASN1Element( name = "detailID", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1ValueRangeConstraint( max = 100, min = 1 )
	@ASN1Order( 5 )
	private String  detailID = null;
	


    //////////////////////////////////////////
    //	Getter and Setter methods
    //

	/**
	 * Get the poiFavoriteID value.
	 */
	public Long getPoiFavoriteID() {
		return this.poiFavoriteID;
	}

	/**
	 * Test for the presence of a poiFavoriteID element.
	 * 
	 * @return True if the optional poiFavoriteID element is present; false
	 *         otherwise.
	 * @see #getPoiFavoriteID
	 */
	public boolean isPoiFavoriteIDPresent() {
		return this.poiFavoriteID != null;
	}

	/**
	 * Set the poiFavoriteID value.
	 */
	public void setPoiFavoriteID(Long value) {
		this.poiFavoriteID = value;
	}

	/**
	 * Get the isStick value.
	 */
	public Boolean getIsStick() {
		return this.isStick;
	}

	/**
	 * Test for the presence of a isStick element.
	 * 
	 * @return True if the optional isStick element is present; false otherwise.
	 * @see #getIsStick
	 */
	public boolean isIsStickPresent() {
		return this.isStick != null;
	}

	/**
	 * Set the isStick value.
	 */
	public void setIsStick(Boolean value) {
		this.isStick = value;
	}

	/**
	 * Get the poi value.
	 */
	public POI getPoi() {
		// Returns the stored POI itself, so changes made to it alter this entry.
		return this.poi;
	}

	/**
	 * Set the poi value.
	 */
	public void setPoi(POI value) {
		this.poi = value;
	}

	/**
	 * Get the poiType value.
	 */
	public Integer getPoiType() {
		return this.poiType;
	}

	/**
	 * Test for the presence of a poiType element.
	 * 
	 * @return True if the optional poiType element is present; false otherwise.
	 * @see #getPoiType
	 */
	public boolean isPoiTypePresent() {
		return this.poiType != null;
	}

	/**
	 * Set the poiType value.
	 */
	public void setPoiType(Integer value) {
		this.poiType = value;
	}

	/**
	 * Get the classification value.
	 */
	public Integer getClassification() {
		return this.classification;
	}

	/**
	 * Test for the presence of a classification element.
	 * 
	 * @return True if the optional classification element is present; false
	 *         otherwise.
	 * @see #getClassification
	 */
	public boolean isClassificationPresent() {
		return this.classification != null;
	}

	/**
	 * Set the classification value.
	 */
	public void setClassification(Integer value) {
		this.classification = value;
	}

	/**
	 * Get the detailID value.
	 */
	public String getDetailID() {
		return this.detailID;
	}

	/**
	 * Test for the presence of a detailID element.
	 * 
	 * @return True if the optional detailID element is present; false
	 *         otherwise.
	 * @see #getDetailID
	 */
	public boolean isDetailIDPresent() {
		return this.detailID != null;
	}

	/**
	 * Set the detailID value.
	 */
	public void setDetailID(String value) {
		this.detailID = value;
	}

	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}
	
}
