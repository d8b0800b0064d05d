/*
 * Single-object form of the panorama wrapper, where item holds one PanoramaPic;
 * PanoramaPicItemList is the list form.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PanoramaPicItem extends AbstractParkCompletePanorama_pic {

	public PanoramaPic item;

	public PanoramaPic getItem() {
		return item;
	}

	public void setItem(PanoramaPic item) {
		this.item = item;
	}

}
