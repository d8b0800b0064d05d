package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * No type id is read, as item holds the picture itself: the declared wrapper binds.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public abstract class AbstractParkCompletePanorama_pic {

	public AbstractParkCompletePanorama_pic() {
		
	}

}
