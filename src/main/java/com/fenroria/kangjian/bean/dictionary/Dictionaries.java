/*
 * Single shared cache of lookup dictionaries, each a named list of Dictionary entries that lookups
 * turn into entries or display names. loadDictionary fills it in order: the marriage list from an
 * Android string-array resource, then the saved dictionary file parsed into maps, then a server
 * request that sends the current version and, when the reply carries changes, parses it into maps
 * and rewrites the file. getDictionary and getSex read maps, while the pay-type and marriage lists
 * are also cached in their own fields.
 */
package com.fenroria.kangjian.bean.dictionary;

import android.content.Context;

import com.framework.gloria.GloriaContent;
import com.framework.gloria.util.AppUtil;
import com.framework.gloria.util.BigDecimalUtil;
import com.framework.gloria.util.FileUtil;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.BaseApplication;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.DialogTaskListener;
import com.fenroria.kangjian.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public enum Dictionaries {

	INSTANCE;
	public static final String CODE_CHECK_OBJECT = "check_object";// 查询对象字典
	public static final String CODE_CHECK_TYPE = "check_type";// 检查类型字典
	public static final String CODE_CUSTOM_TYPE = "custom_type";// 客户类型字典
	public static final String CODE_DATA_STATE = "data_state";// 数据状态字典
	public static final String CODE_DATA_STATE_TYPE = "DATA_STATE_TYPE"; // 数据状态(大写)
	public static final String CODE_EXAMINATOR_TYPE = "examinator_type";// 体检人类型
	public static final String CODE_MSG_STATUS = "msg_status";// 消息状态
	public static final String CODE_ORDER_OPERATE_TYPE = "order_operate_type";// 预约操作类型
	public static final String CODE_ORDER_TYPE = "order_type";// 预约类型
	public static final String CODE_PACKAGE_STATE = "package_state";// 套餐状态
	public static final String CODE_PAYMENT_TYPE = "payment_type";// 线上线下支付方式
	public static final String CODE_PAYMENT_TYPE_ONHOSPITAL = "onhospital";// 线下支付,对应字典CODE_PAYMENT_TYPE
	public static final String CODE_PAYMENT_TYPE_ONLINE = "online";// 线上支付,对应字典CODE_PAYMENT_TYPE
	public static final String CODE_PAY_TYPE = "pay_type";// 支付类型
	public static final String CODE_PROJECT_TYPE = "project_type";// 项目类型字典
	public static final String CODE_REGISTER_TYPE = "register_type";// 注册途径
	public static final String CODE_REPORT_RECEIVE_TYPE = "report_receive_type";// 接报告服务类型
	public static final String CODE_SEX_TYPE = "sex_type";
	public static final String CODE_TEST_PROJECT_TYPE = "test_project_type";// 检查项目类型字典
	public static final String CODE_TRUE_FALSE = "true_false";// 状态
	public static final String CODE_USER_GROUP_TYPE = "user_group_type";// 注册客户类型
	public static final String CODE_USER_PROFESSION = "user_profession";// 体检人职业
	public static final String CODE_USER_TYPE = "user_type";// 用户类型

	public static final String PAYTYPE_ONHOSPITAL = "onhospital";// 线下支付

	public static final String PAYTYPE_ONLINE = "online"; // 线上支付

	public static final String ORDER_TYPE_TO_PAY = "order_hospital_payment"; // 线下支付，从未支付进入支付页面

	// 获取默认的支付方式（排除value为"1"的支付方式）
	public static List<Dictionary> getDefaultPayType() {
		// Keeps getPayTypeAll's order and leaves the cached list untouched; gives null when no pay
		// types are loaded, but an empty list if every entry has value "1".
		List<Dictionary> payTypes = getPayTypeAll();
		if (payTypes != null && payTypes.size() > 0) {
			List<Dictionary> list = new ArrayList<Dictionary>();
			for (Dictionary p : payTypes) {
				if (!"1".equals(p.getValue())) {
					list.add(p);
				}
			}
			return list;
		}
		return null;
	}

	// 获取婚姻状态列表
	public static List<Dictionary> getMarriageList() {
		if (INSTANCE.marryStateCodeList == null) {
			INSTANCE.loadMarriage();
		}
		return INSTANCE.marryStateCodeList;
	}

	/**
	 * 获得婚姻状态
	 */
	public static String getMarriageName(String code) {
		if (!StringUtil.isEmpty(code)) {
			if (INSTANCE.marryStateCodeList == null || INSTANCE.marryStateCodeList.size() == 0) {
				INSTANCE.loadMarriage();
			}
			for (int i = 0; i < INSTANCE.marryStateCodeList.size(); i++) {
				Dictionary p = INSTANCE.marryStateCodeList.get(i);
				// 根据Code获取Name
				if (code.equals(p.getCode())) {
					return p.getName();
				}
			}
			return "";
		}
		return "";
	}

	// 获取静态数据-支付方式
	public static List<Dictionary> getPayTypeAll() {
		// Once non-null the sorted list is returned as is, so a dictionary parsed later does not
		// change it; while pay_type is absent this returns null and tries again on the next call.
		if (INSTANCE.payTypeList != null) {
			return INSTANCE.payTypeList;
		}
		INSTANCE.payTypeList = INSTANCE.getDictionary(CODE_PAY_TYPE);
		// Sorting is in place on the list object held in maps, so getDictionary(CODE_PAY_TYPE)
		// sees the same ascending order afterwards.
		if (INSTANCE.payTypeList != null) {
			// 按value排序
			Collections.sort(INSTANCE.payTypeList, new Comparator<Dictionary>() {
				@Override
				public int compare(Dictionary lhs, Dictionary rhs) {
					// 由小到大
					return BigDecimalUtil.compare(lhs.getValue(), rhs.getValue());
				}
			});
			return INSTANCE.payTypeList;
		}
		return null;
	}

	// 获取性别显示字符串
	public static String getSex(String code) {
		// The code argument is compared with each sex_type entry's id, not its code, because it
		// goes through getDictionary(String, String); no match gives "".
		Dictionary d = INSTANCE.getDictionary(CODE_SEX_TYPE, code);
		return d != null ? d.getName() : "";
	}

	public static Dictionary getSexInfo(String code) {
		return INSTANCE.getDictionary(CODE_SEX_TYPE, code);
	}

	private static void loadLocalRes(Context context) {
		INSTANCE.loadMarriage();
	}

	private final String DICTIONARY_FILE_PATH = GloriaContent.DATA_PATH + "dictionary.dat";

	/**
	 * Maps each dictionary name, such as sex_type, to its entries; starts empty and only parse
	 * adds or replaces keys, so names missing from a newer reply keep their old lists.
	 */
	private Map<String, List<Dictionary>> maps = new HashMap<String, List<Dictionary>>();

	/**
	 * Sent as dicVer in requestVersion; stays "1" until parse reads a version from the file or a
	 * reply.
	 */
	private String version = "1";

	String code;

	boolean inited = false;

	private List<Dictionary> marryStateCodeList = null; // 婚姻状态

	private List<Dictionary> payTypeList = null; // 支付类型

	/**
	 * 加载婚姻状态
	 */
	private void loadMarriage() {
		// Each array item must hold a ":" with the name before it and the code after, so "X:2"
		// gives name X and code 2; an item without ":" throws ArrayIndexOutOfBoundsException.
		String[] marryStateCode = BaseApplication.getInstance().getResources().getStringArray(R.array.marryStateCode);
		if (marryStateCode != null) {
			INSTANCE.marryStateCodeList = new ArrayList<Dictionary>();
			for (int i = 0; i < marryStateCode.length; i++) {
				String[] t = marryStateCode[i].split(":");
				Dictionary p = new Dictionary();
				p.setCode(t[1]);
				p.setName(t[0]);
				INSTANCE.marryStateCodeList.add(p);
			}
		}
	}

	private void loadResFile() {
		String str = readResource();
		if (StringUtil.isEmpty(str)) {
			return;
		}
		this.parse(str);
	}

	/**
	 * Expects {"data":{"code":..,"version":..,<name>:[entries],..}}; code and version are removed
	 * first so every remaining key is read as a Dictionary list. Any exception, including a
	 * missing data object, is logged and ends the loop, leaving names already stored in maps in
	 * place.
	 */
	final void parse(String dataString) {
		try {
			JSONObject jsonObject = new JSONObject(dataString);

			JSONObject data = jsonObject.optJSONObject("data");

			code = data.optString("code");
			version = data.optString("version");

			data.remove("code");
			data.remove("version");

			Iterator<String> it = data.keys();
			String key;
			while (it.hasNext()) {
				key = it.next();
				List<Dictionary> list = JsonObjectUtil.getBeans(data.optString(key), new TypeToken<List<Dictionary>>() {
				});
				this.maps.put(key, list);
			}

		} catch (Exception e) {
			LogUtil.debug("\u516c\u5171\u5b57\u5178\u5b57\u7b26\u4e32\u89e3\u6790\u5931\u8d25!");
		}
	}

	private String readResource() {
		String str = null;
		try {
			str = new String(FileUtil.getFileContent(DICTIONARY_FILE_PATH));
		} catch (Exception e) {
			LogUtil.debug("\u5b57\u5178\u6587\u4ef6\u8bfb\u53d6\u5931\u8d25:" + e.getMessage());
		}
		return str;
	}

	final boolean writeResource(String data) {
		try {
			FileUtil.makeDir(DICTIONARY_FILE_PATH);
			FileUtil.saveToFileByString(DICTIONARY_FILE_PATH, data);
			return true;
		} catch (Exception e) {
			LogUtil.debug("\u5b57\u5178\u6587\u4ef6\u5199\u5165\u5931\u8d25:" + e.getMessage());
			return false;
		}
	}

	/**
	 * 根据字典名称和id获得单个数据
	 */
	public final Dictionary getDictionary(String dicKey, String valueId) {
		// Returns the first entry whose id equals valueId, so later duplicates are never reached;
		// null when either argument is empty, the dictionary is unknown or nothing matches.
		if (StringUtil.hasEmpty(dicKey, valueId)) {
			return null;
		}
		List<Dictionary> list = this.getDictionary(dicKey);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (valueId.equals(list.get(i).getId())) {
					return list.get(i);
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * 根据字典名称获得数据
	 */
	public final List<Dictionary> getDictionary(String code) {
		// Returns the stored list object itself, not a copy, or null when no dictionary of that
		// name has been parsed yet.
		if (maps == null) {
			this.loadResFile();
		}
		if (maps == null) {
			return null;
		}
		if (maps.containsKey(code)) {
			return maps.get(code);
		}
		return null;
	}

	/**
	 * 根据字典名称和code获得单个数据
	 */
	public final Dictionary getDictionaryByCode(String dicKey, String valueCode) {
		if (StringUtil.hasEmpty(dicKey, valueCode)) {
			return null;
		}
		List<Dictionary> list = this.getDictionary(dicKey);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (valueCode.equals(list.get(i).getCode())) {
					return list.get(i);
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * 字典文件是否加载完成
	 */
	public final boolean inited() {
		return inited;
	}

	/**
	 * 启动加载
	 */
	public final void loadDictionary(Context context) {
		// Order matters: the local file is parsed before requestVersion reads version, so when a
		// saved file exists the request reports its version rather than the initial "1".
		INSTANCE.loadMarriage();
		LogUtil.debug("\u68c0\u67e5\u672c\u5730\u5b57\u5178\u6587\u4ef6....");
		this.loadResFile();
		this.requestVersion(context);
		this.inited = true;
	}

	/**
	 * 从网络获取字典更新
	 * 
	 * @param context
	 */
	public final void requestVersion(Context context) {
		// dicVer carries the trimmed cached version; the reply's data.code decides in onSuccess
		// whether anything is applied.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("_BIZCODE", "0003");
		params.put("dicVer", StringUtil.trim(version));
		params.put("appVer", AppUtil.versionName(context));

		LogUtil.debug("\u4ece\u670d\u52a1\u5668\u7aef\u83b7\u53d6\u5b57\u5178\u6587\u4ef6....");

		ApiRequest.requestWithQuery("/app/commom/dictionary.json", params, new DialogTaskListener<JSONObject>(true) {

			@Override
			public void onSuccess(JSONObject obj) {
				super.onSuccess(obj);
				if (obj == null) {
					LogUtil.debug("");
					return;
				}
				JSONObject data = obj.optJSONObject("data");
				if (data == null) {
					return;
				}
				code = data.optString("code");
				// 0 无更新
				if (!"0".equals(code)) {
					// The whole reply is both parsed and saved, and it has the data-wrapped shape
					// parse expects, so the file written here is what loadResFile reads on the
					// next start.
					parse(obj.toString());
					writeResource(obj.toString());
				}
				// Reached for both an update and a "0" reply, but not when the reply or its data
				// object is null.
				inited = true;
			}
		});
	}
}
