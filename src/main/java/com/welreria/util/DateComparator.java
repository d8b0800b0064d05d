/*
 * Orders VinMessageEntity objects by ascending getTime value; any other argument type throws
 * ClassCastException.
 */
package com.welreria.util;

import com.welreria.entity.VinMessageEntity;

import java.util.Comparator;

public class DateComparator implements Comparator<Object> {
	@Override
	public int compare(Object rs1, Object rs2) {
		VinMessageEntity re1 = (VinMessageEntity) rs1;
		VinMessageEntity re2 = (VinMessageEntity) rs2;
		//根据时间排序
    	int flag = re1.getTime().compareTo(re2.getTime());
    	return flag;
	}

}
