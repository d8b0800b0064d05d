/*
 * Describes one model under a VehicleBrand: its name as raw octets and an optional sequence-of
 * ModelYear. Component order is modelName then modelYearList, and a null modelYearList means the
 * optional component is not set. The prepared element data is static and built from this class at
 * load time, so getPreparedData returns the same object for every instance.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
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
@ASN1Sequence(name = "VehicleModel", isSet = false )
public class VehicleModel implements IASN1PreparedElement
{
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(VehicleModel.class);
    
    /**
     * Mandatory; the declared range of 1 to 100 matches the modelName limit in Vin and VinInfo.
     */
    @ASN1Element(name = "modelName", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 1, max = 100 )
    private byte[] modelName= null;
    
    public byte[] getModelName( )  {
        return this.modelName;
    }
    
    public void setModelName( byte[] value )  {
        this.modelName = value;
    }
    
    
    /**
     * Optional, with a declared range of 1 to 1000 entries. The setter stores the collection
     * reference as given.
     */
    @ASN1Element(name = "modelYearList", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1SequenceOf(name = "", isSetOf =  false )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 1, max = 1000 )
    private Collection<ModelYear> modelYearList= null;
    
    public Collection<ModelYear> getModelYearList( )  {
        return this.modelYearList;
    }
    
    public void setModelYearList( Collection<ModelYear> value )  {
        this.modelYearList = value;
    }
    
    /**
     * Assigns nothing, so both fields start null.
     */
    @Override
    public void initWithDefaults()  { }
    
    @Override
    public IASN1PreparedElementData getPreparedData( )  {
        return preparedData ;
    }
    
}
