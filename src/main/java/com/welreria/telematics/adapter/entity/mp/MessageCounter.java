/*
 * Holds one counter per direction as a two-element ASN.1 SEQUENCE, with each field's annotations
 * giving its element name, its position and its allowed range. Both counters are required, so a
 * caller sets each one before the object goes to the coder, which reads the layout through
 * getPreparedData.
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
 * Counters of the messages sent down to and up from the client.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MessageCounter", isSet = false )
public class MessageCounter implements IASN1PreparedElement
{
    
    /**
     * Built once from this class's annotations when the class loads, and shared by every instance.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(MessageCounter.class);
    
    /**
     * First element (order 0). It is boxed, so an unset counter is null rather than 0, and the
     * range runs from 0 to 255, which puts 256 outside it.
     */
    @ASN1Element(name = "uplinkCounter", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 0, max = 255 )
    private Integer uplinkCounter = null;
    
    public Integer getUplinkCounter( )  {
        return this.uplinkCounter;
    }
    
    public void setUplinkCounter( Integer uplinkCounter )  {
        this.uplinkCounter = uplinkCounter;
    }
    
    
    /**
     * Second element (order 1), with the same 0 to 255 range as the uplink counter.
     */
    @ASN1Element(name = "downlinkCounter", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 0, max = 255 )
    private Integer downlinkCounter = null;
    
    public Integer getDownlinkCounter( )  {
        return this.downlinkCounter;
    }
    
    public void setDownlinkCounter( Integer downlinkCounter )  {
        this.downlinkCounter = downlinkCounter;
    }

    /**
     * No element declares a default value, so there is nothing to fill in.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
