/*
 * Response wrapper that extends Generic and carries one GasQuery under the key gaslist.
 */
package com.welreria.entity.gas;

import com.welreria.entity.Generic;

public class Query extends Generic {
    
	private GasQuery gaslist;

	public GasQuery getGaslist() {
		return gaslist;
	}

	public void setGaslist(GasQuery gaslist) {
		this.gaslist = gaslist;
	}

}
