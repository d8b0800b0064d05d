/*
 * Collects the detailed fields of one record, each held in a public field with a matching getter
 * and setter that read and write the same reference. Simple values are Item caption and text
 * pairs. Grouped values (name, address, phone, open time, price, network, picture, parking) use
 * wrapper types that each hold a caption string and one nested item object. No field is
 * initialized, so any field never set stays null. Callers must check each level before drilling
 * down, as in getNAME().getNAMEITEM().getTEXT_CHN().getText_Value().
 */
package com.welreria.entity.poi;

public class DeepInfo {
	
	public Item LOCALID;
	
	public Name NAME;

	public Address ADDRESS;
	
	public Item POI_TYPE;
	
	/**
	 * The coordinate is an Item, so it is held as text in Text_Value; no parsing into numbers
	 * happens here.
	 */
	public Item POI_COORD;
	
	public Item ADCODE;

	public Item TRAFFIC_PUBLIC_BUS;
	
	public ContactPhone CONTACT_PHONE_INFO;
	
	public OpenTime OPENTIME_INFO;
	
	public Item PCS_POIID;
	public Item DEEP_TYPE;
	public Item PAY_TYPE;
	/**
	 * This top-level CAPACITY is separate from the CAPACITY inside ParkItem under PARKING_INFO.
	 */
	public Item CAPACITY;
	
	public Item INTRODUCTION;
	public Item URL_GATEWAY;
	public Item FAX_NUMBER;
	public Item RANK;
	
	/**
	 * Typed Price, a caption plus a PriceItem with PRICE_OBJECT and PRICE. NetworkItem's field of
	 * the same name uses the different PriceInfo type instead.
	 */
	public Price PRICE_INFO;
	public Network NETWORK_INFO;
	public Pic PIC_INFO;
	/**
	 * Typed Park, whose ParkItem carries its own id, capacity and Price.
	 */
	public Park PARKING_INFO;
	
	
	public Item getLOCALID() {
		return LOCALID;
	}
	public void setLOCALID(Item lOCALID) {
		LOCALID = lOCALID;
	}
	public Name getNAME() {
		return NAME;
	}
	public void setNAME(Name nAME) {
		NAME = nAME;
	}
	public Address getADDRESS() {
		return ADDRESS;
	}
	public void setADDRESS(Address aDDRESS) {
		ADDRESS = aDDRESS;
	}
	public Item getPOI_TYPE() {
		return POI_TYPE;
	}
	public void setPOI_TYPE(Item pOI_TYPE) {
		POI_TYPE = pOI_TYPE;
	}
	public Item getPOI_COORD() {
		return POI_COORD;
	}
	public void setPOI_COORD(Item pOI_COORD) {
		POI_COORD = pOI_COORD;
	}
	public Item getADCODE() {
		return ADCODE;
	}
	public void setADCODE(Item aDCODE) {
		ADCODE = aDCODE;
	}
	public Item getTRAFFIC_PUBLIC_BUS() {
		return TRAFFIC_PUBLIC_BUS;
	}
	public void setTRAFFIC_PUBLIC_BUS(Item tRAFFIC_PUBLIC_BUS) {
		TRAFFIC_PUBLIC_BUS = tRAFFIC_PUBLIC_BUS;
	}
	public ContactPhone getCONTACT_PHONE_INFO() {
		return CONTACT_PHONE_INFO;
	}
	public void setCONTACT_PHONE_INFO(ContactPhone cONTACT_PHONE_INFO) {
		CONTACT_PHONE_INFO = cONTACT_PHONE_INFO;
	}
	public OpenTime getOPENTIME_INFO() {
		return OPENTIME_INFO;
	}
	public void setOPENTIME_INFO(OpenTime oPENTIME_INFO) {
		OPENTIME_INFO = oPENTIME_INFO;
	}
	public Item getPCS_POIID() {
		return PCS_POIID;
	}
	public void setPCS_POIID(Item pCS_POIID) {
		PCS_POIID = pCS_POIID;
	}
	public Item getDEEP_TYPE() {
		return DEEP_TYPE;
	}
	public void setDEEP_TYPE(Item dEEP_TYPE) {
		DEEP_TYPE = dEEP_TYPE;
	}
	public Item getPAY_TYPE() {
		return PAY_TYPE;
	}
	public void setPAY_TYPE(Item pAY_TYPE) {
		PAY_TYPE = pAY_TYPE;
	}
	public Item getCAPACITY() {
		return CAPACITY;
	}
	public void setCAPACITY(Item cAPACITY) {
		CAPACITY = cAPACITY;
	}
	public Item getINTRODUCTION() {
		return INTRODUCTION;
	}
	public void setINTRODUCTION(Item iNTRODUCTION) {
		INTRODUCTION = iNTRODUCTION;
	}
	public Item getURL_GATEWAY() {
		return URL_GATEWAY;
	}
	public void setURL_GATEWAY(Item uRL_GATEWAY) {
		URL_GATEWAY = uRL_GATEWAY;
	}
	public Item getFAX_NUMBER() {
		return FAX_NUMBER;
	}
	public void setFAX_NUMBER(Item fAX_NUMBER) {
		FAX_NUMBER = fAX_NUMBER;
	}
	public Item getRANK() {
		return RANK;
	}
	public void setRANK(Item rANK) {
		RANK = rANK;
	}
	public Price getPRICE_INFO() {
		return PRICE_INFO;
	}
	public void setPRICE_INFO(Price pRICE_INFO) {
		PRICE_INFO = pRICE_INFO;
	}
	public Network getNETWORK_INFO() {
		return NETWORK_INFO;
	}
	public void setNETWORK_INFO(Network nETWORK_INFO) {
		NETWORK_INFO = nETWORK_INFO;
	}
	public Pic getPIC_INFO() {
		return PIC_INFO;
	}
	public void setPIC_INFO(Pic pIC_INFO) {
		PIC_INFO = pIC_INFO;
	}
	public Park getPARKING_INFO() {
		return PARKING_INFO;
	}
	public void setPARKING_INFO(Park pARKING_INFO) {
		PARKING_INFO = pARKING_INFO;
	}
	
}
