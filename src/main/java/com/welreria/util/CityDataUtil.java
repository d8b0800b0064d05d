/*
 * Turns fixed tables of region and city names into lists, and sorts offline-map city lists into
 * per-region groups by position. perse splits a string on the "、" separator. provinceData and the
 * no-argument cityData apply perse to the constants, giving 29 region names and 29 city lists in
 * matching order; province gives a separate hand-written list of 29 names. The two overloads that
 * take city lists walk their input once and place each element in a group chosen only by its
 * index. Nothing is kept between calls: every call builds new lists, so callers may change what
 * they get back.
 */
package com.welreria.util;

import android.util.Log;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.welreria.entity.OfflineCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is an instance method but reads only the static constants and its own argument, so
 * any instance gives the same results.
 */
public class CityDataUtil {

	/**
	 * Each constant below holds one region's names joined by "、", and perse turns it into a list
	 * whose size is the number of separators plus one; for example, the two-name constant further
	 * down yields a two-element list.
	 */
	public static final String heibei="石家庄市、唐山市、秦皇岛市、邯郸市、邢台市、保定市、张家口市、承德市、沧州市、廊坊市、衡水市";
	public static final String shanxi="太原、大同、朔州、阳泉、长治、晋城、忻州、晋中、临汾、运城、吕梁";
	public static final String shanxi1="西安市、铜川市、宝鸡市、咸阳市、渭南市、延安市、汉中市、榆林市、安康市、商洛市";
	public static final String shandong="济南市、青岛市、淄博市、枣庄市、东营市、烟台市、潍坊市、济宁市、泰安市、威海市、日照市、莱芜市、临沂市、德州市、聊城市、滨州市、菏泽市";
	public static final String henan="郑州市、开封市、洛阳市、平顶山市、安阳市、鹤壁市、新乡市、焦作市、濮阳市、许昌市、漯河市、三门峡市、南阳市、商丘市、信阳市、周口市、驻马店市";
	public static final String liaoning="沈阳市、大连市、鞍山市、抚顺市、本溪市、丹东市、锦州市、营口市、阜新市、辽阳市、盘锦市、铁岭市、朝阳市、葫芦岛市";
	public static final String jilin="长春市、吉林市、四平市、辽源市、通化市、白山市、松原市、白城市";
	public static final String heilongjiang="哈尔滨市、齐齐哈尔市、鹤岗市、双鸭山市、鸡西市、大庆市、伊春市、牡丹江市、佳木斯市、七台河市、黑河市、绥化市";
	public static final String jiangsu="南京市、无锡市、徐州市、常州市、苏州市、南通市、连云港市、淮安市、盐城市、扬州市、镇江市、泰州市、宿迁市";
	public static final String zhejiang="杭州市、宁波市、温州市、嘉兴市、湖州市、绍兴市、金华市、衢州市、舟山市、台州市、丽水市";
	public static final String anhui="合肥市、芜湖市、蚌埠市、淮南市、马鞍山市、淮北市、铜陵市、安庆市、黄山市、滁州市、阜阳市、宿州市、巢湖市、六安市、亳州市、池州市、宣城市";
	public static final String jiangxi="南昌市、景德镇市、萍乡市、九江市、新余市、鹰潭市、赣州市、吉安市、宜春市、抚州市、上饶市";
	public static final String fujian="福州市、厦门市、莆田市、三明市、泉州市、漳州市、南平市、龙岩市、宁德市";
	public static final String hubei="武汉市、黄石市、十堰市、荆州市、宜昌市、襄樊市、鄂州市、荆门市、孝感市、黄冈市、咸宁市、随州市";
	public static final String hunan="长沙市、株洲市、湘潭市、衡阳市、邵阳市、岳阳市、常德市、张家界市、益阳市、郴州市、永州市、怀化市、娄底市";
	public static final String sichuan="成都市、自贡市、攀枝花市、泸州市、德阳市、绵阳市、广元市、遂宁市、内江市、乐山市、南充市、眉山市、宜宾市、广安市、达州市、雅安市、巴中市、资阳市";
	public static final String guizhou="贵阳市、六盘水市、遵义市、安顺市";
	public static final String yunnan="昆明市、曲靖市、玉溪市、保山市、昭通市、丽江市、普洱市、临沧市";
	public static final String guangdong="广州市、深圳市、珠海市、汕头市、韶关市、佛山市、江门市、湛江市、茂名市、肇庆市、惠州市、梅州市、汕尾市、河源市、阳江市、清远市、东莞市、中山市、潮州市、揭阳市、云浮市";
	public static final String hainan="海口市、三亚市";
	public static final String gansu="兰州市、金昌市、白银市、天水市、嘉峪关市、武威市、张掖市、平凉市、酒泉市、庆阳市、定西市、陇南市";
	public static final String qinghai="西宁市";
	public static final String neimenggu="呼和浩特市、包头市、乌海市、赤峰市、通辽市、鄂尔多斯市、呼伦贝尔市、巴彦淖尔市、乌兰察布市";
	public static final String xinjiang="乌鲁木齐市、克拉玛依市";
	public static final String xizang="拉萨市";
	public static final String guangxi="南宁市、柳州市、桂林市、梧州市、北海市、防城港市、钦州市、贵港市、玉林市、百色市、贺州市、河池市、来宾市、崇左市";
	public static final String ningxia="银川市、石嘴山市、吴忠市、固原市、中卫市";
	/**
	 * This constant and the next contain no separator, so perse returns a one-element list holding
	 * the whole string.
	 */
	public static final String xianggang="香港";
	public static final String aomen="澳门";
	/**
	 * The 29 names here follow the same order as the lists that cityData() adds, so index k of
	 * provinceData() pairs with index k of cityData(); perse does not trim, so the spaces beside
	 * two of the separators stay inside those elements.
	 */
	public static final String province="河北省、山西省、陕西省、山东省、河南省、辽宁省、吉林省、黑龙江省、江苏省、 浙江省、安徽省、江西省、福建省、湖北省、湖南省、四川省、贵州省、云南省、广东省、海南省、甘肃省、青海省、内蒙古自治区、新疆维吾尔自治区、西藏自治区、广西壮族自治区、宁夏回族自治区 、香港特别行政区、澳门特别行政区";
	/**
	 * 解析地址
	 */
	public List<String> perse(String city){
		// String.split takes a regular expression, but "、" has no special meaning in one, so it
		// splits on that character literally; trailing empty pieces are dropped by split, and a
		// null argument throws at the split call.
		List<String> cityData = new ArrayList<>();
		String[] citys = city.split("、");
		for (String string : citys) {
			cityData.add(string);
		}
		return cityData;
	}

	/**
	 * Returns a fresh list of the 29 names in the province constant, in their written order.
	 */
	public List<String> provinceData(){
		return perse(province);
	}
	
	/**
	 * Builds one city list per constant, then adds them in an order that must match the province
	 * constant, so callers can look up a region's cities by the same index they use in
	 * provinceData().
	 */
	public List<List<String>> cityData(){
		List<List<String>> cityData = new ArrayList<>();
		List<String> cityData_heibei = perse(heibei);
		List<String> cityData_shanxi = perse(shanxi);
		List<String> cityData_shanxi1 = perse(shanxi1);
		List<String> cityData_shandong = perse(shandong);
		List<String> cityData_henan = perse(henan);
		List<String> cityData_liaoning = perse(liaoning);
		List<String> cityData_jilin = perse(jilin);
		List<String> cityData_heilongjiang = perse(heilongjiang);
		List<String> cityData_jiangsu = perse(jiangsu);
		List<String> cityData_zhejiang = perse(zhejiang);
		List<String> cityData_anhui = perse(anhui);
		List<String> cityData_jiangxi = perse(jiangxi);
		List<String> cityData_fujian = perse(fujian);
		List<String> cityData_hubei = perse(hubei);
		List<String> cityData_hunan = perse(hunan);
		List<String> cityData_sichuan = perse(sichuan);
		List<String> cityData_guizhou = perse(guizhou);
		List<String> cityData_yunnan = perse(yunnan);
		List<String> cityData_guangdong = perse(guangdong);
		List<String> cityData_hainan = perse(hainan);
		List<String> cityData_gansu = perse(gansu);
		List<String> cityData_qinghai = perse(qinghai);
		List<String> cityData_neimenggu = perse(neimenggu);
		List<String> cityData_xinjiang = perse(xinjiang);
		List<String> cityData_xizang = perse(xizang);
		List<String> cityData_guangxi = perse(guangxi);
		List<String> cityData_ningxia = perse(ningxia);
		List<String> cityData_xianggang = perse(xianggang);
		List<String> cityData_aomen = perse(aomen);
		// Outer index is set by the order of these adds; a region inserted here has to go in at
		// the same position in the province constant or every later index shifts.
		cityData.add(cityData_heibei);
		cityData.add(cityData_shanxi);
		cityData.add(cityData_shanxi1);
		cityData.add(cityData_shandong);
		cityData.add(cityData_henan);
		cityData.add(cityData_liaoning);
		cityData.add(cityData_jilin);
		cityData.add(cityData_heilongjiang);
		cityData.add(cityData_jiangsu);
		cityData.add(cityData_zhejiang);
		cityData.add(cityData_anhui);
		cityData.add(cityData_jiangxi);
		cityData.add(cityData_fujian);
		cityData.add(cityData_hubei);
		cityData.add(cityData_hunan);
		cityData.add(cityData_sichuan);
		cityData.add(cityData_guizhou);
		cityData.add(cityData_yunnan);
		cityData.add(cityData_guangdong);
		cityData.add(cityData_hainan);
		cityData.add(cityData_gansu);
		cityData.add(cityData_qinghai);
		cityData.add(cityData_neimenggu);
		cityData.add(cityData_xinjiang);
		cityData.add(cityData_xizang);
		cityData.add(cityData_guangxi);
		cityData.add(cityData_ningxia);
		cityData.add(cityData_xianggang);
		cityData.add(cityData_aomen);
		return cityData;
		
	}
	
	/**
	 * The 29 names are hand-written in a different order from the province constant, and several
	 * strings differ in form from it, so the two lists can't be matched by equality or by index.
	 * The count equals the number of groups returned by the two overloads below.
	 */
	public List<String> province(){
		List<String> provinceData = new ArrayList<>();
		provinceData.add("安徽省");
		provinceData.add("福建省");
		provinceData.add("甘肃省");
		provinceData.add("广东省");
		provinceData.add("广西省");
		provinceData.add("贵州省");
		provinceData.add("海南省");
		provinceData.add("河北省");
		provinceData.add("河南省");
		provinceData.add("黑龙江省");
		provinceData.add("湖北省");
		provinceData.add("湖南省");
		provinceData.add("吉林省");
		provinceData.add("江苏省");
		provinceData.add("江西省");
		provinceData.add("辽宁省");
		provinceData.add("内蒙古");
		provinceData.add("宁夏");
		provinceData.add("青海省");
		provinceData.add("山东省");
		provinceData.add("山西省");
		provinceData.add("陕西省");
		provinceData.add("四川省");
		provinceData.add("西藏");
		provinceData.add("新疆");
		provinceData.add("云南省");
		provinceData.add("浙江省");
		provinceData.add("香港");
		provinceData.add("澳门");
		return provinceData;
	}
	/**
	 * 创建城市列表
	 */
	public List<List<OfflineCity>> cityData(List<OfflineCity> offlineCitys){
		// Groups the given cities by their position in the input alone, not by name or code, so
		// the caller must supply them in the exact order the index ranges below expect.
		List<List<OfflineCity>> cityData = new ArrayList<>();
		List<OfflineCity> cityData_hebei = new ArrayList<>();
		List<OfflineCity> cityData_shanxi = new ArrayList<>();
		List<OfflineCity> cityData_shanxi1 = new ArrayList<>();
		List<OfflineCity> cityData_shandong = new ArrayList<>();
		List<OfflineCity> cityData_henan = new ArrayList<>();
		List<OfflineCity> cityData_liaoning = new ArrayList<>();
		List<OfflineCity> cityData_jilin = new ArrayList<>();
		List<OfflineCity> cityData_heilongjiang = new ArrayList<>();
		List<OfflineCity> cityData_jiangsu = new ArrayList<>();
		List<OfflineCity> cityData_zhejiang = new ArrayList<>();
		List<OfflineCity> cityData_anhui = new ArrayList<>();
		List<OfflineCity> cityData_jiangxi = new ArrayList<>();
		List<OfflineCity> cityData_fujian = new ArrayList<>();
		List<OfflineCity> cityData_hubei = new ArrayList<>();
		List<OfflineCity> cityData_hunan = new ArrayList<>();
		List<OfflineCity> cityData_sichuan = new ArrayList<>();
		List<OfflineCity> cityData_guizhou = new ArrayList<>();
		List<OfflineCity> cityData_yunnan = new ArrayList<>();
		List<OfflineCity> cityData_guangdong = new ArrayList<>();
		List<OfflineCity> cityData_hainan = new ArrayList<>();
		List<OfflineCity> cityData_gansu = new ArrayList<>();
		List<OfflineCity> cityData_qinghai = new ArrayList<>();
		List<OfflineCity> cityData_neimenggu = new ArrayList<>();
		List<OfflineCity> cityData_xinjiang = new ArrayList<>();
		List<OfflineCity> cityData_xizang = new ArrayList<>();
		List<OfflineCity> cityData_guangxi = new ArrayList<>();
		List<OfflineCity> cityData_ningxia = new ArrayList<>();
		List<OfflineCity> cityData_xianggang = new ArrayList<>();
		List<OfflineCity> cityData_aomen = new ArrayList<>();
		
		// Zero-based position of the current element, increased once per element at the bottom of
		// the loop.
		int i = 0;
		for (OfflineCity city : offlineCitys) {
			// Every element is logged, including those that end up in no group.
			Log.i("city", "name:"+city.getName()+"code:" + city.getCode() + "\n");
			// The ranges are half-open and contiguous from 6 up to 349, and a group's size is
			// upper bound minus lower bound; for example, i = 10 lies in 6..22, so it joins the
			// first group, which holds 17 entries when the input is long enough.
			if (i>=6&&i<23) {
				cityData_anhui.add(city);
			}else if (i>=23&&i<32) {
				cityData_fujian.add(city);
			}else if (i>=32&&i<46) {
				cityData_gansu.add(city);
			}else if (i>=46&&i<67) {
				cityData_guangdong.add(city);
			}else if (i>=67&&i<81) {
				cityData_guangxi.add(city);
			}else if (i>=81&&i<90) {
				cityData_guizhou.add(city);
			}else if (i>=90&&i<108) {
				cityData_hainan.add(city);
			}else if (i>=108&&i<119) {
				cityData_hebei.add(city);
			}else if (i>=119&&i<137) {
				cityData_henan.add(city);
			}else if (i>=137&&i<150) {
				cityData_heilongjiang.add(city);
			}else if (i>=150&&i<167) {
				cityData_hubei.add(city);
			}else if (i>=167&&i<181) {
				cityData_hunan.add(city);
			}else if (i>=181&&i<189) {
				cityData_jilin.add(city);
			}else if (i>=189&&i<202) {
				cityData_jiangsu.add(city);
			}else if (i>=202&&i<213) {
				cityData_jiangxi.add(city);
			}else if (i>=213&&i<227) {
				cityData_liaoning.add(city);
			}else if (i>=227&&i<239) {
				cityData_neimenggu.add(city);
			}else if (i>=239&&i<244) {
				cityData_ningxia.add(city);
			}else if (i>=244&&i<252) {
				cityData_qinghai.add(city);
			}else if (i>=252&&i<269) {
				cityData_shandong.add(city);
			}else if (i>=269&&i<280) {
				cityData_shanxi.add(city);
			}else if (i>=280&&i<290) {
				cityData_shanxi1.add(city);
			}else if (i>=290&&i<311) {
				cityData_sichuan.add(city);
			}else if (i>=311&&i<318) {
				cityData_xizang.add(city);
			}else if (i>=318&&i<333) {
				cityData_xinjiang.add(city);
			}else if (i>=333&&i<349) {
				cityData_yunnan.add(city);
			}else if (i>=349) {
				cityData_zhejiang.add(city);
			}else if (i==4) {
				cityData_xianggang.add(city);
			}else if (i==5) {
				cityData_aomen.add(city);
			}
			// Increasing after the branch means the first element is tested as position 0.
			i++;
		}
		// Every group is added even when empty, so the outer list always has 29 entries in this
		// fixed order; with a five-element input, for instance, only the group filled at position
		// 4 holds anything.
		cityData.add(cityData_anhui);
		cityData.add(cityData_fujian);
		cityData.add(cityData_gansu);
		cityData.add(cityData_guangdong);
		cityData.add(cityData_guangxi);
		cityData.add(cityData_guizhou);
		cityData.add(cityData_hainan);
		cityData.add(cityData_hebei);
		cityData.add(cityData_henan);
		cityData.add(cityData_heilongjiang);
		cityData.add(cityData_hubei);
		cityData.add(cityData_hunan);
		cityData.add(cityData_jilin);
		cityData.add(cityData_jiangsu);
		cityData.add(cityData_jiangxi);
		cityData.add(cityData_liaoning);
		cityData.add(cityData_neimenggu);
		cityData.add(cityData_ningxia);
		cityData.add(cityData_qinghai);
		cityData.add(cityData_shandong);
		cityData.add(cityData_shanxi);
		cityData.add(cityData_shanxi1);
		cityData.add(cityData_sichuan);
		cityData.add(cityData_xizang);
		cityData.add(cityData_xinjiang);
		cityData.add(cityData_yunnan);
		cityData.add(cityData_zhejiang);
		// The two groups filled from positions 4 and 5 go last, though they are filled from the
		// lowest positions.
		cityData.add(cityData_xianggang);
		cityData.add(cityData_aomen);
		return cityData;
	}
	
	/**
	 * Same grouping as the overload above, applied to the map SDK's own OfflineMapCity objects
	 * instead of OfflineCity; the two copies use identical ranges and add order, so a change to
	 * one has to be made in both to keep their results alike.
	 */
	public List<List<OfflineMapCity>> cityData1(List<OfflineMapCity> offlineCitys){
		List<List<OfflineMapCity>> cityData = new ArrayList<>();
		List<OfflineMapCity> cityData_hebei = new ArrayList<>();
		List<OfflineMapCity> cityData_shanxi = new ArrayList<>();
		List<OfflineMapCity> cityData_shanxi1 = new ArrayList<>();
		List<OfflineMapCity> cityData_shandong = new ArrayList<>();
		List<OfflineMapCity> cityData_henan = new ArrayList<>();
		List<OfflineMapCity> cityData_liaoning = new ArrayList<>();
		List<OfflineMapCity> cityData_jilin = new ArrayList<>();
		List<OfflineMapCity> cityData_heilongjiang = new ArrayList<>();
		List<OfflineMapCity> cityData_jiangsu = new ArrayList<>();
		List<OfflineMapCity> cityData_zhejiang = new ArrayList<>();
		List<OfflineMapCity> cityData_anhui = new ArrayList<>();
		List<OfflineMapCity> cityData_jiangxi = new ArrayList<>();
		List<OfflineMapCity> cityData_fujian = new ArrayList<>();
		List<OfflineMapCity> cityData_hubei = new ArrayList<>();
		List<OfflineMapCity> cityData_hunan = new ArrayList<>();
		List<OfflineMapCity> cityData_sichuan = new ArrayList<>();
		List<OfflineMapCity> cityData_guizhou = new ArrayList<>();
		List<OfflineMapCity> cityData_yunnan = new ArrayList<>();
		List<OfflineMapCity> cityData_guangdong = new ArrayList<>();
		List<OfflineMapCity> cityData_hainan = new ArrayList<>();
		List<OfflineMapCity> cityData_gansu = new ArrayList<>();
		List<OfflineMapCity> cityData_qinghai = new ArrayList<>();
		List<OfflineMapCity> cityData_neimenggu = new ArrayList<>();
		List<OfflineMapCity> cityData_xinjiang = new ArrayList<>();
		List<OfflineMapCity> cityData_xizang = new ArrayList<>();
		List<OfflineMapCity> cityData_guangxi = new ArrayList<>();
		List<OfflineMapCity> cityData_ningxia = new ArrayList<>();
		List<OfflineMapCity> cityData_xianggang = new ArrayList<>();
		List<OfflineMapCity> cityData_aomen = new ArrayList<>();
		
		// Position counter, used exactly as in the overload above.
		int i = 0;
		for (OfflineMapCity city : offlineCitys) {
			// Logs the element's city name and code, read here through getCity rather than
			// getName.
			Log.i("city", "name:"+city.getCity()+"code:" + city.getCode() + "\n");
			// Same contiguous half-open ranges: for instance, i = 100 falls in 90..107 and so
			// joins the seventh group added below.
			if (i>=6&&i<23) {
				cityData_anhui.add(city);
			}else if (i>=23&&i<32) {
				cityData_fujian.add(city);
			}else if (i>=32&&i<46) {
				cityData_gansu.add(city);
			}else if (i>=46&&i<67) {
				cityData_guangdong.add(city);
			}else if (i>=67&&i<81) {
				cityData_guangxi.add(city);
			}else if (i>=81&&i<90) {
				cityData_guizhou.add(city);
			}else if (i>=90&&i<108) {
				cityData_hainan.add(city);
			}else if (i>=108&&i<119) {
				cityData_hebei.add(city);
			}else if (i>=119&&i<137) {
				cityData_henan.add(city);
			}else if (i>=137&&i<150) {
				cityData_heilongjiang.add(city);
			}else if (i>=150&&i<167) {
				cityData_hubei.add(city);
			}else if (i>=167&&i<181) {
				cityData_hunan.add(city);
			}else if (i>=181&&i<189) {
				cityData_jilin.add(city);
			}else if (i>=189&&i<202) {
				cityData_jiangsu.add(city);
			}else if (i>=202&&i<213) {
				cityData_jiangxi.add(city);
			}else if (i>=213&&i<227) {
				cityData_liaoning.add(city);
			}else if (i>=227&&i<239) {
				cityData_neimenggu.add(city);
			}else if (i>=239&&i<244) {
				cityData_ningxia.add(city);
			}else if (i>=244&&i<252) {
				cityData_qinghai.add(city);
			}else if (i>=252&&i<269) {
				cityData_shandong.add(city);
			}else if (i>=269&&i<280) {
				cityData_shanxi.add(city);
			}else if (i>=280&&i<290) {
				cityData_shanxi1.add(city);
			}else if (i>=290&&i<311) {
				cityData_sichuan.add(city);
			}else if (i>=311&&i<318) {
				cityData_xizang.add(city);
			}else if (i>=318&&i<333) {
				cityData_xinjiang.add(city);
			}else if (i>=333&&i<349) {
				cityData_yunnan.add(city);
			}else if (i>=349) {
				cityData_zhejiang.add(city);
			}else if (i==4) {
				cityData_xianggang.add(city);
			}else if (i==5) {
				cityData_aomen.add(city);
			}
			i++;
		}
		// Adds all 29 groups, empty or not, in the same order as the other overload, so results
		// from either method can be read with the same indexes.
		cityData.add(cityData_anhui);
		cityData.add(cityData_fujian);
		cityData.add(cityData_gansu);
		cityData.add(cityData_guangdong);
		cityData.add(cityData_guangxi);
		cityData.add(cityData_guizhou);
		cityData.add(cityData_hainan);
		cityData.add(cityData_hebei);
		cityData.add(cityData_henan);
		cityData.add(cityData_heilongjiang);
		cityData.add(cityData_hubei);
		cityData.add(cityData_hunan);
		cityData.add(cityData_jilin);
		cityData.add(cityData_jiangsu);
		cityData.add(cityData_jiangxi);
		cityData.add(cityData_liaoning);
		cityData.add(cityData_neimenggu);
		cityData.add(cityData_ningxia);
		cityData.add(cityData_qinghai);
		cityData.add(cityData_shandong);
		cityData.add(cityData_shanxi);
		cityData.add(cityData_shanxi1);
		cityData.add(cityData_sichuan);
		cityData.add(cityData_xizang);
		cityData.add(cityData_xinjiang);
		cityData.add(cityData_yunnan);
		cityData.add(cityData_zhejiang);
		cityData.add(cityData_xianggang);
		cityData.add(cityData_aomen);
		return cityData;
	}
}
