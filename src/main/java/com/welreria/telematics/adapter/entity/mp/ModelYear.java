/*
 * Maps an ASN.1 SEQUENCE with two mandatory parts, a numeric model identifier and a short
 * model-year string, onto fields that the annotation-driven coder reads in @ASN1Order order. The
 * static prepared data is built once, from this class's annotations, and getPreparedData hands it
 * out.
 */
package com.welreria.telematics.adapter.entity.mp;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1Element;
import com.welreria.telematics.adapter.asn.annotations.ASN1Integer;
import com.welreria.telematics.adapter.asn.annotations.ASN1Order;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.annotations.ASN1String;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1SizeConstraint;
import com.welreria.telematics.adapter.asn.annotations.constraints.ASN1ValueRangeConstraint;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence(name = "ModelYear", isSet = false )
public class ModelYear implements IASN1PreparedElement {

    /**
     * Created once when the class loads and shared by every instance; getPreparedData returns this
     * same object.
     */
    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(ModelYear.class);

	/**
	 * Declared mandatory, and unlike optional fields it has no presence test; its range of 1 to
	 * 281474976710655 goes past int, hence Long.
	 */
	@ASN1Element(name = "modelId", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Integer(name = "")
	@ASN1ValueRangeConstraint(max = 281474976710655L, min = 1)
	@ASN1Order(0)
    private Long modelId = null;

	/**
	 * Mandatory string that the size constraint caps at 4 characters, e.g. "2019".
	 */
	@ASN1Element(name = "modelYear", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1String(name = "", isUCS = false, stringType = 22)
	@ASN1SizeConstraint(max = 4)
	@ASN1Order(1)
	private String  modelYear = null;

	public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    /**
     * Assigns nothing, so both fields stay null until the setters are called.
     */
    @Override
	public void initWithDefaults() {

	}

	@Override
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
	
}
