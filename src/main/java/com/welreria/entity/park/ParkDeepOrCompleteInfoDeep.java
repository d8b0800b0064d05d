/*
 * Holds the full detail of one car park from JSON, with unknown keys ignored: the same twelve
 * String fields as ParkDeepCompleteInfo plus five nested wrappers. Each wrapper holds its JSON
 * item as either one object or a list, and the declared field type fixes which shape it expects.
 * Every field is public with a matching getter and setter, and nothing is parsed, so absent keys
 * leave nulls.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkDeepOrCompleteInfoDeep{
    
    /**
     * These twelve Strings mirror ParkDeepCompleteInfo name for name, including the spelling
     * priceborad.
     */
    public String category;
    public String line;
    public String charge;
    public String priceborad;
    public String total;
    public String price_trucknighthour;
    public String price_truckdayhour;
    public String price_dayfirsthour;
    public String price_dayhour;
    public String price_nighthour;
    public String price_allday;
    public String geometry_type;  

    /**
     * A single-object wrapper whose item is one PriceboardPic, not a list.
     */
    public PriceBoardPicItem priceboard_pic;
    /**
     * Typed as the single form PanoramaPicItem, so item is one PanoramaPic; PanoramaPicItemList is
     * the list form and is not used here.
     */
    public PanoramaPicItem panorama_pic;
    
    /**
     * Wraps item as a list of Points.
     */
    public PointItem points;//对应json定位点信息的points
    /**
     * InoutInfoItem carries item as a list and itemInfo as one object under the same key.
     */
    public InoutInfoItem inout_info;//对应入出信息inout_info实体
    /**
     * Typed as PicInfoItem, the single-object form; PicInfoItemList is the list form.
     */
    public PicInfoItem pic_info;//对应json区域概要pic_info

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getPriceborad() {
		return priceborad;
	}

	public void setPriceborad(String priceborad) {
		this.priceborad = priceborad;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPrice_trucknighthour() {
		return price_trucknighthour;
	}

	public void setPrice_trucknighthour(String price_trucknighthour) {
		this.price_trucknighthour = price_trucknighthour;
	}

	public String getPrice_truckdayhour() {
		return price_truckdayhour;
	}

	public void setPrice_truckdayhour(String price_truckdayhour) {
		this.price_truckdayhour = price_truckdayhour;
	}

	public String getPrice_dayfirsthour() {
		return price_dayfirsthour;
	}

	public void setPrice_dayfirsthour(String price_dayfirsthour) {
		this.price_dayfirsthour = price_dayfirsthour;
	}

	public String getPrice_dayhour() {
		return price_dayhour;
	}

	public void setPrice_dayhour(String price_dayhour) {
		this.price_dayhour = price_dayhour;
	}

	public String getPrice_nighthour() {
		return price_nighthour;
	}

	public void setPrice_nighthour(String price_nighthour) {
		this.price_nighthour = price_nighthour;
	}

	public String getPrice_allday() {
		return price_allday;
	}

	public void setPrice_allday(String price_allday) {
		this.price_allday = price_allday;
	}

	public String getGeometry_type() {
		return geometry_type;
	}

	public void setGeometry_type(String geometry_type) {
		this.geometry_type = geometry_type;
	}

	public PriceBoardPicItem getPriceboard_pic() {
		return priceboard_pic;
	}

	public void setPriceboard_pic(PriceBoardPicItem priceboard_pic) {
		this.priceboard_pic = priceboard_pic;
	}

	public PanoramaPicItem getPanorama_pic() {
		return panorama_pic;
	}

	public void setPanorama_pic(PanoramaPicItem panorama_pic) {
		this.panorama_pic = panorama_pic;
	}

	public PointItem getPoints() {
		return points;
	}

	public void setPoints(PointItem points) {
		this.points = points;
	}

	public InoutInfoItem getInout_info() {
		return inout_info;
	}

	public void setInout_info(InoutInfoItem inout_info) {
		this.inout_info = inout_info;
	}

	public PicInfoItem getPic_info() {
		return pic_info;
	}

	public void setPic_info(PicInfoItem pic_info) {
		this.pic_info = pic_info;
	}


}
