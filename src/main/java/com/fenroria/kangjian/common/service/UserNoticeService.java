/*
 * Fetches notices for the logged-in user from the server and stores them in a local message
 * database. requestNotice keeps at most one request in flight and queues every listener passed in
 * meanwhile. When the reply or error comes, it notifies the queued listeners and empties the
 * queue. The fetched list waits in netMsgList until saveMessage stamps each message with the
 * username and a read flag and inserts it. The database queries use the current user's code, so
 * user info must be set first.
 */
package com.fenroria.kangjian.common.service;

import android.app.Activity;
import android.content.Context;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.listener.ChangeListener;
import com.fenroria.kangjian.common.manager.HttpConnectManager;
import com.fenroria.kangjian.common.manager.HttpRequestListener;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.LogUtil;
import com.fenroria.kangjian.db.biz.MessageHelper;
import com.fenroria.kangjian.db.model.Message;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserNoticeService {
	
	private static List<Message> dbMsgList;
	/**
	 * Replaced as a whole by each reply that yields a data array; emptied after saving.
	 */
	static List<Message> netMsgList = new ArrayList<Message>();
	static boolean isLoading = false;
	private UserNoticeService() {
	}
	public static List<Message> requestDBmsg(){
		String username = UserManager.INSTANCE.getUserInfo().getCode();
		dbMsgList =  MessageHelper.getInstance().query(username);
		return dbMsgList;
	}
	public static long notReadedMsg(){
		String username = UserManager.INSTANCE.getUserInfo().getCode();
		return MessageHelper.getInstance().queryNotReaded(username);
	}
	public static void saveMessage(boolean isRead){
		// Clearing after the insert makes a repeat call do nothing until a new request fills the
		// list again.
		if (netMsgList == null || netMsgList.size()<= 0) {
			return;
		}
		//设置用户名和已读状态
		closeMsg(netMsgList, isRead);
		MessageHelper.getInstance().insert(netMsgList);
		netMsgList.clear();
	}
	/**
	 * 
	 * @param isRead 是否已读
	 */
	private static void closeMsg(List<Message> list,boolean isRead){
		if (list == null) {
			return;
		}
		String username = UserManager.INSTANCE.getUserInfo().getCode();
		for (Message message : list) {
			message.setUsername(username);
			// A read message is stored as "1" and an unread one as "0".
			message.setState(isRead?"1":"0");
		}
	}
	public static boolean isLoading(){
		return isLoading;
	}
	/**
	 * The listener is queued before the in-flight check, so later callers still receive the
	 * pending result.
	 */
	public static void requestNotice(final Context context, String msgNo, final ChangeListener listener, boolean showDialog){
		if(listener != null){
			listeners.add(listener);
		}
		if (isLoading) {
			return;
		}
		isLoading = true;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("_TOKEN", UserManager.INSTANCE.getToken());
		param.put("clientId", UserManager.INSTANCE.getClientId());
		param.put("_BIZCODE", "0015");
		param.put("msgNo", msgNo);
		HttpConnectManager.httpGet("/app/system/user.json", param, 
				new HttpRequestListener<JSONObject>(context, showDialog, showDialog,true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				// Every queued listener gets null here, and the queue is emptied.
				if (response == null || !response.has("data")) {
					LogUtil.debug("返回数据为空");
					dispathListener(null);
					isLoading = false;
				}else{
					JSONArray array =JsonObjectUtil.getJsonArray(response, "data");
					if(array != null){
						// When getJsonArray yields null, the previous netMsgList is dispatched
						// unchanged.
						netMsgList = JsonObjectUtil.getBeans(array.toString(), new TypeToken<List<Message>>() {});
						LogUtil.debug("消息保存");
					}
					dispathListener(netMsgList);
					isLoading = false;
				}
				
			}
			
			@Override
			public void dialogCanceled() {
				((Activity)context).finish();
			}
			
			@Override
			public void onError(GloriaError error) {
				super.onError(error);
				dispathListener(null);
				isLoading = false;
			}
		});
	}
	public static List<Message> requestNetmsg() {
		return netMsgList;
	}
	private static List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	static void dispathListener(Object obj){
		for(ChangeListener l:listeners)
			l.onChanged(obj);
		listeners.clear();
	}
}
