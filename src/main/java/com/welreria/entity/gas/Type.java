/*
 * Response wrapper that extends Generic and carries one GasType under the key gastypelist.
 */
package com.welreria.entity.gas;

import com.welreria.entity.Generic;

public class Type extends Generic {
	
	private GasType gastypelist;

	public GasType getGastypelist() {
		return gastypelist;
	}

	public void setGastypelist(GasType gastypelist) {
		this.gastypelist = gastypelist;
	}

}
