/*
 * Top of the brand catalogue response: a single mandatory sequence-of VehicleBrand. Each brand
 * holds its models and each model its years, so this object is the root of a three-level tree.
 * Like its sibling classes, it shares one class-wide prepared element data object and assigns no
 * defaults, so brandList must be set before use.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(name = "VehicleBrandModelResp", isSet = false )
public class VehicleBrandModelResp implements IASN1PreparedElement
{
    
    /**
     * Static and built from VehicleBrandModelResp.class when the class loads, so all instances
     * share it.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleBrandModelResp.class);
    
    /**
     * Mandatory even though it is a collection. The declared range is 1 to 1000 brands, so an
     * empty list falls below the minimum.
     */
    @ASN1Element(name = "brandList", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1SequenceOf(name = "", isSetOf =  false )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 1, max = 1000 )
    private Collection<VehicleBrand> brandList= null;
    
    public Collection<VehicleBrand> getBrandList( )  {
        return this.brandList;
    }
    
    public void setBrandList( Collection<VehicleBrand> value )  {
        this.brandList = value;
    }
    
    /**
     * Nothing is defaulted; brandList stays null until it is set.
     */
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
