/*
 * Plain data holder for one forecast entry: a week label, a weather description and a wind level,
 * each a String that is read and written only through its getter and setter pair.
 */
package com.welreria.entity.weather;

public class Weather {
    private String week;
    private String weather_desc;//内容
    private String wind_power;//风级

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeather_desc() {
        return weather_desc;
    }

    public void setWeather_desc(String weather_desc) {
        this.weather_desc = weather_desc;
    }

    public String getWind_power() {
        return wind_power;
    }

    public void setWind_power(String wind_power) {
        this.wind_power = wind_power;
    }
}
