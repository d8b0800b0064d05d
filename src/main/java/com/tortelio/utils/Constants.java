/*
 * Holds app-wide values: a card style code, a mutable login state, a mutable current color key,
 * four color name keys, and a set of card ids, one for each color named in the comments.
 */
package com.tortelio.utils;

/**
 * 常量的定义
 * 
 */
public class Constants
{

	/**
	 * 卡片样式
	 */
	public static final int CARD_TYPE_ONE=0x12;
	/**
	 * 当前用户所处的状态
	 */
	public static int PERSON_LOGIN=0;

	/**
	 * Not final, so other code can change it; it starts equal to HEISE.
	 */
	public static String COLOR = "heise";
	//黑色
	public static final String HEISE = "heise";
	//灰色
	public static final String HUISE = "huise";
	//米色
	public static final String MISE = "mise";
	//棕色
	public static final String ZONGSE = "zongse";
	
	//白色
	public static final String baise="card10032";
	//银色
	public static final String yinse="card10033";
	//黑色
	public static final String heise="card10034";
	//灰色
	public static final String huise="card10035";
	//浅色
	public static final String qianse="card10036";
	//单色
	public static final String danse="card10037";
	//红色
	public static final String hongse="card10038";
	//墨色
	public static final String mose="card10039";
	//蓝色
	public static final String lanse="card10040";
	//绿色
	public static final String luse="card10041";
	//无色
	public static final String wuse="card10042";
	
}
