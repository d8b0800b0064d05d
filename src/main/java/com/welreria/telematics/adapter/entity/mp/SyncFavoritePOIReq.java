/*
 * Wraps one required ASN.1 sequence-of component, a collection of SyncPoiFavorite entries, so it
 * can be encoded and decoded through the annotation-driven coder. SyncFavoritePOIResp has the same
 * layout; only the sequence name in the annotation differs.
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
@ASN1Sequence(name = "SyncFavoritePOIReq", isSet = false)
public class SyncFavoritePOIReq  implements IASN1PreparedElement {
    
    /**
     * The value range of 0 to 256 bounds the number of entries, so an empty collection still falls
     * inside the range.
     */
    @ASN1Element(name = "poiFavoriteList", isOptional = false, hasTag = false, hasDefaultValue = false)
    @ASN1Order(0)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1ValueRangeConstraint(min = 0, max = 256)
    private Collection<SyncPoiFavorite> poiFavoriteList = null;
    
    /*
     * This method returns the value of the component 'PoiFavoriteList'
     */
    public Collection<SyncPoiFavorite> getPoiFavoriteList() {
        return poiFavoriteList;
    }
    
    /*
     * This method sets the value to the component 'PoiFavoriteList'
     */
    public void setPoiFavoriteList(Collection<SyncPoiFavorite> value) {
        // Keeps the caller's collection itself, so entries added to it later become part of what
        // gets encoded.
        this.poiFavoriteList = value;
    }

    
    @Override
    public void initWithDefaults() { /* Do nothing. */ }
    
    /**
     * Created once per class from its annotations and shared by all instances through
     * getPreparedData.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            SyncFavoritePOIReq.class);
    
    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
