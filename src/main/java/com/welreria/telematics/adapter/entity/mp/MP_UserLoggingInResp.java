package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

/**
 * Response mapped to the ASN.1 sequence MP_UserLoggingInResp. Fields are encoded in ASN1Order
 * order, so renumbering or reordering them changes the encoded layout. Only userName is required;
 * every other field counts as absent while it is null.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_UserLoggingInResp", isSet = false )
public class MP_UserLoggingInResp implements IASN1PreparedElement {
	
	/**
	 * Built once per class from the field annotations and shared by every instance;
	 * getPreparedData hands out this same object.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MP_UserLoggingInResp.class);

	/**
	 * Optional; at most 32 characters when present.
	 */
	@ASN1Element( name = "token", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1SizeConstraint( max = 32 )
	@ASN1Order( 0 )
	private String  token = null;
	
	@ASN1Element( name = "tokenExpiration", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1Order( 1 )
	private Timestamp  tokenExpiration = null;
	
	/**
	 * Optional list with declared bounds 1 to 256. To omit the element, leave it null rather than
	 * passing an empty collection.
	 */
	@ASN1Element( name = "vinList", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1SequenceOf( name = "vinList", isSetOf =  false )
	@ASN1Order( 2 )
	@ASN1ValueRangeConstraint( max = 256 , min = 1 )
	private Collection<Vin> vinList = null;
	
	@ASN1Element( name = "userPhoto", isOptional =  true , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1ValueRangeConstraint( max = 128, min = 1 )
	@ASN1Order( 3 )
	private String  userPhoto = null;
	
	/**
	 * Required, so there is no presence test for it. It must be non-null before encoding. Declared
	 * bounds are 8 to 12.
	 */
	@ASN1Element( name = "userName", isOptional =  false , hasTag =  false, hasDefaultValue =  false )
	@ASN1String( name = "", isUCS = false, stringType = 22 )
	@ASN1ValueRangeConstraint( max = 12, min = 8 )
	@ASN1Order( 4 )
	private String  userName = null;
	


    //////////////////////////////////////////
    //	Getter and Setter methods
    //

	/**
	 * Get the token value.
	 */
	public String getToken() {
		return this.token;
	}

	/**
	 * Test for the presence of a token element.
	 * 
	 * @return True if the optional token element is present; false otherwise.
	 * @see #getToken
	 */
	public boolean isTokenPresent() {
		return this.token != null;
	}

	/**
	 * Set the token value.
	 */
	public void setToken(String value) {
		this.token = value;
	}

	/**
	 * Get the tokenExpiration value.
	 */
	public Timestamp getTokenExpiration() {
		return this.tokenExpiration;
	}

	/**
	 * Test for the presence of a tokenExpiration element.
	 * 
	 * @return True if the optional tokenExpiration element is present; false
	 *         otherwise.
	 * @see #getTokenExpiration
	 */
	public boolean isTokenExpirationPresent() {
		return this.tokenExpiration != null;
	}

	/**
	 * Set the tokenExpiration value.
	 */
	public void setTokenExpiration(Timestamp value) {
		this.tokenExpiration = value;
	}

	/**
	 * Get the vinList value.
	 */
	public Collection<Vin> getVinList() {
		// Returns the stored collection itself, so changes made through it also change this
		// message.
		return this.vinList;
	}

	/**
	 * Test for the presence of a vinList element.
	 * 
	 * @return True if the optional vinList element is present; false
	 *         otherwise.
	 * @see #getVinList
	 */
	public boolean isVinListPresent() {
		return this.vinList != null;
	}

	/**
	 * Set the vinList value.
	 */
	public void setVinList(Collection<Vin> value) {
		this.vinList = value;
	}

	/**
	 * Get the userPhoto value.
	 */
	public String getUserPhoto() {
		return this.userPhoto;
	}

	/**
	 * Test for the presence of a userPhoto element.
	 * 
	 * @return True if the optional userPhoto element is present; false
	 *         otherwise.
	 * @see #getUserPhoto
	 */
	public boolean isUserPhotoPresent() {
		return this.userPhoto != null;
	}

	/**
	 * Set the userPhoto value.
	 */
	public void setUserPhoto(String value) {
		this.userPhoto = value;
	}

	/**
	 * Get the userName value.
	 */
	public String getUserName() {
		return this.userName;
	}

	/**
	 * Set the userName value.
	 */
	public void setUserName(String value) {
		this.userName = value;
	}

	/**
	 * Nothing to fill in, because no field declares a default value.
	 */
	@Override
	public void initWithDefaults() {
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
