/*
 * Wraps in-out entries, skipping unknown keys; item is a list, while itemInfo is annotated to take
 * the same JSON key item as one InoutInfo.
 */
package com.welreria.entity.park;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class InoutInfoItem {
	public List<InoutInfo> item;
	@JsonProperty("item")
	public InoutInfo itemInfo;
	public List<InoutInfo> getItem() {
		return item;
	}

	public void setItem(List<InoutInfo> item) {
		this.item = item;
	}

}
