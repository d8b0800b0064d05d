/*
 * Forms the outer envelope as a three-element SEQUENCE, encoded in the order header, body,
 * application data. Building a full message takes two steps in this order: first encode the inner
 * entity to bytes and set them through setApplicationData, then encode this object. All three
 * elements are required, so each one is set before the second step.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * The whole message on the wire: dispatcher header, dispatcher body and the application data, which
 * hold the request or response entity already PER-encoded on its own (empty when there is none).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "OTARequest", isSet = false )
public class OTARequest implements IASN1PreparedElement
{
    
    /**
     * Shared by every instance and built once from the annotations of this class.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(OTARequest.class);
    
    /**
     * Order 0, so it comes first on the wire; it is required.
     */
    @ASN1Element(name = "dispatcherHeader", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Order(  0  )
    private DispatcherHeader dispatcherHeader = null;
    
    public DispatcherHeader getDispatcherHeader( )  {
        return this.dispatcherHeader;
    }
    
    public void setDispatcherHeader( DispatcherHeader dispatcherHeader )  {
        this.dispatcherHeader = dispatcherHeader;
    }
    
    
    /**
     * Order 1, placed between the header and the application data; it is required.
     */
    @ASN1Element(name = "dispatcherBody", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Order(  1  )
    private DispatcherBodyMP dispatcherBody = null;
    
    public DispatcherBodyMP getDispatcherBody( )  {
        return this.dispatcherBody;
    }
    
    public void setDispatcherBody( DispatcherBodyMP dispatcherBody )  {
        this.dispatcherBody = dispatcherBody;
    }
    
    
    /**
     * Order 2, an OCTET STRING that the coder writes as raw bytes without looking inside them.
     */
    @ASN1Element(name = "applicationData", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  2  )
    private byte[] applicationData = null;
    
    /**
     * Returns the stored array itself, so changes made through it show up in the next encoding.
     */
    public byte[] getApplicationData( )  {
        return this.applicationData;
    }
    
    /**
     * Keeps the caller's array as it is, with no copy, so changing that array afterwards changes
     * what gets encoded.
     */
    public void setApplicationData( byte[] applicationData )  {
        this.applicationData = applicationData;
    }

    /**
     * No element has a default value, so nothing is filled in.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
