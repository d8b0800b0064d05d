package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Point-of-interest sequence. basicPosition and cityCode are required; the other seven fields are
 * optional and count as absent while null. Encoding follows ASN1Order 0 to 8.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "POI", isSet = false )
public class POI implements IASN1PreparedElement, java.io.Serializable {
	
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(POI.class);

	/**
	 * Optional identifier in the range 0 to 2^48 - 1 (281474976710655). That range exceeds int,
	 * hence the Long.
	 */
	@ASN1Element( name = "poiID", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Integer( name = "" )
	@ASN1Order( 0 )
	@ASN1ValueRangeConstraint( max = 281474976710655L, min = 0 ) 
	private Long  poiID = null;
	
	/**
	 * Boxed Boolean, so null can mean absent as distinct from false.
	 */
	@ASN1Element( name = "isValid", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Boolean( name = "" )
	@ASN1Order( 1 )
	private Boolean  isValid = null;
	
	/**
	 * Required, with no presence test; it must be set before encoding.
	 */
	@ASN1Element( name = "basicPosition", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 2 )
	private BasicPosition  basicPosition = null;
	
	/**
	 * Required; at most 6 characters.
	 */
	@ASN1Element( name = "cityCode", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1SizeConstraint( max = 6)
	@ASN1Order( 3 )
	private String  cityCode = null;
	
	/**
	 * Held as raw bytes rather than a String, so no character conversion happens in this class.
	 * Declared bounds are 1 to 512.
	 */
	@ASN1Element( name = "addressName", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1OctetString( name = "" )
	@ASN1ValueRangeConstraint( max = 512, min = 1 )
	@ASN1Order( 4 )
	private byte[]  addressName = null;
	
	@ASN1Element( name = "phone", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1ValueRangeConstraint( max = 50, min = 1 )
	@ASN1Order( 5 )
	private String  phone = null;
	
	@ASN1Element( name = "address", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1OctetString( name = "" )
	@ASN1ValueRangeConstraint( max = 512, min = 1 )
	@ASN1Order( 6 )
	private byte[]  address = null;
	
	/**
	 * Declares string type 18, unlike the type 22 used by the other text fields in this class. At
	 * most 6 characters.
	 */
	@ASN1Element( name = "postCode", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 18 )
	@ASN1SizeConstraint( max = 6)
	@ASN1Order( 7 )
	private String  postCode = null;
	
	@ASN1Element( name = "creatTime", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 8 )
	private Timestamp  creatTime = null;
	


    //////////////////////////////////////////
    //	Getter and Setter methods
    //

	/**
	 * Get the poiID value.
	 */
	public Long getPoiID() {
		return this.poiID;
	}

	/**
	 * Test for the presence of a poiID element.
	 * 
	 * @return True if the optional poiID element is present; false otherwise.
	 * @see #getPoiID
	 */
	public boolean isPoiIDPresent() {
		return this.poiID != null;
	}

	/**
	 * Set the poiID value.
	 */
	public void setPoiID(Long value) {
		this.poiID = value;
	}

	/**
	 * Get the isValid value.
	 */
	public Boolean getIsValid() {
		return this.isValid;
	}

	/**
	 * Test for the presence of a isValid element.
	 * 
	 * @return True if the optional isValid element is present; false
	 *         otherwise.
	 * @see #getIsValid
	 */
	public boolean isIsValidPresent() {
		return this.isValid != null;
	}

	/**
	 * Set the isValid value.
	 */
	public void setIsValid(Boolean value) {
		this.isValid = value;
	}

	/**
	 * Get the basicPosition value.
	 */
	public BasicPosition getBasicPosition() {
		return this.basicPosition;
	}

	/**
	 * Set the basicPosition value.
	 */
	public void setBasicPosition(BasicPosition value) {
		this.basicPosition = value;
	}

	/**
	 * Get the cityCode value.
	 */
	public String getCityCode() {
		return this.cityCode;
	}

	/**
	 * Set the cityCode value.
	 */
	public void setCityCode(String value) {
		this.cityCode = value;
	}

	/**
	 * Get the addressName value.
	 */
	public byte[] getAddressName() {
		// Returns the stored array itself, so writes into it change this POI.
		return this.addressName;
	}

	/**
	 * Test for the presence of a addressName element.
	 * 
	 * @return True if the optional addressName element is present; false
	 *         otherwise.
	 * @see #getAddressName
	 */
	public boolean isAddressNamePresent() {
		return this.addressName != null;
	}

	/**
	 * Set the addressName value.
	 */
	public void setAddressName(byte[] value) {
		// Stores the caller's array without copying, so later changes to that array show up here.
		this.addressName = value;
	}

	/**
	 * Get the phone value.
	 */
	public String getPhone() {
		return this.phone;
	}

	/**
	 * Test for the presence of a phone element.
	 * 
	 * @return True if the optional phone element is present; false otherwise.
	 * @see #getPhone
	 */
	public boolean isPhonePresent() {
		return this.phone != null;
	}

	/**
	 * Set the phone value.
	 */
	public void setPhone(String value) {
		this.phone = value;
	}

	/**
	 * Get the address value.
	 */
	public byte[] getAddress() {
		return this.address;
	}

	/**
	 * Test for the presence of a address element.
	 * 
	 * @return True if the optional address element is present; false otherwise.
	 * @see #getAddress
	 */
	public boolean isAddressPresent() {
		return this.address != null;
	}

	/**
	 * Set the address value.
	 */
	public void setAddress(byte[] value) {
		this.address = value;
	}

	/**
	 * Get the postCode value.
	 */
	public String getPostCode() {
		return this.postCode;
	}

	/**
	 * Test for the presence of a postCode element.
	 * 
	 * @return True if the optional postCode element is present; false
	 *         otherwise.
	 * @see #getPostCode
	 */
	public boolean isPostCodePresent() {
		return this.postCode != null;
	}

	/**
	 * Set the postCode value.
	 */
	public void setPostCode(String value) {
		this.postCode = value;
	}

	/**
	 * Get the creatTime value.
	 */
	public Timestamp getCreatTime() {
		return this.creatTime;
	}

	/**
	 * Test for the presence of a creatTime element.
	 * 
	 * @return True if the optional creatTime element is present; false
	 *         otherwise.
	 * @see #getCreatTime
	 */
	public boolean isCreatTimePresent() {
		return this.creatTime != null;
	}

	/**
	 * Set the creatTime value.
	 */
	public void setCreatTime(Timestamp value) {
		this.creatTime = value;
	}

	@Override
	public void initWithDefaults() {
	}
	
	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
