/*
 * Models one vehicle brand: a numeric id, a name carried as raw octets, and an optional list of
 * VehicleModel entries, each of which holds its own list in turn. Annotation order fixes the
 * components as brandId, brandName, modelList. The prepared element data is built once per class
 * and shared by every instance. initWithDefaults leaves every field null, so the optional list
 * counts as absent unless modelList is set.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1SequenceOf;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

import java.util.Collection;

@ASN1PreparedElement
@ASN1Sequence(name = "VehicleBrand", isSet = false )
public class VehicleBrand implements IASN1PreparedElement
{
    
    /**
     * Static and built once from VehicleBrand.class, so getPreparedData hands every instance the
     * same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleBrand.class);
    
    /**
     * Boxed Long so that an unset id stays null. The declared range runs from 1 to
     * 281474976710655, which is 2^48 − 1 and well inside the range of a long.
     */
    @ASN1Element(name = "brandId", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 1,max = 281474976710655L)
    private Long brandId= null;
    
    public Long getBrandId( )  {
        return this.brandId;
    }
    
    public void setBrandId( Long value )  {
        this.brandId = value;
    }
    
    
    /**
     * Stored as bytes rather than a String, so the caller chooses the text encoding. Declared
     * range is 1 to 50.
     */
    @ASN1Element(name = "brandName", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 1, max = 50 )
    private byte[] brandName= null;
    
    public byte[] getBrandName( )  {
        return this.brandName;
    }
    
    public void setBrandName( byte[] value )  {
        this.brandName = value;
    }
    
    
    /**
     * The only optional component here; when present, the declared range is 1 to 1000 entries. The
     * setter keeps the caller's collection as given without copying it, so later changes to that
     * collection show up here.
     */
    @ASN1Element(name = "modelList", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1SequenceOf(name = "", isSetOf =  false )
    @ASN1Order(  2  )
    @ASN1ValueRangeConstraint(min = 1, max = 1000 )
    private Collection<VehicleModel> modelList= null;
    
    public Collection<VehicleModel> getModelList( )  {
        return this.modelList;
    }
    
    public void setModelList( Collection<VehicleModel> value )  {
        this.modelList = value;
    }
    
    
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
