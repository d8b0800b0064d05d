/*
 * Pairs an identifier string with two optional components: userName as raw octets and idCardNo as
 * a String, in a three-component sequence. Only the first component is mandatory; the other two
 * count as absent while their fields are null. The class shares one prepared element data object
 * built from VinNo.class and assigns no defaults.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "VinNo", isSet = false )
public class VinNo implements IASN1PreparedElement
{
    
    /**
     * Static, so every VinNo returns this same object from getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VinNo.class);
    
    /**
     * Mandatory, capped at 17 characters by its size constraint, the same cap as the vin fields in
     * Vin and VinInfo.
     */
    @ASN1Element(name = "vinNo", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  0  )
    @ASN1SizeConstraint(max = 17 )
    private String vinNo= null;
    
    public String getVinNo( )  {
        return this.vinNo;
    }
    
    public void setVinNo( String vinNo )  {
        this.vinNo = vinNo;
    }
    
    
    /**
     * Optional octets with a declared range of 1 to 100. The setter keeps the caller's array
     * rather than a copy.
     */
    @ASN1Element(name = "userName", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 1, max = 100 )
    private byte[] userName= null;
    
    public byte[] getUserName( )  {
        return this.userName;
    }
    
    public void setUserName( byte[] userName )  {
        this.userName = userName;
    }
    
    
    /**
     * Optional String with a declared range of 1 to 48.
     */
    @ASN1Element(name = "idCardNo", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  2  )
    @ASN1ValueRangeConstraint(min = 1, max = 48 )
    private String idCardNo= null;
    
    public String getIdCardNo( )  {
        return this.idCardNo;
    }
    
    public void setIdCardNo( String idCardNo )  {
        this.idCardNo = idCardNo;
    }
    
    
    /**
     * Nothing is defaulted; both optional fields stay null and so stay absent unless set.
     */
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
