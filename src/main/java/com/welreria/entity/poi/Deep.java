/*
 * Extends Generic with one private DeepInfo, reachable only through its getter and setter.
 */
package com.welreria.entity.poi;

import com.welreria.entity.Generic;

public class Deep extends Generic{

	private DeepInfo deepinfo;
	
	
	public DeepInfo getDeepinfo() {
		return deepinfo;
	}
	public void setDeepinfo(DeepInfo deepinfo) {
		this.deepinfo = deepinfo;
	}
}
