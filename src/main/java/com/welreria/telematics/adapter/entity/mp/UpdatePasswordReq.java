/*
 * Holds the three components of the UpdatePasswordReq sequence: SIM info, password and
 * verification code, each a String. Annotations declare each component's position, string kind and
 * limits. One class-wide prepared element data object is built from this class and returned by
 * getPreparedData, so every instance shares it. All three components are mandatory, but every
 * field starts null and initWithDefaults assigns nothing, so a caller must set each one before the
 * object is encoded.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "UpdatePasswordReq", isSet = false )
public class UpdatePasswordReq implements IASN1PreparedElement
{
    
    /**
     * Created once when the class loads, from the CoderFactory singleton and
     * UpdatePasswordReq.class; because it is static, every instance returns this same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(UpdatePasswordReq.class);
    
    /**
     * First component (order 0), capped at 19 characters by its size constraint.
     */
    @ASN1Element(name = "simInfo", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  0  )
    @ASN1SizeConstraint(max = 19 )
    private String simInfo= null;
    
    public String getSimInfo( )  {
        return this.simInfo;
    }
    
    public void setSimInfo( String value )  {
        this.simInfo = value;
    }
    
    
    /**
     * Unlike the other two strings here, this one's limit is declared as a value range of 6 to 30
     * rather than as a size constraint.
     */
    @ASN1Element(name = "password", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 6, max = 30 )
    private String password= null;
    
    public String getPassword( )  {
        return this.password;
    }
    
    public void setPassword( String value )  {
        this.password = value;
    }
    
    
    /**
     * Last component (order 2), capped at 6 characters by its size constraint.
     */
    @ASN1Element(name = "verificationCode", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  2  )
    @ASN1SizeConstraint(max = 6 )
    private String verificationCode= null;
    
    public String getVerificationCode( )  {
        return this.verificationCode;
    }
    
    public void setVerificationCode( String value )  {
        this.verificationCode = value;
    }
    
    /**
     * Assigns nothing, so all three fields stay null until their setters run.
     */
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
