/*
 * Holds one required Long, seconds, for the annotation-driven coder, and is Serializable so
 * objects that contain it can be serialized. A shared prepared-data object serves all instances.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * A point in time as seconds since 1970-01-01 UTC.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "Timestamp", isSet = false )
public class Timestamp implements IASN1PreparedElement, java.io.Serializable
{
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(Timestamp.class);
    
    /**
     * The range runs from 0 to 4294967295, which is above Integer.MAX_VALUE, hence a Long; a
     * negative value lies outside it.
     */
    @ASN1Element(name = "seconds", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 0, max = 4294967295L )
    private Long seconds = null;
    
    public Long getSeconds( )  {
        return this.seconds;
    }
    
    public void setSeconds( Long seconds )  {
        this.seconds = seconds;
    }

    /**
     * Empty, so seconds stays null until setSeconds is called.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
