/*
 * Extends Generic with a single Category field, category_list. Because of the class annotation,
 * Jackson will not fail on extra properties when reading this type.
 */
package com.welreria.entity.poi;

import com.welreria.entity.Generic;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true) // 忽略为匹配的
public class PoiType extends Generic{
	
	public Category category_list;
	
	

	public Category getCategory_list() {
		return category_list;
	}

	public void setCategory_list(Category category_list) {
		this.category_list = category_list;
	}
	
	
	
}
