/*
 * Carries one vehicle's identity and descriptive data as a seven-component sequence: an identifier
 * string, an optional name, series, brand and model names, an optional photo string and a flag.
 * Optional components are represented by null fields. isNamePresent and isVehiclePhotoPresent
 * simply test those fields for null. Some text components are Strings and others are raw byte
 * arrays, so callers must supply the byte-array ones already encoded. One static prepared element
 * data object serves every instance, and initWithDefaults assigns nothing, so every mandatory
 * field starts null.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Boolean;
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
@ASN1Sequence(name = "Vin", isSet = false )
public class Vin implements IASN1PreparedElement
{
    
    /**
     * Shared by all Vin instances and built once from Vin.class when the class loads.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Vin.class);
    
    /**
     * Mandatory first component, capped at 17 characters by its size constraint.
     */
    @ASN1Element(name = "vin", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  0  )
    @ASN1SizeConstraint(max = 17 )
    private String vin= null;
    
    public String getVin( )  {
        return this.vin;
    }
    
    public void setVin( String value )  {
        this.vin = value;
    }
    
    
    /**
     * Optional; while it is null, isNamePresent reports false. Declared range is 1 to 128.
     */
    @ASN1Element(name = "name", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 1, max = 128 )
    private byte[] name= null;
    
    public byte[] getName( )  {
        return this.name;
    }
    
    /**
     * Presence is only a null check, so an empty but non-null array still counts as present.
     */
    public boolean isNamePresent( )  {
        return this.name != null;
    }
    
    public void setName( byte[] value )  {
        this.name = value;
    }
    
    
    /**
     * Mandatory String with a declared range of 1 to 10.
     */
    @ASN1Element(name = "series", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  2  )
    @ASN1ValueRangeConstraint(min = 1, max = 10 )
    private String series= null;
    
    public String getSeries( )  {
        return this.series;
    }
    
    public void setSeries( String value )  {
        this.series = value;
    }
    
    
    /**
     * The declared range of 1 to 24 is narrower than the 1 to 50 declared for brandName in
     * VehicleBrand.
     */
    @ASN1Element(name = "brandName", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  3  )
    @ASN1ValueRangeConstraint(min = 1, max = 24 )
    private byte[] brandName= null;
    
    public byte[] getBrandName( )  {
        return this.brandName;
    }
    
    public void setBrandName( byte[] value )  {
        this.brandName = value;
    }
    
    
    /**
     * Mandatory octets with a declared range of 1 to 100.
     */
    @ASN1Element(name = "modelName", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  4  )
    @ASN1ValueRangeConstraint(min = 1, max = 100 )
    private byte[] modelName= null;
    
    public byte[] getModelName( )  {
        return this.modelName;
    }
    
    public void setModelName( byte[] value )  {
        this.modelName = value;
    }
    
    
    /**
     * Optional String with a declared range of 1 to 128, the same as name.
     */
    @ASN1Element(name = "vehiclePhoto", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  5  )
    @ASN1ValueRangeConstraint(min = 1, max = 128 )
    private String vehiclePhoto= null;
    
    public String getVehiclePhoto( )  {
        return this.vehiclePhoto;
    }
    
    /**
     * Same null test as isNamePresent, so an empty string still counts as present.
     */
    public boolean isVehiclePhotoPresent( )  {
        return this.vehiclePhoto != null;
    }
    
    public void setVehiclePhoto( String value )  {
        this.vehiclePhoto = value;
    }
    
    
    /**
     * Last component (order 6). It is boxed, so it starts null even though the component is
     * mandatory, and it must be set to true or false explicitly.
     */
    @ASN1Boolean( name = "" )
    @ASN1Element(name = "isAcivate", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Order(  6  )
    private Boolean isAcivate= null;
    
    public Boolean getIsAcivate( )  {
        return this.isAcivate;
    }
    
    public void setIsAcivate( Boolean value )  {
        this.isAcivate = value;
    }
    
    
    /**
     * No defaults are applied; every field keeps its null initial value until a setter runs.
     */
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
