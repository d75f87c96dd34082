/*
 * Fetches the Android version dictionary from the server once, caches it both as a list and as a
 * map keyed by name, and answers update questions from that cache. checkUpdate or requestVersion
 * start the request. While a request is in flight, further listeners are queued instead of sending
 * a second request. The reply notifies every queued listener once and empties the queue. Until a
 * reply with data has arrived, checkVersion returns -1 and getUrl and updateInfo return an empty
 * string.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.listener.ChangeListener;
import com.fenroria.kangjian.bean.dictionary.Dictionary;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.manager.HttpRequestListener;
import com.fenroria.kangjian.common.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppVersionService {
	/**
	 * Parsed entries from the last reply that carried data; a reply without data leaves the
	 * previous value in place.
	 */
	static List<Dictionary> mList = null;
	/**
	 * The same entries keyed by name, rebuilt by listTomap; the getters read the maxVersion,
	 * minVersion, downloadPath and updateContent keys.
	 */
	private static Map<String, Dictionary> versionMap = null;
	/**
	 * True from sending a request until its reply or error has been dispatched, so a second
	 * request is not sent meanwhile.
	 */
	static boolean loading = false;
	
	private static List<ChangeListener> mListeners = new ArrayList<ChangeListener>();
	/**
	 * 
	 * @return true 已有版本信息  false 版本信息未获取，已发起请求
	 */
	public static boolean checkUpdate(Context context, ChangeListener listener, boolean app){
		// A non-null list means data has already arrived, so no request is made and the listener
		// is not called.
		if (mList != null) {
			return true;
		}
		requestVersion(context, listener, app);
		return false;
	}
	
	public static int checkVersion(String version){
		if (versionMap == null) {
			return -1;//查询失败
		}
		Dictionary max = versionMap.get("maxVersion");
		Dictionary min = versionMap.get("minVersion");
		String maxStr = max.getValue();
		// The minimum check runs first, so a version below both bounds gives 1 rather than 2.
		if(compareVersion(version,min.getValue())){
			return 1;//小于最小版本 强制升级
		}
		if(compareVersion(version, maxStr)){
			return 2;//有新版本
		}
		return 0;
	}
	
	/**
	 * 
	 * @param version	当前版本
	 * @param maxStr	服务器版本
	 * @return version 是否小于 maxStr
	 */
	private static boolean compareVersion(String version, String maxStr){
		// Only versions with exactly three numeric parts are compared, most significant part
		// first. For example, "1.2.3" against "1.3.0" has equal majors and then 2 < 3, so the
		// result is true. Any other part count logs and returns false, and a non-numeric part
		// makes Integer.parseInt throw.
		boolean flag = false;
		String[] versionStr = version.split("\\.");
		String[] maxs = maxStr.split("\\.");
		int[] va = new int[versionStr.length];
		for(int i = 0; i<versionStr.length; i++){
			va[i] = Integer.parseInt(versionStr[i]);
		}
		int[] ma = new int[maxs.length];
		for(int i = 0; i<maxs.length; i++){
			ma[i] = Integer.parseInt(maxs[i]);
		}
		if(ma.length == 3 && va.length == 3){
			if(va[0] == ma[0]){
				if (va[1] == ma[1]) {
					if (va[2] != ma[2] && va[2] < ma[2]) {
						flag = true;
					}
				}else{
					if (va[1] < ma[1]) {
						flag = true;
					}
				}
			}else{
				if (va[0] < ma[0]) {
					flag = true;
				}
			}
		}else{
			LogUtil.debug("版本号错误");
		}
		return flag;
	}
	static void dispatchListener(List<Dictionary> mList2) {
		for(ChangeListener l:mListeners){
			l.onChanged(mList2);
		}
		// Clearing means each listener fires only once; callers must register again for a later
		// request.
		mListeners.clear();
	}
	public static String getUrl(){
		if (versionMap != null) {
			return versionMap.get("downloadPath").getValue();
		}
		return "";
	}
	static void listTomap(){
		if (mList == null) {
			return ;
		}
		versionMap = new HashMap<String, Dictionary>();
		for(Dictionary d:mList){
			versionMap.put(d.getName(), d);
		}
	}
	/**请求版本信息
	 * 
	 * @param hasdialog 请求时是否显示加载框 
	 */
	public static void requestVersion(final Context context,final ChangeListener listener,boolean hasdialog){
		// The listener is queued before the loading check, so a caller arriving mid-request is
		// still told the result.
		if(listener != null)
			mListeners.add(listener);
		if(loading) return;
		loading = true;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("_BIZCODE", "0001");
		param.put("typeCodes", "VERSION_INT_ANDROID");
		HttpConnectManager.httpGet("/app/commom/dictionary.json", param, 
				new HttpRequestListener<JSONObject>(context, hasdialog, hasdialog) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						if (response == null || !response.has("data")) {
						} else {
							JSONObject ob = response.optJSONObject("data");
							JSONArray araay = JsonObjectUtil.getJsonArray(ob, "VERSION_INT_ANDROID");
							if (araay != null) {
								mList = JsonObjectUtil.getBeans(araay.toString(), new TypeToken<List<Dictionary>>() {});
								listTomap();
							}
						}
						// Listeners receive the cached list, which may come from an earlier reply
						// or still be null.
						dispatchListener(mList);
						loading = false;
					}

					@Override
					public void onError(GloriaError error) {
						super.onError(error);
						dispatchListener(null);
						loading = false;
					}
				
		});
		
	}
	public static String updateInfo() {
		if (versionMap != null) {
			return versionMap.get("updateContent").getValue();
		}
		return "";
	}
}
