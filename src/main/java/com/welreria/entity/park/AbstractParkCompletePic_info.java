/*
 * Empty common base shared by PicInfoItem and PicInfoItemList, the single and list forms.
 */
package com.welreria.entity.park;

public class AbstractParkCompletePic_info {

	public AbstractParkCompletePic_info() {
		
	}

}
