/*
 * Constants for server calls: four-digit business codes and request paths. Each BIZCODE constant's
 * value equals its own numeric suffix, and its comment names the operation. Numbers with no
 * constant here, such as 0011 or 0014, have no code defined in this class. The two self-check
 * paths hold a %s placeholder, so they must go through String.format with a path segment before
 * use; passing them as they stand would send a literal "%s" in the path.
 */
package com.fenroria.kangjian.common;

public class TradeCode {

	// 0001 通用查询预约设置
	public static final String BIZCODE_0001 = "0001";

	// 0002 根据手机号验证码 登陆
	public static final String BIZCODE_0002 = "0002";

	// 0003 查询已登录用户体检人
	public static final String BIZCODE_0003 = "0003";

	// 0004 通用查询 查询所有体检套餐
	public static final String BIZCODE_0004 = "0004";

	// 0005 添加体检人(已登录用户)
	public static final String BIZCODE_0005 = "0005";

	// 0006 预约单 生成
	public static final String BIZCODE_0006 = "0006";

	// 0007 根据月份查询用户的体检日程
	public static final String BIZCODE_0007 = "0007";

	// 0008 预约单 查询
	public static final String BIZCODE_0008 = "0008";

	// 0009 通用查询 查询单个套餐详情
	public static final String BIZCODE_0009 = "0009";

	// 0010 预约单 删除
	public static final String BIZCODE_0010 = "0010";

	// 0012 统计之间体检项目个数
	public static final String BIZCODE_0012 = "0012";

	// 0013 预约单 修改
	public static final String BIZCODE_0013 = "0013";

	// 0015 查询用户已使用的优惠券
	public static final String BIZCODE_0015 = "0015";

	// 0021 验证 用户输入项目之间是否冲突
	public static final String BIZCODE_0021 = "0021";

	// 0051 查询行动建议
	public static final String BIZCODE_0051 = "0051";

	// 0052 查询医学概念,医学名词
	public static final String BIZCODE_0052 = "0052";

	// 0053 检测中心
	public static final String BIZCODE_0053 = "0053";

	// 0071 生成体检记录
	public static final String BIZCODE_0071 = "0071";

	// 0072 查询体检记录
	public static final String BIZCODE_0072 = "0072";

	// 0073 删除体检记录
	public static final String BIZCODE_0073 = "0073";

	// 0074体检报告查询
	public static final String BIZCODE_0074 = "0074";

	/**
	 * The paths from here on begin with a slash and carry no host, so a caller appends them to a
	 * server base address. This class does not pair business codes with paths; that pairing is
	 * made wherever a request is built.
	 */
	public static final String URL_TOKEN = "/app/system/token.json";

	public static final String URL_USER_LOGIN = "/app/user.json";

	public static final String URL_SCHEDULE = "/app/user/order.json";

	public static final String URL_ORDER = "/app/system/appointment.json";

	public static final String URL_PACKAGE = "/app/system/testpackage.json";

	public static final String URL_USER = "/app/system/user.json";

	public static final String URL_MEC = "/app/system/center.json";

	public static final String URL_MEC_KNOWLEDGE = "/app/mec/center.json";

	public static final String URL_REPORT = "/app/system/report.json";

	public static final String URL_AUTOGNOSIS = "/app/autognosis/archives.json";

	public static final String URL_KNOWLEDGE = "/app/system/knowledge.json";

	public static final String URL_MYDOC = "/app/mydoc.json";

	public static final String URL_DICTIONARY = "/app/commom/dictionary.json";

	// 自查问卷列表
	public static final String URL_SELFCHECK = "/%s/selfcheck/questionnaireType.json";

	// 自查问题详情
	public static final String URL_SELFCHECK_QUESTIONS = "/%s/selfcheck/questionnaireInstance.json";

}
