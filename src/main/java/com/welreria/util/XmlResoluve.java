/*
 * Reads and writes XML with Android's pull parser and serializer. getPathXml walks one panorama
 * descriptor and fills a PanoramaBitmapPath with section tag names, colour units and interior
 * hotspots. It attaches each collected list only when the matching closing tag is reached. saveXml
 * writes a province and city tree from a WeatherCityInfo to a file, and getWeatherCityInfo parses
 * that same layout back, so the tag names and attribute positions in those two methods must stay
 * in step. Each method keeps its working state in local variables.
 */
package com.welreria.util;

import android.util.Xml;

import com.tortelio.bean.ColorType;
import com.tortelio.bean.HotpostBean;
import com.tortelio.bean.PanoramaBitmapPath;
import com.welreria.entity.CityObject;
import com.welreria.entity.weather.WeatherCityInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 *Pull 解析 xml
 * 
 *
 */
public class XmlResoluve {
	/**
	 * pull解析器路径
	 */
	
	public static PanoramaBitmapPath getPathXml(InputStream in,String identict) throws Exception {
		// The package name comes from the caller, so it is set even when the XML holds none of the
		// expected tags.
		PanoramaBitmapPath pbp = new PanoramaBitmapPath();
		pbp.setPackageName(identict);
		XmlPullParser parser = Xml.newPullParser();
		//存放外观按颜色区分单元
		List<ColorType> outColorList = new ArrayList<ColorType>();
		//内饰按颜色区分单元
		List<ColorType> inColorList = new ArrayList<ColorType>();
		//内饰热点
		List<HotpostBean> hotpostList =new ArrayList<HotpostBean>();
		
			parser.setInput(in, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// 标签
					if ("exteriors".equals(parser.getName())) {
						// The tag name itself, "exteriors", is stored as the outer path, not any
						// attribute value.
						pbp.setOuterPath(parser.getName());
					}
					//外观热点
					if ("exteriorHotspots".equals(parser.getName())) {
						pbp.setOuterHotpostPath(parser.getName());
					}
					if ("exterior".equals(parser.getName())) {
						//颜色区域单元
						ColorType coloType =new ColorType();
						// Attributes are read by position: index 0 is the colour package and index
						// 1 the colour name, so an exterior tag needs both, in that order.
						coloType.setColorPackage(parser.getAttributeValue(0));
						coloType.setColorName(parser.getAttributeValue(1));
						outColorList.add(coloType);
						// Only the unit whose package is exactly "ex100000" becomes the outer
						// colour path; if no unit matches, setOuterColorPath is never called.
						if(parser.getAttributeValue(0).equals("ex100000")){
							pbp.setOuterColorPath(parser.getAttributeValue(0));
						}
					}
					//内饰标签
					if("interiors".equals(parser.getName())){
						pbp.setInnerPath(parser.getName());
					}
					//内饰热点
					if("interiorHotspots".equals(parser.getName())){
						pbp.setInnerHotpostPath(parser.getName());
					}
					//内饰
					if("interior".equals(parser.getName())){
					  //颜色区域
						ColorType coloType =new ColorType();
						coloType.setColorPackage(parser.getAttributeValue(0));
						coloType.setColorName(parser.getAttributeValue(1));
						inColorList.add(coloType);
						// As with the exterior units, only the package "in200000" is taken as the
						// inner colour path.
						if(parser.getAttributeValue(0).equals("in200000")){
							pbp.setInnerColorPath(parser.getAttributeValue(0));
						}
					}
					
					if("inhotpost".equals(parser.getName())){
						//内饰热点单元
						HotpostBean bean=new HotpostBean();
						bean.setName(parser.getAttributeValue(0));
						// The third attribute goes to atv and the second to ath, so the XML must
						// list name, then the ath value, then the atv value.
						bean.setAtv(parser.getAttributeValue(2));
						bean.setAth(parser.getAttributeValue(1));
						hotpostList.add(bean);
					}
					
					break;
				case XmlPullParser.END_TAG:
					if ("exteriors".equals(parser.getName())) {
							// Lists are attached only at closing tags, so exterior units parsed
							// without a closing exteriors tag are collected but never set on the
							// result.
							pbp.setOuterColorList(outColorList);
					}
					if ("interiors".equals(parser.getName())) {
						pbp.setInnerColorList(inColorList);
				     }
					
					if ("interiorHotspots".equals(parser.getName())){
						// Every inhotpost read so far is in this one list, which is attached when
						// interiorHotspots closes.
						pbp.setHotpostList(hotpostList);
					}
					break;
				}
				// Parser errors propagate to the caller, and the input stream is left open for the
				// caller to close.
				eventType = parser.next();
			}
		 return pbp;
	}

	
	  public static void saveXml(String name,WeatherCityInfo objectList) throws IllegalArgumentException,
    IllegalStateException, IOException{
		  // A null file name or null data returns quietly without writing a file.
		  if (name == null || objectList == null) {
			  return;
		  }
		  File file=new File(name);
		  if(!file.exists()){
			  file.createNewFile();
		  }
		  // FileOutputStream truncates an existing file, so earlier content is replaced, not
		  // appended to.
		  OutputStream outSteam = new FileOutputStream(file);
		  XmlSerializer serializer=Xml.newSerializer();
		  serializer.setOutput(outSteam, "UTF-8");
		  serializer.startDocument("UTF-8", true);
		  serializer.startTag(null, "provincis");
		 
		  // The two lists are parallel: the city list at index i belongs to province name i, so
		  // the city list must have at least as many entries as there are names.
		  List<String> listProvin = objectList.getListName();
		  List<List<CityObject>> cityList = objectList.getListCity();
		  int size = listProvin.size();
		  for(int i=0;i<size;i++){
			  serializer.startTag(null, "provinci");
			  serializer.attribute(null,"name", listProvin.get(i));
			  List<CityObject> provinCity = cityList.get(i);
			  int size1= provinCity.size();
			  for(int j=0;j<size1;j++){
				  
				  serializer.startTag(null,"city");
				  // Each city is written as a city element with a name attribute and three child
				  // elements whose single name attribute holds adcode, latitude and longitude;
				  // getWeatherCityInfo reads each back as attribute 0.
				  serializer.attribute(null, "name",provinCity.get(j).getCity());
				  
				  serializer.startTag(null,"adcode");
				  serializer.attribute(null, "name",provinCity.get(j).getAdcode());
				  serializer.endTag(null,"adcode");
				  
				  serializer.startTag(null,"latitude");
				  serializer.attribute(null, "name",provinCity.get(j).getLatitude());
				  serializer.endTag(null,"latitude");
				  
				  serializer.startTag(null,"longitude");
				  serializer.attribute(null, "name",provinCity.get(j).getLongitude());
				  serializer.endTag(null,"longitude");
				  
				  serializer.endTag(null,"city");
			  }
			  serializer.endTag(null, "provinci");
		  }
		  serializer.endTag(null, "provincis");
		  serializer.endDocument();
		  
		  outSteam.flush();
		  outSteam.close();
	  }
	  
	  
	  
	  public static WeatherCityInfo getWeatherCityInfo(InputStream m)  throws  XmlPullParserException, IOException{
		  
		  WeatherCityInfo infoCity =new  WeatherCityInfo ();
		   // These stay null until the START_DOCUMENT event, which is the parser's first event
		   // after setInput, so the lists exist before any tag is handled.
		   List<String> listName = null;
		   List<List<CityObject>> list = null;
		   List<CityObject> cityList = null;
		   CityObject city = null;
		   XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
		   parser.setInput(m, "UTF-8");             //设置输入流 并指明编码方式

		   int eventType = parser.getEventType();
		   while (eventType != XmlPullParser.END_DOCUMENT) {
		    switch (eventType) {
		    case XmlPullParser.START_DOCUMENT:
		     listName = new ArrayList<String>();
		     list = new ArrayList<List<CityObject>>();
		     break;
		    case XmlPullParser.START_TAG:
		    	if("provinci".equals(parser.getName())){
		    		
		    		String provin = parser.getAttributeValue(0);
		    		listName.add(provin);
		    		// Each provinci start tag opens a fresh city list; its name is taken from the
		    		// first attribute.
		    		cityList = new ArrayList<CityObject>();
		    	}
		    	
		    	if("city".equals(parser.getName())){
		    		// adcode, latitude and longitude tags write into this current city, so they
		    		// must sit inside a city element.
		    		city = new CityObject();
		       		city.setCity(parser.getAttributeValue(0));
		    	}
		    	if("adcode".equals(parser.getName())){
		    		String adcode = parser.getAttributeValue(0);
		    		// A null or empty value is skipped, so that field keeps whatever CityObject
		    		// holds by default.
		    		if(adcode != null && !"".equals(adcode)){
		    			city.setAdcode(adcode);
		    		}
		    	}
		    	if("latitude".equals(parser.getName())){
		    		String latitude = parser.getAttributeValue(0);
		    		if(latitude != null && !"".equals(latitude)){
		    			city.setLatitude(latitude);
		    		}
		    	}
		    	if("longitude".equals(parser.getName())){
		    		String longitude = parser.getAttributeValue(0);
		    		if (longitude != null && !longitude.equals("")) {
						city.setLongitude(longitude);
					}
		    	}
		    	break;
		    case XmlPullParser.END_TAG:
		    	if ("provinci".equals(parser.getName())) {
		    		// The province's city list is stored on its closing tag, keeping list index
		    		// aligned with the name index in listName.
		    		list.add(cityList);
		    		cityList = null;
				}
		    	if("city".equals(parser.getName())){
		    		// city elements must sit inside a provinci element, because cityList is
		    		// non-null only between its start and end tags.
		    		cityList.add(city);
		    		city = null;
		    	}
		    	break;
		    }
		     try {
				// An IOException from next() is rethrown unchanged to the caller.
				eventType = parser.next();
			} catch (IOException e) {
				throw e;
			}
		   }
		   
		   // For input with no provinci tags, both lists are empty but not null.
		   infoCity.setListName(listName);
		   infoCity.setListCity(list);
		   try {
			// The stream is closed only after a full parse; a failing close is just printed and
			// the result is still returned.
			m.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		   return infoCity;
	  }
	  
	
	
}
