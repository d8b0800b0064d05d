/*
 * Response wrapper extending Generic whose parks field holds a list of ParkInfo; JSON keys without
 * a matching property are ignored.
 */
package com.welreria.entity.park;

import com.welreria.entity.Generic;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 停车场概略信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Park extends Generic{
	public List<ParkInfo> parks;
    public List<ParkInfo> getParks() {
        return parks;
    }

    public void setParks(List<ParkInfo> parks) {
        this.parks = parks;
    }

}
