/*
 * List form of the panorama wrapper, where item holds many PanoramaPic entries; unknown keys are
 * skipped, and item stays null until set.
 */
package com.welreria.entity.park;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PanoramaPicItemList extends AbstractParkCompletePanorama_pic {

	public List<PanoramaPic> item;

	public List<PanoramaPic> getItem() {
		return item;
	}

	public void setItem(List<PanoramaPic> item) {
		this.item = item;
	}

}
