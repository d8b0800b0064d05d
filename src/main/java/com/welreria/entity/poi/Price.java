/*
 * Pairs a caption string with one PriceItem; both DeepInfo and ParkItem use this type for their
 * PRICE_INFO.
 */
package com.welreria.entity.poi;

public class Price {

	

	public String Attr_Caption;
	

	

	public PriceItem PRICEITEM;

	public PriceItem getPRICEITEM() {
		return PRICEITEM;
	}

	public void setPRICEITEM(PriceItem pRICEITEM) {
		PRICEITEM = pRICEITEM;
	}

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
}
