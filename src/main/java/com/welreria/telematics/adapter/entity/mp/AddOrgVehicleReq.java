/*
 * Request sequence of ten fields, numbered ASN1Order 0 to 9, which the annotation-driven coder
 * encodes in that order regardless of where the accessors sit in the class. It pairs a user
 * (userName, optional idCardNo) with an organisation (orgName, optional orgNo), and adds two SIM
 * strings, a verification code, an operationType, a brand name and a model id. userName, orgName
 * and brandName are byte arrays; the other text fields are Strings of one shared string type. The
 * static preparedData serves every instance, and the setters store values as given.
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

@ASN1PreparedElement
@ASN1Sequence(name = "AddOrgVehicleReq", isSet = false)
public class AddOrgVehicleReq implements IASN1PreparedElement
{
	/**
	 * Built once per class from the annotations and shared through getPreparedData.
	 */
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(AddOrgVehicleReq.class);
	/**
	 * Order 0, not optional; the range constraint allows 1 to 100.
	 */
	@ASN1Element(name = "userName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(0)
	@ASN1ValueRangeConstraint(min = 1L, max = 100L)
	@ASN1OctetString(name = "")
	private byte[] userName = null;

	/**
	 * Optional, so it may stay null; when present, the constraint allows 1 to 48.
	 */
	@ASN1Element(name = "idCardNo", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(1)
	@ASN1ValueRangeConstraint(min = 1L, max = 48L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String idCardNo = null;

	/**
	 * Not optional, with the same 1 to 100 range as userName.
	 */
	@ASN1Element(name = "orgName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(2)
	@ASN1ValueRangeConstraint(min = 1L, max = 100L)
	@ASN1OctetString(name = "")
	private byte[] orgName = null;

	/**
	 * Optional, like idCardNo, with the same 1 to 48 range.
	 */
	@ASN1Element(name = "orgNo", isOptional = true, hasTag = false, hasDefaultValue = false)
	@ASN1Order(3)
	@ASN1ValueRangeConstraint(min = 1L, max = 48L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String orgNo = null;

	/**
	 * The SIM fields use a size constraint with only a maximum of 19, unlike the value-range
	 * constraints with two bounds on the fields above.
	 */
	@ASN1Element(name = "tempSimInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(4)
	@ASN1SizeConstraint(max = 19L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String tempSimInfo = null;

	@ASN1Element(name = "safeSimInfo", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(5)
	@ASN1SizeConstraint(max = 19L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String safeSimInfo = null;

	/**
	 * Size constraint with a maximum of 6 and no lower bound.
	 */
	@ASN1Element(name = "verificationCode", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(6)
	@ASN1SizeConstraint(max = 6L)
	@ASN1String(name = "", stringType = 22, isUCS = false)
	private String verificationCode = null;

	/**
	 * Carries no constraint annotations here; its encoding comes from the OperationType class.
	 */
	@ASN1Element(name = "operationType", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(7)
	private OperationType operationType = null;

	@ASN1Element(name = "brandName", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(8)
	@ASN1ValueRangeConstraint(min = 1L, max = 50L)
	@ASN1OctetString(name = "")
	private byte[] brandName = null;

	/**
	 * The upper bound 281474976710655 equals 2^48 − 1, so any accepted model id fits in 48 bits
	 * and well within a Long.
	 */
	@ASN1Element(name = "modelId", isOptional = false, hasTag = false, hasDefaultValue = false)
	@ASN1Order(9)
	@ASN1ValueRangeConstraint(min = 0L, max = 281474976710655L)
	@ASN1Integer(name = "")
	private Long modelId = null;

	/**
	 * Accessors store and return the arrays and objects themselves, with no copying. The setters
	 * do not check the constraints declared on the fields.
	 */
	public byte[] getOrgName() {
		return orgName;
	}

	public void setOrgName(byte[] orgName) {
		this.orgName = orgName;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getTempSimInfo() {
		return tempSimInfo;
	}

	public void setTempSimInfo(String tempSimInfo) {
		this.tempSimInfo = tempSimInfo;
	}

	public String getSafeSimInfo() {
		return safeSimInfo;
	}

	public void setSafeSimInfo(String safeSimInfo) {
		this.safeSimInfo = safeSimInfo;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public OperationType getOperationType() {
		return operationType;
	}

	public void setOperationType(OperationType operationType) {
		this.operationType = operationType;
	}

	public byte[] getBrandName() {
		return brandName;
	}

	public void setBrandName(byte[] brandName) {
		this.brandName = brandName;
	}

	public Long getModelId() {
		return modelId;
	}

	public void setModelId(Long modelId) {
		this.modelId = modelId;
	}

	public byte[] getUserName() {
		return userName;
	}

	public void setUserName(byte[] userName) {
		this.userName = userName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	/**
	 * No defaults are set, so every field stays null until set, including the ones the schema
	 * requires.
	 */
	@Override
	public void initWithDefaults()
	{
	}

	@Override
	public IASN1PreparedElementData getPreparedData()
	{
		return preparedData;
	}
}
