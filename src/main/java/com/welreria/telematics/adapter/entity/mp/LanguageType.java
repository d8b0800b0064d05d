/*
 * Models the LanguageType ASN.1 enumeration, keeping the chosen constant in value and a separate
 * integerForm; the two are stored independently, and setting one does not change the other.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Enum;
import com.welreria.telematics.adapter.asn.annotations.ASN1EnumItem;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1Enum(name = "LanguageType")
@ASN1PreparedElement
public class LanguageType implements IASN1PreparedElement {
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance()
            .newPreparedElementData(LanguageType.class);

    private EnumType value;

    private Integer integerForm;

    /**
     * Each constant carries an explicit tag, simplifiedChinese 0 and english 1, so any constant
     * added here needs its own ASN1EnumItem with an unused tag.
     */
    public enum EnumType{

        @ASN1EnumItem(name = "simplifiedChinese", tag = 0, hasTag = true)
        simplifiedChinese,

        @ASN1EnumItem(name = "english", tag = 1, hasTag = true)
        english
    }

    public EnumType getValue() {
        return value;
    }

    public void setValue(EnumType value) {
        this.value = value;
    }

    public Integer getIntegerForm() {
        return this.integerForm;
    }

    public void setIntegerForm(Integer value) {
        this.integerForm = value;
    }

    @Override
    public void initWithDefaults() {
    }

    @Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
