/*
 * Central table of string constants: most are service endpoint addresses built by appending a path
 * to one shared base, and two are plain key strings. The class has no methods or state, and
 * callers read the fields directly. Each group of paths goes to one service area of the campus
 * app: home and news, repair, service supervision, lost and found, second-hand market, messages
 * and canteen ordering.
 */
package com.bravara.utils;

/**
 * Every field is a static final String built only from literals and other such constants, so each
 * is a compile-time constant. Java copies these values into the classes that read them, so
 * changing a value here needs those callers to be recompiled as well.
 */
public class Constants {

	/**
	 * Most endpoint constants below are this base plus a path, so changing it moves all of them at
	 * once.
	 */
	public static final String BASE_ADDRESS = "http://campus-service.example";
	/**
	 * Holds the same value as the shared base but is its own constant, so changing one does not
	 * change the other.
	 */
	public static final String NanJingyuming = "http://campus-service.example";

	/**
	 * Carries its own explicit port, and no constant in this class is built on it.
	 */
	public static final String BASE_water = "http://water-service.example:88";

	/**
	 * Base plus path is still a compile-time constant, so the joined address is fixed when the
	 * class is built, not at run time.
	 */
	public static final String WELCOME = BASE_ADDRESS + "/dshwcf/DshApp/GetWapPic"; // 启动页
	public static final String DT_MAIN_PICS = BASE_ADDRESS + "/dshwcf/DshApp/GetAppPic"; // 动态首页图片轮换
	public static final String APP_MODULES_dongtai = BASE_ADDRESS+ "/dshwcf/DshApp/GetAppSubject"; // 大学端程序动态栏目
	//导航栏的地址
	public static final String APP_ARGS = BASE_ADDRESS + "/dshwcf/DshApp/GetAppSys"; // app参数
	/**
	 * This and the next constant differ only in the final path segment, 1 here and 0 below, which
	 * picks which set of navigation modules the service returns.
	 */
	public static final String APP_MODULES_MORE = BASE_ADDRESS+ "/dshwcf/DshApp/GetAppNav/1"; // 程序更多模块
	public static final String APP_MODULES_TWO = BASE_ADDRESS+ "/dshwcf/DshApp/GetAppNav/0"; // 程序二级模块
	/**
	 * Login is the only path under the pc segment here besides the avatar one further down.
	 */
	public static final String APP_LOGIN = BASE_ADDRESS + "/pc/loginwcf/login"; // 程序登陆接口

	public static final String XWTZ_MAIN_LIST = BASE_ADDRESS + "/dshwcf/DshApp/GetNewsList"; // 新闻通知列表
	public static final String XWTZ_MAIN_PICS = BASE_ADDRESS+ "/dshwcf/DshApp/getnewspic"; // 新闻通知列表头图片
	/**
	 * The list, header-picture and detail constants for news share one service path and differ
	 * only in the method name at the end.
	 */
	public static final String XWTZ_ITEM_INFO = BASE_ADDRESS+ "/dshwcf/DshApp/GetNewsInfo"; //新闻通知详情

	/**
	 * Site service list, under the same app service path as the news endpoints.
	 */
	public static final String FWZN_MAIN_LIST = BASE_ADDRESS+ "/dshwcf/DshApp/GetSiteServiceList";

	/**
	 * Repair constants use a separate service path from the home and news group, but the same
	 * base.
	 */
	public static final String WXFW_ARGS = BASE_ADDRESS+ "/rspwcf/RspService/getRepairSetSys"; // 维修服务配置参数
	public static final String WXFW_ITEM_SL = BASE_ADDRESS+ "/rspwcf/RspService/sl"; // 申领维修
	public static final String WXFW_WGQX = BASE_ADDRESS + "/rspwcf/RspService/getRepair_WgRights";// 维修单位信息
	//未申领工单数量的地址
	public static final String WXFW_NOT_ACCEPT_NUM = BASE_ADDRESS+ "/rspwcf/RspService/getslcount/sl";
	//已申领未完成工单数量接口
	public static final String WXFW_NOT_WANCHENG_NUM =BASE_ADDRESS+ "/rspwcf/RspService/wgwccount";
	//待管理接收数量
	public static final String WXFW_NOT_ACCEPT_NUM1 = BASE_ADDRESS+ "/rspwcf/RspService/getslcountmx/";
	//申领人查询公共权限设置表
	public static final String WXFW_SL_RIGHTS = BASE_ADDRESS + "/rspwcf/RspService/getRepair_SlRights";
	//维修拒绝原因列表
	public static final String WXFW_ACCEPT_BH_REASONS = BASE_ADDRESS+ "/rspwcf/RspService/getRepair_RejectList";

	/**
	 * Lost-and-found delete and type endpoints, under the same app service path.
	 */
	public static final String SWZL_DELETE = BASE_ADDRESS+ "/dshwcf/DshApp/Dellostget";

	public static final String SWZL_TYPE = BASE_ADDRESS+ "/dshwcf/DshApp/GetLostgetType";//失物招领类型管理

	/**
	 * Second-hand market delete and type endpoints, built the same way as the lost-and-found pair.
	 */
	public static final String ESSC_DELETE = BASE_ADDRESS+ "/dshwcf/DshApp/Delmarket";
	public static final String ESSC_MARKET_TYPE =BASE_ADDRESS+ "/dshwcf/DshApp/GetMarketType";

	//服务监督模块
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	/**
	 * These two keys are plain names, not addresses, and do not use the base address.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	//内同
	public static final String FWJD_ITEM_INFO = BASE_ADDRESS+ "/sspwcf/SspService/getBaseModel"; // 服务监督根据id获取详情
	//督办图片
	public static final String FWJD_ITEM_PICS = BASE_ADDRESS+ "/sspwcf/SspService/getPhotoList";
	//数量
	public static final String FWJD_ITEM_SL = BASE_ADDRESS+ "/sspwcf/SspService/sl";
	//可转单的部门
	public static final String FWJD_ITEM_ZHUANDAN = BASE_ADDRESS+ "/sspwcf/SspService/getRights";
	//点赞
	public static final String FWJD_PRAISE = BASE_ADDRESS+ "/sspwcf/SspService/topriase";
	/**
	 * Paired with the praise endpoint just above: the two paths differ only in the method name.
	 */
	public static final String FWJD_UNPRAISE = BASE_ADDRESS+ "/sspwcf/SspService/repriase";
	/** 获取服务监督的附属属性表 **/
	public static final String	FWJD_SSP_ARGS = BASE_ADDRESS+"/sspwcf/SspService/getSetSys";
	/**
	 * The supervision list, keyword and project paths all sit under the same supervision service
	 * path as the detail and reply endpoints.
	 */
	public static final String	FWJD_MAIN_LIST = BASE_ADDRESS+"/sspwcf/SspService/GetSSPList";//获取服务监督列表
	public static final String	FWJD_TERRIBLE_WORDS = BASE_ADDRESS+"/sspwcf/SspService/getSSPKeyword";//服务监督获取敏感词汇
	/**
	 * The trailing 0 is a fixed path segment, so this request always asks for the same project
	 * list.
	 */
	public static final String	FWJD_FWXM = BASE_ADDRESS+"/sspwcf/SspService/projectlist/0";
	//添加服务监督单
	public static final String FWJD_FWLX ="";//选择服务类型   默认  "" 不需要传0
	/**
	 * Count endpoint for supervision items, built the same way as the repair count endpoints.
	 */
	public static final String FWJD_NOT_ACCEPT_NUM =BASE_ADDRESS+"/sspwcf/SspService/getNotAcceptCount";
	//添加服务监督回复信息
	public static final String FWJD_REPLY = BASE_ADDRESS+ "/sspwcf/SspService/savebaseinfpost";
	//查看回复信息
	public static final String FWJD_REPLY_LIST = BASE_ADDRESS+ "/sspwcf/SspService/getReplayList";
	//判断我是否是领导
	public static final String FWJD_REPLY_ISOFFICIAL = BASE_ADDRESS+ "/sspwcf/SspService/isGfhf";
	//我的消息管理模块
	public static final String WODE_MSG_LIST = BASE_ADDRESS+ "/dshwcf/DshApp/GetMyMsgList";
	/**
	 * Paired with the message list above: list and detail differ only in the method name.
	 */
	public static final String WODE_MSG_INFO = BASE_ADDRESS+ "/dshwcf/DshApp/GetMyMsgInfo";
	//编辑服务单
	public static final String FWJD_GT_EDIT = BASE_ADDRESS+ "/sspwcf/SspService/editContent";
	//头像
	public static final String	PERSON_PHOTO = BASE_ADDRESS + "/pc/UserAvatar";
	//学生校园 餐饮服务相关结果
	public static final String url_szyx = "http://welcome-portal.example/welcomewcf/";
	/**
	 * Set as a full literal address rather than built from the shared base.
	 */
	public static final String url_basic="http://203.0.113.25";

	//餐厅列表
	public static final String DC_CANTING_LIST = BASE_ADDRESS+"/cyfw/cyfwWcf/GetCtxxList";
	//餐厅菜品类别
	public static final String DC_CANTING_CPLB_LIST = BASE_ADDRESS+"/cyfw/cyfwWcf/GetCplbList";
	//餐厅菜品详细
	public static final String DC_CANTING_CPXX_LIST = BASE_ADDRESS+"/cyfw/cyfwWcf/GetCpxxList";
	//餐厅预约时间
	public static final String DC_SC_TIME_LIST = BASE_ADDRESS+"/cyfw/cyfwWcf/GetCanTingTime";
	//获取地址列表
	public static final String DC_ADDRESS_LIST = BASE_ADDRESS+"/cyfw/cyfwWcf/GetAddressList";
	//保存/编辑 地址
	public static final String DC_ADDRESS_SAVE = BASE_ADDRESS+"/cyfw/cyfwWcf/SaveAddress";
	//设置默认
	public static final String DC_ADDRESS_DEFAULT = BASE_ADDRESS+"/cyfw/cyfwWcf/SetAddress";
	//删除地址
	public static final String DC_ADDRESS_DELETE = BASE_ADDRESS+"/cyfw/cyfwWcf/DelAddress";
	//保存订单
	public static final String DC_ORDER_SAVE = BASE_ADDRESS+"/cyfw/cyfwWcf/SaveBookInfo";
	//餐厅图片地址前缀
	public static final String DC_CANTING_PIC_PREFIX = BASE_ADDRESS+"/cyfw/LinkImg.ashx?id=";
}
