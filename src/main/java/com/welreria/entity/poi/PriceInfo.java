/*
 * A caption plus one PriceInfoItem, used by NetworkItem; its field is named PRICEITEM like the one
 * in Price but has a different type.
 */
package com.welreria.entity.poi;

public class PriceInfo {

	

	public String Attr_Caption;
	

	public PriceInfoItem PRICEITEM;

	public PriceInfoItem getPRICEITEM() {
		return PRICEITEM;
	}

	public void setPRICEITEM(PriceInfoItem pRICEITEM) {
		PRICEITEM = pRICEITEM;
	}

	public String getAttr_Caption() {
		return Attr_Caption;
	}

	public void setAttr_Caption(String attr_Caption) {
		Attr_Caption = attr_Caption;
	}
}
