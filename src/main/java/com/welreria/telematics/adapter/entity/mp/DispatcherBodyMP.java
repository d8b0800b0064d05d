/*
 * Holds the body of every platform message as an ASN.1 SEQUENCE of fifteen fields. ASN1Order
 * numbers them 0 to 14, and that is the order the coder uses. Only applicationID, messageID and
 * eventCreationTime are mandatory; every other field is absent while it is null, as its
 * is...Present method reports. The setters store values as given and check no range or length, so
 * keeping to the declared limits is up to the caller.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1OctetString;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * Envelope body of the mobile platform: which service (applicationID) the application data are for, who
 * sends them (uid, vin, token), and on a response the result code and error text.
 */
@ASN1PreparedElement
@ASN1Sequence(name = "DispatcherBodyMP", isSet = false )
public class DispatcherBodyMP implements IASN1PreparedElement
{
    
    /**
     * Built once when the class loads and shared by all instances; getPreparedData hands it to the
     * coder.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(DispatcherBodyMP.class);
    
    /**
     * Service id such as "501".
     */
    @ASN1Element(name = "applicationID", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  0  )
    @ASN1ValueRangeConstraint(min = 1, max = 8 )
    private String applicationID = null;
    
    /**
     * Returns the service id as it was set. The declared bound of 1 to 8 applies to this string,
     * and null here means the mandatory field was never filled.
     */
    public String getApplicationID( )  {
        return this.applicationID;
    }
    
    public void setApplicationID( String applicationID )  {
        this.applicationID = applicationID;
    }
    
    
    /**
     * Range 0 to 255. It is an Integer rather than an int so that an unset field stays null
     * instead of becoming 0.
     */
    @ASN1Element(name = "messageID", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  1  )
    @ASN1ValueRangeConstraint(min = 0, max = 255 )
    private Integer messageID = null;
    
    public Integer getMessageID( )  {
        return this.messageID;
    }
    
    public void setMessageID( Integer messageID )  {
        this.messageID = messageID;
    }
    
    
    /**
     * Seconds since 1970-01-01 UTC.
     */
    @ASN1Element(name = "eventCreationTime", isOptional =  false , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  2  )
    @ASN1ValueRangeConstraint(min = 0, max = 4294967295L )
    private Long eventCreationTime = null;
    
    /**
     * A Long is needed because the upper bound, 4294967295 (2^32 − 1), exceeds Integer.MAX_VALUE,
     * 2147483647. Any value from 2147483648 up to 4294967295 fits only in a Long.
     */
    public Long getEventCreationTime( )  {
        return this.eventCreationTime;
    }
    
    public void setEventCreationTime( Long eventCreationTime )  {
        this.eventCreationTime = eventCreationTime;
    }
    
    
    /**
     * Optional; when present it can reach 2^48 − 1, the same range as the id in ContentId.
     */
    @ASN1Element(name = "eventID", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  3  )
    @ASN1ValueRangeConstraint(min = 0, max = 281474976710655L )
    private Long eventID = null;
    
    public Long getEventID( )  {
        return this.eventID;
    }
    
    public boolean isEventIDPresent( )  {
        return this.eventID != null;
    }
    
    public void setEventID( Long eventID )  {
        this.eventID = eventID;
    }
    
    
    /**
     * At most 50 characters. The setter neither trims nor checks, so a longer string reaches the
     * coder unchanged.
     */
    @ASN1Element(name = "uid", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  4  )
    @ASN1SizeConstraint(max = 50 )
    private String uid = null;
    
    public String getUid( )  {
        return this.uid;
    }
    
    public boolean isUidPresent( )  {
        return this.uid != null;
    }
    
    public void setUid( String uid )  {
        this.uid = uid;
    }
    
    
    /**
     * Capped at 17 characters. It is optional, so it can be left null when there is no vehicle to
     * name.
     */
    @ASN1Element(name = "vin", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  5  )
    @ASN1SizeConstraint(max = 17 )
    private String vin = null;
    
    public String getVin( )  {
        return this.vin;
    }
    
    public boolean isVinPresent( )  {
        return this.vin != null;
    }
    
    public void setVin( String vin )  {
        this.vin = vin;
    }
    
    
    /**
     * At most 32 characters, and optional.
     */
    @ASN1Element(name = "token", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  6  )
    @ASN1SizeConstraint(max = 32 )
    private String token = null;
    
    public String getToken( )  {
        return this.token;
    }
    
    public boolean isTokenPresent( )  {
        return this.token != null;
    }
    
    public void setToken( String token )  {
        this.token = token;
    }
    
    
    /**
     * At most 19 characters.
     */
    @ASN1Element(name = "simInfo", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  7  )
    @ASN1SizeConstraint(max = 19 )
    private String simInfo = null;
    
    public String getSimInfo( )  {
        return this.simInfo;
    }
    
    public boolean isSimInfoPresent( )  {
        return this.simInfo != null;
    }
    
    public void setSimInfo( String simInfo )  {
        this.simInfo = simInfo;
    }
    
    
    /**
     * At most 20 characters, one more than simInfo allows.
     */
    @ASN1Element(name = "iccID", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1String(stringType =  22 , isUCS =  false , name = "" )
    @ASN1Order(  8  )
    @ASN1SizeConstraint(max = 20 )
    private String iccID = null;
    
    public String getIccID( )  {
        return this.iccID;
    }
    
    public boolean isIccIDPresent( )  {
        return this.iccID != null;
    }
    
    public void setIccID( String iccID )  {
        this.iccID = iccID;
    }
    
    
    /**
     * A nested element with no type annotation here, so its layout comes from the MessageCounter
     * class. Null leaves the whole counter out.
     */
    @ASN1Element(name = "messageCounter", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1Order(  9  )
    private MessageCounter messageCounter = null;
    
    public MessageCounter getMessageCounter( )  {
        return this.messageCounter;
    }
    
    public boolean isMessageCounterPresent( )  {
        return this.messageCounter != null;
    }
    
    public void setMessageCounter( MessageCounter messageCounter )  {
        this.messageCounter = messageCounter;
    }
    
    
    /**
     * A DataEncodingType object whose value and integerForm are set separately. Null means no
     * encoding is stated.
     */
    @ASN1Element(name = "applicationDataEncoding", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1Order(  10  )
    private DataEncodingType applicationDataEncoding = null;
    
    public DataEncodingType getApplicationDataEncoding( )  {
        return this.applicationDataEncoding;
    }
    
    public boolean isApplicationDataEncodingPresent( )  {
        return this.applicationDataEncoding != null;
    }
    
    public void setApplicationDataEncoding( DataEncodingType applicationDataEncoding )  {
        this.applicationDataEncoding = applicationDataEncoding;
    }
    
    
    /**
     * Optional version number of the application data format, in the range 0 to 65535, which an
     * Integer covers.
     */
    @ASN1Element(name = "applicationDataProtocolVersion", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  11  )
    @ASN1ValueRangeConstraint(min = 0, max = 65535 )
    private Integer applicationDataProtocolVersion = null;
    
    public Integer getApplicationDataProtocolVersion( )  {
        return this.applicationDataProtocolVersion;
    }
    
    public boolean isApplicationDataProtocolVersionPresent( )  {
        return this.applicationDataProtocolVersion != null;
    }
    
    public void setApplicationDataProtocolVersion( Integer applicationDataProtocolVersion )  {
        this.applicationDataProtocolVersion = applicationDataProtocolVersion;
    }
    
    
    /**
     * Optional, 0 to 255. This class gives no meaning to particular values.
     */
    @ASN1Element(name = "testFlag", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  12  )
    @ASN1ValueRangeConstraint(min = 0, max = 255 )
    private Integer testFlag = null;
    
    public Integer getTestFlag( )  {
        return this.testFlag;
    }
    
    public boolean isTestFlagPresent( )  {
        return this.testFlag != null;
    }
    
    public void setTestFlag( Integer testFlag )  {
        this.testFlag = testFlag;
    }
    
    
    /**
     * Reply code: 0 is success.
     */
    @ASN1Element(name = "result", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1Integer( name = "" )
    @ASN1Order(  13  )
    @ASN1ValueRangeConstraint(min = 0, max = 65535 )
    private Integer result = null;
    
    /**
     * Null means no result was sent, which is not the same as 0. Check isResultPresent before
     * unboxing, or a missing result throws a NullPointerException.
     */
    public Integer getResult( )  {
        return this.result;
    }
    
    public boolean isResultPresent( )  {
        return this.result != null;
    }
    
    public void setResult( Integer result )  {
        this.result = result;
    }
    
    
    /**
     * UTF-8 text telling why the request failed.
     */
    @ASN1Element(name = "errorMessage", isOptional =  true , hasTag =  false , hasDefaultValue =  false )
    @ASN1OctetString( name = "" )
    @ASN1Order(  14  )
    @ASN1ValueRangeConstraint(min = 1, max = 256 )
    private byte[] errorMessage = null;
    
    /**
     * Returns raw bytes rather than a String, and the stored array rather than a copy. The
     * declared range of 1 to 256 leaves no room for an empty array, so leave the field null when
     * there is no text.
     */
    public byte[] getErrorMessage( )  {
        return this.errorMessage;
    }
    
    public boolean isErrorMessagePresent( )  {
        return this.errorMessage != null;
    }
    
    public void setErrorMessage( byte[] errorMessage )  {
        this.errorMessage = errorMessage;
    }

    /**
     * Nothing to fill in: no field has a default value, so every field stays null until it is set.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
