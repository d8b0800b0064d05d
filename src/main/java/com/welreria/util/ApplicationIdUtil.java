/*
 * Defines the application IDs (AIDs) that name which service a message is for, plus a small set of
 * command codes for vehicle actions. Every value is a static final String set from a literal, so
 * Java copies it into each calling class at compile time, and a changed value takes effect only
 * after those callers are recompiled. Several names share a value: 556, 557, 5BB and 5BC each
 * appear twice. A switch on these strings can list only one name of each pair as a case, and an
 * incoming ID cannot tell the two apart.
 */
package com.welreria.util;

/**
 * Holds only static constants and no state, so nothing needs to be created before use. IDs that
 * arrive from outside are not the same String objects as these literals, so compare them with
 * equals, not ==.
 */
public class ApplicationIdUtil {

	// 登录接口
	public static final String LOGIN_AID = "501";
	// 注册申请验证码
	public static final String REGISTER_OBTAIN_AID = "502";
	// 注册验证验证码
	public static final String REGISTER_VERIFY_AID = "503";
	// 注册
	public static final String REGISTER_AID = "504";
	// 修改密码
	public static final String PASSWROD_AID = "505";
	// 用户信息校验
	public static final String USERINFO_CHECK_AID = "506";
	// 用户信息更新
	public static final String USERINFO_UPDATE_AID = "507";
	// 车辆信息校验
	public static final String CARINFO_CHECK_AID = "508";
	// 车辆信息更新
	public static final String CARINFO_UPDATE_AID = "509";
	// TSP车控服务查询(控制状态查询)
	public static final String CTL_COMMAND_AID = "510";
	// TSP车况检测服务(车况信息查询)
	public static final String VEHICLE_STATUS_AID = "511";

	/**
	 * Paired actions share a two-character prefix: 010 opens and 011 closes.
	 */
	public static final String OPEN_COMMAND = "010";
	public static final String CLOSE_COMMAND = "011";
	public static final String FIND_CAR_COMMAND = "020";
	/**
	 * The 03 group holds the queries: 030 asks for vehicle status and 031 for location.
	 */
	public static final String STATUS_QUERY_COMMAND = "030";
	public static final String LOCATION_QUERY_COMMAND = "031";
	/**
	 * 040 begins an orbit and 041 ends it. Callers should send them in that order.
	 */
	public static final String ORBIT_BEGIN_COMMAND = "040";
	public static final String ORBIT_END_COMMAND = "041";
	/**
	 * 预约配置
	 */
	public static final String ALARM_SWITCH_AID = "521";
	/**
	 * 功能预约信息查询
	 */
	public static final String MP_ALARM_AID = "522";
	// 查询预约设置
	public static final String GET_ALARM_SETTING_AID = "523";
	/**
	 * 消息中心
	 */
	public static final String MESSAGE_LIST_AID = "531";
	/**
	 * 556 here is the same value as POI_ISSUED_RECORD_AID further down, so equals matches both
	 * names.
	 */
	public static final String SEND_QUERY_AID = "556";
	/**
	 * Unlike its neighbours this name has no AID suffix. Its value 533 still sits in the 53x
	 * message-center block with 531 and 534.
	 */
	public static final String GET_UNREAD_MESSAGE = "533";

	public static final String MESSAGE_NOTICE_LIST_AID = "534";
	/**
	 * 添加常用地址
	 */
	public static final String ADD_FAVORITE_POI_AID = "552";
	/**
	 * 删除常用地址
	 */
	public static final String DELETE_FAVORITE_POI_AID = "553";
	/**
	 * 发送拉取车机端位置信息指令
	 */
	public static final String DELETE_POI_SEND_AID = "557";
	/**
	 * 下发常用地址
	 */
	public static final String POI_SEND_TO_CAR_AID = "554";
	/**
	 * 常用地址信息查询
	 */
	public static final String FAVORITE_POI_AID = "551";
	/**
	 * 常用地址列表模型
	 */
	public static final String FAVORITE_POI_MODEL_AID = "555";
	/**
	 * 拉取车机位置信息
	 */
	public static final String POI_ISSUED_RECORD_AID = "556";
	/**
	 * 车机获取常用地址
	 */
	public static final String FAVORITE_POI_CHECK_AID = "558";
	/**
	 * 车机获取同步地址
	 */
	public static final String SYNC_FAVORITE_POI_AID = "559";
	/**
	 * 复消息中心
	 */
	public static final String USERFEEDBACK_AID = "50A";
	/**
	 * 档位查询
	 */
	public static final String CONTROL_GRADE_AID = "50B";
	/**
	 * 删除常用地址发送车机后，车机返回的位置信息
	 */
	public static final String DEL_POI_ISSUED_RECORD_AID = "557";
	/**
	 * 检测升级
	 */
	public static final String UPGRADE_AID = "5D1";
	/**
	 * 获取绑定短信验证码
	 */
	public static final String MP_SET_PIN_AID = "5F1";
	/**
	 * 个人绑定车
	 */
	public static final String MP_PERSON_BINCAR_AID = "5F2";
	/**
	 * 车组绑定车
	 */
	public static final String MP_GROUP_BINCAR_AID = "5F3";
	/**
	 * 提交绑定车当前用户主手机号
	 */
	public static final String MP_UPDATE_MAINPHONENUMBER_AID = "5F4";
	/**
	 * 验证绑定车主手机号
	 */
	public static final String MP_VALIDATE_PHONE_BINDCAR_AID = "5F5";
	/**
	 * 查询车辆品牌与车系
	 */
	public static final String MP_GET_BRAND_MODEL_AID = "5F6";
	/**
	 * 获取缺省套餐
	 */
	public static final String MP_GETACTIVATION_AID = "5F7";
	/**
	 * 平台车辆油耗排名信息
	 */
	public static final String FUEL_ECONOMY_RANKING_AID = "561";
	/**
	 * CAN信息搜望离线同步本地开关设置
	 */
	public static final String SPEED_REPORT_AID = "562";

	/**
	 * 查询用户本车辆油耗排名信息
	 */
	public static final String USER_FUEL_ECONOMY_RANKING_AID = "563";
	/**
	 * 根据mainphonenumber查询所有关联车油耗信息
	 */
	public static final String MP_USER_FUEL_ECONOMY_RANKING_AID = "564";
	/**
	 * 绑定车轨迹围栏信息查询
	 */
	public static final String REGION_WITH_RATIO_REQUEST_AID = "5B3";

	/**
	 * 绑定车轨迹围栏信息入库
	 */
	public static final String REGION_SEARCH_WITH_RATIO_REQUEST_AID = "5B4";

	/**
	 * 区域围栏信息同步
	 */
	public static final String REGION_ELECFENCE_LIST_REQUEST_AID = "5B5";

	// *****************电子围栏******************
	// 区域开关
	public static final String REGION_SETTING_AID = "5B1";
	// 储存搜索条件
	public static final String REGION_SEARCH_AID = "5B2";
	// 区域围栏操作信息同步
	public static final String REGION_ELECFENCE_OPERITION_REQUEST_AID = "5B6";
	// 区域围栏归属信息同步
	public static final String REGION_ELECFENCE_ACCOUNT_LIST_REQUEST_AID = "5B7";
	// 区域围栏信息同步操作
	public static final String REGION_ELECFENCE_ACCOUNT_OPERITION_REQUEST_AID = "5B8";
	// 区域围栏内容信息同步
	public static final String REGION_ELECFENCE_CONTENT_LIST_REQUEST_AID = "5B9";
	// 区域围栏内容信息同步操作
	public static final String REGION_ELECFENCE_CONTENT_OPERITION_REQUEST_AID = "5BA";
	// 轨迹归档同步云端
	public static final String REGION_ARCHIVE_ELECFENCE_LIST_REQUEST_AID = "5BB";
	// 轨迹归档及电子围栏同步结果确认
	public static final String REGION_ARCHIVE_ELECFENCE_DELL_REQUEST_AID = "5BC";
	// 围栏下发
	public static final String FENCE_ISSUED_AID = "5BB";
	// 删除围栏下发
	public static final String DEL_FENCE_ISSUED_AID = "5BC";

	/**
	 * 资源文件上传地址同步
	 */
	public static final String RESOURCE_UP = "5D2";

	/**
	 * 资源文件下载地址同步
	 */
	public static final String RESOURCE_DOWN = "5D3";
	/**
	 * APP查询天气城市对应的ID接口
	 */
	public static final String WEATHER_CITY_AID = "5E1";

	/**
	 * 获取天气信息
	 */
	public static final String WEATHER_LOCATION_AID = "5E2";
	/**
	 * 套餐升级
	 */
	public static final String EXHIBITION_PACKAGE_UPDATE = "5D4";
}
