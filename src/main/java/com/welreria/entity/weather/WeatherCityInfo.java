/*
 * Pairs a list of province names with a list of city lists by index, so listCity.get(i) holds the
 * cities of listName.get(i). Both lists must keep the same length and order, because nothing here
 * checks or enforces that.
 */
package com.welreria.entity.weather;

import java.util.List;

import com.welreria.entity.CityObject;

/**
 * The weather city list: province names and, by the same index, their cities.
 */
public class WeatherCityInfo {
	private List<String> listName;
	private List<List<CityObject>> listCity;

	public List<String> getListName() {
		return listName;
	}

	public void setListName(List<String> listName) {
		this.listName = listName;
	}

	public List<List<CityObject>> getListCity() {
		return listCity;
	}

	public void setListCity(List<List<CityObject>> listCity) {
		this.listCity = listCity;
	}
}
