/*
 * Handles the consult-list response by deleting the matching rows from the local user-message and
 * consult tables for the current user. The JSON data array is mapped to ConsultRecord objects
 * through ConsultRecordTypeToken, and the message and consult ids are collected side by side. Each
 * table is cleared only when its id list is non-empty and a user id is present. A request error is
 * only shown as a toast.
 */
package com.fenroria.kangjian.common.manager;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.db.biz.ConsultHelper;
import com.fenroria.kangjian.db.biz.UserMessageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 咨询清理监听器
 */
final class ConsultCleanupListener extends JsonTaskListener {
    
    @Override
    public final void onError(GloriaError err) {
        ToastUtil2.show(err.getErrMsg());
    }

    @Override
    public final void onJsonSuccess(JSONObject response) {
        super.onJsonSuccess(response);
        // A response can arrive as a success yet carry a server error; in that case nothing is
        // deleted.
        GloriaError err = parseError(response);
        if (err == null) {
            JSONArray dataArray = JsonObjectUtil.getJsonArray(response, "data");
            if (dataArray != null) {
                List<ConsultManager.ConsultRecord> consultRecords = JsonObjectUtil.getBeans(dataArray.toString(), new ConsultRecordTypeToken(this));
                if (consultRecords != null && consultRecords.size() > 0) {
                    List<String> messageIdList = new ArrayList<String>();
                    List<String> consultIdList = new ArrayList<String>();
                    for (ConsultManager.ConsultRecord consultRecord : consultRecords) {
                        // A record without a message id is skipped entirely, so its consult id is
                        // not deleted either. A record with a message id adds its consult id even
                        // when that id is empty.
                        if (StringUtil.isEmpty(consultRecord.getMessageId())) 
                            continue; 
                        messageIdList.add(consultRecord.getMessageId());
                        consultIdList.add(consultRecord.getConsultId());
                    }
                    
                    // Both deletions are scoped to this user id; when it is empty, neither table
                    // is touched.
                    String userId = UserManager.getUserInfo().getId();
                    
                    if(messageIdList.size() >0 && !StringUtil.isEmpty(userId)){
                        ToastUtil2.show("\u5220\u9664\u7528\u6237\u6d88\u606f\u8868");
                        UserMessageHelper.getInstance().delete(userId, messageIdList);
                    }
                    
                    if(consultIdList.size() >0 && !StringUtil.isEmpty(userId)){
                        ToastUtil2.show("\u5220\u9664\u7528\u6237\u54a8\u8be2\u8bb0\u5f55\u8868");
                        ConsultHelper.getInstance().delete(userId, consultIdList);
                    }
                }
            }
        }
    }
}
