/*
 * Requests the logged-in user's consult list and hands the response to ConsultCleanupListener,
 * which prunes local message and consult records. ConsultRecord is the shape each list entry is
 * parsed into.
 */
package com.fenroria.kangjian.common.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询管理
 * 
 *
 */
public final class ConsultManager {
    
    public final class ConsultRecord {
        private String consultId; // 咨询ID
        private String messageId; // 消息ID
        
        public final String getConsultId() {
            return consultId;
        }

        public final String getMessageId() {
            return messageId;
        }
    }
    
    /**
     * 请求咨询列表，并清理本地对应的用户消息与咨询记录
     */
    public static void requestCounsel(){
        // Nothing is sent when no user is logged in, because the query carries the session token.
        if(UserManager.isLogin()){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("_TOKEN", UserManager.getToken());
            map.put("clientId", UserManager.getClientId());
            map.put("_BIZCODE", "0008");
            // Formats to /1/counsel/counsel.json.
            String url = String.format("/%s/counsel/counsel.json", "1");  
            JsonApiClient.requestJsonWithQuery(url, map, new ConsultCleanupListener());
        }
    }

}
