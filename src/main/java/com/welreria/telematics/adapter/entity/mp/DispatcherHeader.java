/*
 * Holds the three mandatory integers that open each message envelope, as an ASN.1 SEQUENCE ordered
 * by ASN1Order. All three start as null and must be set through the setters before the coder
 * writes the header. The coder reads the layout from the shared prepared data, which is built once
 * when the class loads.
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
 * Envelope header: encoding of the dispatcher body, protocol version and security context.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "DispatcherHeader", isSet = false )
public class DispatcherHeader implements IASN1PreparedElement
{
    
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DispatcherHeader.class);
    
    /**
     * Range 0 to 15, so the value fits in four bits. This class does not define which number
     * stands for which encoding.
     */
    @ASN1Element(name = "dispatcherBodyEncoding", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 0, max = 15 )
    private Integer dispatcherBodyEncoding = null;
    
    public Integer getDispatcherBodyEncoding( )  {
        return this.dispatcherBodyEncoding;
    }
    
    public void setDispatcherBodyEncoding( Integer dispatcherBodyEncoding )  {
        this.dispatcherBodyEncoding = dispatcherBodyEncoding;
    }
    
    
    /**
     * Range 0 to 255, one byte of values.
     */
    @ASN1Element(name = "protocolVersion", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 0, max = 255 )
    private Integer protocolVersion = null;
    
    public Integer getProtocolVersion( )  {
        return this.protocolVersion;
    }
    
    public void setProtocolVersion( Integer protocolVersion )  {
        this.protocolVersion = protocolVersion;
    }
    
    
    /**
     * Range 0 to 255, like protocolVersion. Its values are not interpreted here.
     */
    @ASN1Element(name = "securityContext", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  2  )
    @ASN1ValueRangeConstraint(min = 0, max = 255 )
    private Integer securityContext = null;
    
    public Integer getSecurityContext( )  {
        return this.securityContext;
    }
    
    public void setSecurityContext( Integer securityContext )  {
        this.securityContext = securityContext;
    }

    /**
     * Empty because every field is mandatory and none has a default, so nothing is filled in for
     * the caller.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
