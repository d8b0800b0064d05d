/*
 * Matches Vin component for component: the same seven elements, names, order and limits, declared
 * under the sequence name VinInfo. The difference in the shown code is that it has no presence
 * helpers, so callers test the optional name and vehiclePhoto fields for null themselves. Each
 * setter stores its argument as given, byte arrays included, so the caller and this object share
 * one array. A single static prepared element data object, built from VinInfo.class, is returned
 * for every instance.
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
@ASN1Sequence(name = "VinInfo", isSet = false )
public class VinInfo implements IASN1PreparedElement
{
    
    /**
     * Built once at class load and shared by every VinInfo.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VinInfo.class);
    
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
    
    public void setVin( String vin )  {
        this.vin = vin;
    }
    
    
    /**
     * Optional; null means it is not set. Declared range is 1 to 128.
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
     * Stores the caller's array without copying, so later writes to that array also change this
     * object's name.
     */
    public void setName( byte[] name )  {
        this.name = name;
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
    
    public void setSeries( String series )  {
        this.series = series;
    }
    
    
    /**
     * Mandatory octets with a declared range of 1 to 24.
     */
    @ASN1Element(name = "brandName", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  3  )
    @ASN1ValueRangeConstraint(min = 1, max = 24 )
    private byte[] brandName= null;
    
    public byte[] getBrandName( )  {
        return this.brandName;
    }
    
    public void setBrandName( byte[] brandName )  {
        this.brandName = brandName;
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
    
    public void setModelName( byte[] modelName )  {
        this.modelName = modelName;
    }
    
    
    /**
     * Optional String with a declared range of 1 to 128. There is no presence helper here, so
     * check getVehiclePhoto() against null.
     */
    @ASN1Element(name = "vehiclePhoto", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  5  )
    @ASN1ValueRangeConstraint(min = 1, max = 128 )
    private String vehiclePhoto= null;
    
    public String getVehiclePhoto( )  {
        return this.vehiclePhoto;
    }
    
    public void setVehiclePhoto( String vehiclePhoto )  {
        this.vehiclePhoto = vehiclePhoto;
    }
    
    
    /**
     * Mandatory flag at order 6. The boxed type starts null, so a caller must set it explicitly.
     */
    @ASN1Boolean( name = "" )
    @ASN1Element(name = "isAcivate", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Order(  6  )
    private Boolean isAcivate= null;
    
    public Boolean getIsAcivate( )  {
        return this.isAcivate;
    }
    
    public void setIsAcivate( Boolean isAcivate )  {
        this.isAcivate = isAcivate;
    }
    
    
    /**
     * Assigns nothing, so every field stays null until set.
     */
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
