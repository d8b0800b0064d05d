/*
 * Bundles four life-index texts (car wash, pollution, condition, dressing) with a list of forecast
 * Weather entries into one bean that is filled through setters and read through getters.
 */
package com.welreria.entity.weather;

import java.util.List;

public class WeatherInfo {
    private String carName;//洗车
    private String polluteName;//污染
    private String conditName;//天气
    private String dressName;//穿衣
    /**
     * Stays null until setList is called, and getList hands back the same list reference that was
     * stored, so a caller's changes to it are visible here too.
     */
    private List<Weather> list;//预报

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getPolluteName() {
        return polluteName;
    }

    public void setPolluteName(String polluteName) {
        this.polluteName = polluteName;
    }

    public String getConditName() {
        return conditName;
    }

    public void setConditName(String conditName) {
        this.conditName = conditName;
    }

    public String getDressName() {
        return dressName;
    }

    public void setDressName(String dressName) {
        this.dressName = dressName;
    }

    public List<Weather> getList() {
        return list;
    }

    public void setList(List<Weather> list) {
        this.list = list;
    }
}
