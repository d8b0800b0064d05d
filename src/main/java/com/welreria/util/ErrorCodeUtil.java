/*
 * Defines the integer result codes that the app uses to classify outcomes, plus one null check.
 * The small values 0 to 5 and 10 cover general outcomes: success, server error, not logged in,
 * cancel, no service, no permission and connection timeout. The five-digit values from 15010
 * upward are feature-specific failures, grouped by the section headers. All are compile-time
 * constants, so their values are inlined into the classes that use them, and changing one requires
 * rebuilding those classes.
 */
package com.welreria.util;

public class ErrorCodeUtil {

	public final static int SUCCESS_CODE = 0;


	public final static int SERVER_ERROR = 1;


	public final static int NEVER_LOGIN = 2;



	public final static int CANCEL_CODE = 3;

	public final static int NO_SERVICE_CODE = 4;

	public final static int NO_PERMISSION_CODE = 5;

	public final static int LOCK_CODE = 15014; //用户锁定

	/**
	 * Returns true only when the boxed code is null. Any number, including SUCCESS_CODE 0, gives
	 * false, so the result says nothing about success or failure.
	 */
	public static boolean isNullResult(Integer code) {
		if (code == null) {
			return true;
		} else {
			return false;
		}
	}

	/*****************************连接错误******************************/
	public final static int CONNET_TIME_OUT = 10;

	/*****************************异常代码(例如:申请参数出错)******************************/

	public final static int LOGIN_USER_ERROR = 15010; //用户名或密码错误

	/**
	 * Has the same value, 15010, as LOGIN_USER_ERROR. A code check cannot tell the two apart, and
	 * they cannot both be case labels in one switch.
	 */
	public final static int LOGIN_PASSWORD_ERROR = 15010; //用户名或密码错误

	public final static int LOGIN_APPLICATION_ERROR = 15011; //用户登录参数申请错误

	public final static int REGISTER_DYNAMIC_ERROE = 15020;//注册动态码错误

	public final static int PASS_DYNAMIC_ERROE = 15021;//注册动态码错误

	public final static int AUTH_CODE_MATH_ERROE = 15030;//注册验证码验证错误

	public final static int AUTH_CODE_INVALIDE_ERROE = 15031;//注册验证码失效

	public final static int USER_PHONE_MATH_ERROE = 15040;//忘记密码验证码验证错误

	public final static int USER_CODE_INVALIDE_ERROE = 15041;//忘记密码验证码失效

	public final static int USER_UPDATE_MATH_ERROE = 15050;//登陆后更新密码验证码验证错误

	public final static int USER_UPDATE_INVALIDE_ERROE = 15051;//登陆后更新密码验证码失效


	public final static int COMMAND_APPLICATION_ERROR = 15100; //命令申请错误

	public final static int COMMAND_EXECUTE_ERROR = 15101; //命令执行错误

	public final static int COMMAND_PIN_ERROR = 15102; // PIN码错误

	public final static int CAR_APPLICATION_ERROR = 15110; //寻车申请错误

	public final static int CAR_EXECUTE_ERROR = 15111; //执行错误

	public final static int CAR_TIMEOUT_ERROR = 15112; //超时错误

	public final static int CAR_ROUTE_APPLICATION_ERROR = 15120; //寻车路线申请错误


	public final static int CAR_OPNE_CLOSE_ERROR = 15220; // 车辆开关信息申请错误

	/**
	 * Shares 15220 with CAR_OPNE_CLOSE_ERROR, with the same limits as the login pair above.
	 */
	public final static int ALRAM_GET_APPLICATION_ERROR = 15220; // 提醒获取信息申请错误

	public final static int ALRAM_SET_APPLICATION_ERROR = 15230; // 提醒设置信息申请错误

	public final static int CAR_PIN_ERROR = 15221; //pin码错误

//--------------------------------消息中心----------------------------------------------------------------------------------

	public final static int MESSAGE_APPLICATION_ERROR = 15310; // 消息中心信息申请错误

	public final static int MESSAGE_DETAIL_APPLICATION_ERROR = 15320; // 消息中心详细信息申请错误

//------------------------------------POI---------------------------------------------------------------------------------
	public final static int POI_QUERY_ERROR = 15510; //推送POI信息查询申请错误

	public final static int POI_ADD_ERROR = 15520; //推送POI信息添加申请错误

	public final static int POI_DELETE_ERROR = 15530; //推送POI信息删除申请错误

	public final static int POI_SEND_ERROR = 15540; //下触POI信息申请错误

	//----------------------------维修保养记录---------------------------------------------------------------------------------
	public final static int OIL_ERROR = 15611; // 添加油费记录错误

	//----------------------------驾驶习惯---------------------------------------------------------------------------------
	public static final int DRIVING_OIL_ERROR = 15610; // 燃油经济性错误
	public final static int DRIVING_SPEED_ERROR = 15620; // 城市限速错误
	public final static int DRIVING_USER_OIL_ERROR = 15630; // 本月实时用油量错误

	//----------------------------手机版---------------------------------------------------------------------------


	public final static int PHONE_ERROR = 15710;


	//----------------------------范围---------------------------------------------------------------------------
	public final static int FENCE_ERROR = 16110;
	//----------------------------surround---------------------------------------------------------------------------
	public static final int CITY_SPEED_ERROR = 15910;

	public static final int REPORT_ERROR = 16210;

}
