/*
 * Response wrapper that extends Generic and carries one GasInfo under the key gasinfo.
 */
package com.welreria.entity.gas;

import com.welreria.entity.Generic;

public class Info extends Generic {

	private GasInfo gasinfo;

	public GasInfo getGasinfo() {
		return gasinfo;
	}

	public void setGasinfo(GasInfo gasinfo) {
		this.gasinfo = gasinfo;
	}
}
