package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Jackson picks the subclass from a class name stored in the item property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "item")
public abstract class AbstractParkCompletePanorama_pic {

	public AbstractParkCompletePanorama_pic() {
		
	}

}
