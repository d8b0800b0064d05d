/*
 * Declares an ASN.1 sequence with no elements, so a request of this type carries no data beyond
 * its type. Its prepared data is built once for the class and returned through getPreparedData.
 */
package com.welreria.telematics.adapter.entity.rvm;

import com.welreria.telematics.adapter.asn.CoderFactory;
import com.welreria.telematics.adapter.asn.annotations.ASN1PreparedElement;
import com.welreria.telematics.adapter.asn.annotations.ASN1Sequence;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElement;
import com.welreria.telematics.adapter.asn.coders.IASN1PreparedElementData;

/**
 * 
* <pre>
* <b>description：</b>                            获取成长日志轨迹信息
* <p/>
 */
@ASN1PreparedElement
@ASN1Sequence(isSet=false,name="getVehTrajectoryListReq")
public class getVehTrajectoryListReq implements IASN1PreparedElement {
	private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(getVehTrajectoryListReq.class);
	
	
	
	
	/**
	 * There are no fields to initialise, so this does nothing.
	 */
	@Override
	public void initWithDefaults() {
		
	}

	@Override
	public IASN1PreparedElementData getPreparedData() {
		return preparedData;
	}

}
