/*
 * Holds the app's process-wide shared state and fixed string names in public static fields, so any
 * class can read or overwrite a value without passing it around. The mutable fields act as a
 * global store: login and binding flags, user data, token, vin and uid, current position, and the
 * gas, message and vehicle lists. The final strings are fixed names, grouped by the section
 * headers for weather values, stored files and help entries. No field is synchronized or guarded,
 * so writers and readers must agree on the order of access themselves.
 */
package com.welreria.util;

import android.os.Environment;

import com.tortelio.bean.PanoramaBitmapPath;
import com.welreria.entity.CityObject;
import com.welreria.entity.UserInfo;
import com.welreria.entity.gas.GasBrandItem;
import com.welreria.entity.gas.GasInfo;
import com.welreria.entity.gas.GasQueryItem;
import com.welreria.entity.message.InboxMessage;
import com.welreria.telematics.adapter.entity.mp.ShowPackage;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.welreria.telematics.adapter.entity.mp.VinInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so the class acts as a namespace and holds one copy of each value per
 * class loader for the life of the process.
 */
public class ConstanceUtil {

	public static boolean isLoginApp = false;

    /**
     * Null until some caller assigns it, as are bitmapPath, collection and the four city fields
     * below, so readers must check for null before use.
     */
    public static UserInfo userInfo;

    public static PanoramaBitmapPath bitmapPath;

    public static Collection<ShowPackage> collection;

    public static CityObject beijingCity;
    public static CityObject shanghaiCity;
    public static CityObject tianjinCity;
    public static CityObject chongqingCity;
    
    public static String API_KEY = "YOUR_API_KEY";
    // 分享内容
    public static String INTRODUCE_1 = "introduce";
    // 天气内容
    public static String WEATHER = "weather";

    // 纬度
    public static String LATITUDE = "latitude";
    /**
     * Same string as LATITUDE, but final: LATITUDE is a plain static that can be reassigned at
     * runtime, while this name stays fixed.
     */
    public static final String CAR_LATITUDE = "latitude";

    // 经度
    public static String LONGITUDE = "longitude";
    /**
     * Same string as LONGITUDE, with the same final versus non-final difference as the latitude
     * pair.
     */
    public static final String CAR_LONGITUDE = "longitude";

    /**
     * Both start at 0.0 until assigned, so an unset position reads as coordinate 0,0 and cannot be
     * told apart from a real reading there.
     */
    public static double latitude;
    public static double longitude;
    //车辆绑定--车昵称
    public static String CAR_NICKNAME = "";
    //车辆绑定--车系
    public static String CAR_SERIES = "";
    //车辆绑定--品牌
    public static String BRAND = "";
    //车辆绑定--车型
    public static String CAR_MODEL = "";
    
    /**
     * A runtime value that starts empty, unlike the final USER_NAME below, which always holds the
     * fixed string "username".
     */
    public static String USERNAME="";

    // 车的选择位置
    public static int CAR_INDEX = 0;
    /**
     * These start as empty strings rather than null, so an empty value, not null, marks them as
     * unset.
     */
    public static String CAR_RESOURCEID = "";
    public static String USER_RESOURCEID = "";

    public static int gas_list_info = 0;
    public static int par_list_info = 0;

    /**
     * Unlike the empty-string fields above, these start as null, so callers must test for null
     * rather than for an empty string.
     */
    public static String token=null;
    public static String vin=null;
    public static String uid=null;

    public static String deviceId=null;

    public static boolean isAcivate = false;
    public static boolean isBinding = false;
    /**
     * Each collection starts empty rather than null, but the fields are not final. Any caller may
     * replace a list or set it to null, and code that still holds the old reference will not see
     * the replacement.
     */
    public static List<String> brandArray = new ArrayList<String>();
    public static List<GasBrandItem> brandItem = new ArrayList<GasBrandItem>();
    public static List<GasQueryItem> gasQueryItem = new ArrayList<GasQueryItem>();
    /**
     * Created when the class is first loaded, so it is non-null until something reassigns it.
     */
    public static GasInfo gasInfo = new GasInfo();
    public static int resultType = 0;
    public static boolean discountInfo = false;
    public static String telephoneNumber = "";
    public static List<Map<String, String>> priceList = new ArrayList<Map<String, String>>();
    public static List<InboxMessage> listMessage=new ArrayList<InboxMessage>();;
    public static int downMessageCount=0;
    public static int showMessageCount=0;
    public static int downState=0;
    public static String currentCity="";
    public static String currentCode="";
    public static List<Vin> vinList=new ArrayList<Vin>();
    public static List<VinInfo> carvinList=new ArrayList<VinInfo>();
    

    //发送POI时的POI类型
    public static String POI="兴趣点";
    public static String ROUTE="路径规划";
    public static String GAS="加油站";
    public static  String PARK="停车场";
    public static  String FENCE="电子围栏";
    public static String LOCATION="定位";
    public static String EXAM="体检";
    /**
     * Starts empty. Like the labels above it, it is not final and can be changed at runtime.
     */
    public static String SELECTTYPE="";
    /*****************************天气索引值******************************/

    public static final String WEATHER_CITY = "weather_city";
    public static final String TODAY_CONDITION = "todayCondition";
    public static final String ONE_TYPE_IMAGE = "oneTypeImage";
    public static final String TWO_TYPE_IMAGE = "twoTypeImage";
    public static final String THREE_TYPE_IMAGE = "threeTypeImage";
    public static final String ONE_WEEK = "oneWeek";
    public static final String TWO_WEEK = "twoWeek";
    public static final String THREE_WEEK = "threeWeek";
    public static final String ONE_DESC = "oneDesc";
    public static final String TWO_DESC = "twoDesc";
    public static final String THREE_DESC = "threeDesc";
    public static final String ONE_POWER = "onePower";
    public static final String TWO_POWER = "twoPower";
    public static final String THREE_POWER = "threePower";
    public static final String TODAY_CONDITE = "todayCondite";
    public static final String TODAY_WEATHER_TYPE = "todayWeatherType";
    public static final String TODAY_DESC = "todayDesc";
    public static final String TODAY_POWER = "todayPower";
    public static final String TODAY_POLLUTE = "todayPollute";
    public static final String TODAY_CAR = "todayCar";
    public static final String TODAY_DRESS = "todayDress";

    /*****************************文件常量定义******************************/

    public static final String FILE_NAME = "share_preferences";
    public static final String REMEMBER_PASSWORD = "rememberPassword";
    public static final String USER_NAME = "username";
    public static final String BACK_USER_NAME = "backUsername";
    public static final String REGISTER_USER_NAME = "register_user_name";
    public static final String PASSWORD = "password";
    public static final String PIN = "pin";
    public static final String CAR_NUMBER="carNumber";
    public static final String CITY_CODE = "city_code";
    public static final String CITY_LOCATION_CODE = "city_location_code";
    public static final String INTRODUCE = "introduce";
    public static final String SAVE_PHOTO = "savePhoto";
    public static final String OPEN_SYSTEM = "openSystem";
    public static final String ACTIVATION_NAME = "activation";
    // UID
    public static final String UID = "uid";
    //VIN码
    public static final String VIN = "vin";
    public static final String TOKEN = "token";
    //VIN码类型
    public static final String TYPE = "type";
    //车主
    public static final String OWNER = "owner";
    /**
     * Appending this to a base name gives a derived name, for example VIN + RESOURCEID_SUFFIX is
     * "vin_reId". VERSION_SUFFIX works the same way and gives "vin_version".
     */
    public static final String RESOURCEID_SUFFIX = "_reId";

    public static final String VERSION_SUFFIX = "_version";
    public static final String WEATHER_LOCATION_CITY = "weather_location_city";




    /*****************************帮助条目标题常量定义******************************/

    public static final String SHOWPACKAGE_550="ShowPackage_550";

    public static final String SHOWPACKAGE_MG5="ShowPackage_MG5";

    public static final String SHOWPACKAGE_W3="ShowPackage_W3";

    /*****************************常量定义******************************/

    // 下载线程数
    public static final int DOWNLOADER_THREAD_COUNT = 1;
    
    // 最大的值
    public static final int MAX_NUMBER = 255;
  //定义手机SD卡路径
    public static final String SD_PATH=Environment.getExternalStorageDirectory()+"/";
    /**
     * Evaluated once, when the class is first loaded. The File from getExternalStorageDirectory
     * becomes its path string through concatenation, so the result is <external
     * root>/welreria_photos/. Its trailing slash lets a file name be appended directly, and a
     * later change of storage root is not picked up.
     */
    public static final String ALBUM_PATH=Environment.getExternalStorageDirectory()+"/welreria_photos/";

    /**
     * Change flags start false and nothing here clears them, so a reader that should react only
     * once must reset the flag itself.
     */
    public static boolean CAR_NIFO_HAS_CHANGED=false;

    public static boolean USER_INFO_HAS_CHANGED=false;

    public static boolean DEL_ISSUED_SUCCESS=false;

    public static boolean DEL_POI_SUCCESS=false;

    public static boolean REISSUED_POI_SUCCESS=false;

    public static long UNREAD_TOTAL =0;

    /**
     * A HashSet, so duplicates are dropped according to the elements' own equals and hashCode.
     * Because the element type is Object, values of any type can be mixed in it.
     */
    public static Set<Object> vinMessageSet=new HashSet<Object>();

    /**
     * A second put with the same key replaces the earlier value.
     */
    public static Map<String, String> vienMessageMap=new HashMap<String, String>();

    }
