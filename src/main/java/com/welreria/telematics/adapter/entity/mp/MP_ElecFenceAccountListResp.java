/*
 * Wraps a reply listing fence accounts as an ASN.1 sequence whose only field is optional. A null
 * list means no accounts are carried. When the list is set, its annotation limits it to 1 to 256
 * entries. Encoding metadata comes from the static prepared data.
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

/**
 * The accounts fences warn (5B7).
 */
@ASN1PreparedElement
@ASN1Sequence(name = "MP_ElecFenceAccountListResp", isSet = false)
public class MP_ElecFenceAccountListResp implements IASN1PreparedElement {
    /**
     * Shared by all instances and built at class load. getPreparedData returns it unchanged.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(
            MP_ElecFenceAccountListResp.class);

    /**
     * Optional with a minimum of 1, so a reply without accounts carries null here instead of an
     * empty collection.
     */
    @ASN1Element(name = "accountList", isOptional = true, hasTag = false, hasDefaultValue = false)
    @ASN1SequenceOf(name = "", isSetOf = false)
    @ASN1Order(0)
    @ASN1ValueRangeConstraint(min = 1, max = 256)
    private Collection<ElecFenceAccount> accountList = null;

    /**
     * Returns the stored collection itself, so edits through it change this message.
     */
    public Collection<ElecFenceAccount> getAccountList() {
        return accountList;
    }

    /**
     * Only a null check. An empty but non-null list reports true.
     */
    public boolean isAccountListPresent() {
        return accountList != null;
    }

    public void setAccountList(Collection<ElecFenceAccount> value) {
        this.accountList = value;
    }

    /**
     * Sets nothing, so the list is absent until setAccountList is called.
     */
    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }

}
