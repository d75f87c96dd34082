/*
 * Queries knowledge items of one type code from the server, optionally narrowed by exam center and
 * search keyword, and passes the parsed list to a KnowledgeRequestListener. Nothing is cached, so
 * every call sends a request.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.manager.HttpRequestListener;
import com.fenroria.kangjian.common.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthExamGuideKnowledgeService {
    public static void requestKnowledge(final Context context, String sysCenterId,  String keyword, final String knowledgeTypeCode, final KnowledgeRequestListener listener,boolean showDialog) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("_BIZCODE", "0012");
        param.put("knowledgeTypeCode", knowledgeTypeCode);
        // An empty center id leaves its parameter out, so the query is not narrowed by center.
        if (!StringUtil.isEmpty(sysCenterId)) {
	        param.put("sysCenterId", sysCenterId);
		}
        if(!StringUtil.isEmpty(keyword)){
        	// The keyword is URL-encoded as UTF-8 before being placed in the parameters; an empty
        	// keyword is left out.
        	param.put("searchKeyword", Util.URLEncoderUtf8(keyword));
        }
        HttpConnectManager.httpGet("/app/system/knowledge.json", param, new HttpRequestListener<JSONObject>(context,showDialog, showDialog) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				JSONArray array = JsonObjectUtil.getJsonArray(response, "dataList");
				// Stays null when the reply has no dataList array, so onResult may receive null.
				List<KnowledgeItem> list = null;
				if(array!=null){
					list = JsonObjectUtil.getBeans(array.toString(), new TypeToken<List<KnowledgeItem>>() {});
				}
				if(listener != null){
					listener.onResult(list);
				}
			}
		});
    }
    /**
     * Callback for requestKnowledge, invoked once per successful reply with the parsed list or
     * null.
     */
    public interface KnowledgeRequestListener{
    	/**
    	 * 请求结果回调
    	 */
    	public void onResult(List<KnowledgeItem> kList);
    }
}
