/*
 * Response wrapper that extends Generic and carries one GasBrand, whose item list holds the brand
 * entries.
 */
package com.welreria.entity.gas;

import com.welreria.entity.Generic;

public class Brand extends Generic {
	
	private GasBrand brandlist;

	public GasBrand getBrandlist() {
		return brandlist;
	}

	public void setBrandlist(GasBrand brandlist) {
		this.brandlist = brandlist;
	}

}
