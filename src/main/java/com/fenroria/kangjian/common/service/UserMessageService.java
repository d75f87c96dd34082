/*
 * Reads and writes the current user's messages. Local queries (unread count, first and latest
 * message numbers, pages before or after a message number) go through UserMessageHelper, scoped to
 * the id from UserManager.getUserInfo(). fetchMessages posts a request through ApiClient, and its
 * MessageListCallback saves returned messages with saveMessages and hands them back through
 * dispatchResult. Server messages get the current user id stamped before insertion, so later
 * queries by that id find them.
 */
package com.fenroria.kangjian.common.service;

import android.content.Context;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.net.ApiClient;
import com.fenroria.kangjian.db.biz.UserMessageHelper;
import com.fenroria.kangjian.db.model.UserMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserMessageService {

    /**
     * 获取未读消息数
     */
    public static long countUnread() {
        String userId = UserManager.getUserInfo().getId();
        return UserMessageHelper.getInstance().countNotReaded(userId);
    }

    /**
     * 获取最新消息编号
     */
    public static String getLatestMsgNo(String msgType) {
        // Stays an empty string when the user has no message of this type.
        String msgNo = "";
        String userId = UserManager.getUserInfo().getId();
        UserMessage userMessage = UserMessageHelper.getInstance().queryLatest(userId, msgType);
        if (userMessage != null) {
            msgNo = userMessage.getMsgNo();
        }
        return msgNo;
    }

    /**
     * 获取指定消息编号消息之后的history条最新消息
     */
    public static List<UserMessage> loadLatestMessages(String msgNo, String msgType, int history) {
        String userId = UserManager.getUserInfo().getId();
        List<UserMessage> userMessages = UserMessageHelper.getInstance().queryLatest(userId, msgNo, msgType, 0, history);
        if (userMessages != null && userMessages.size() != 0) {
            // The query result is reordered with MessageNoComparator; loadHistory returns its
            // query result unsorted.
            Collections.sort(userMessages, new MessageNoComparator());
        }
        return userMessages;
    }

    /**
     * 获取指定消息编号消息之前的history条消息
     */
    public static List<UserMessage> loadHistory(String msgNo, String msgType, int history) {
        String userId = UserManager.getUserInfo().getId();
        return UserMessageHelper.getInstance().queryHis(userId, msgNo, msgType, 0, history);
    }

    public static String getFirstMsgNo(String msgType) {
        String msgNo = "";
        String userId = UserManager.getUserInfo().getId();
        UserMessage userMessage = UserMessageHelper.getInstance().queryFirst(userId, msgType);
        if (userMessage != null) {
            msgNo = userMessage.getMsgNo();
        }
        return msgNo;
    }

    /**
     * 拉取最新消息
     */
    public static void fetchMessages(Context context, String startMsgNo, String msgType, String startHistory, ValueCallback callback) {
        // msgNo is sent only when startMsgNo is non-empty, and history only together with it. For
        // example, startMsgNo "A" with an empty startHistory sends msgNo alone, while an empty
        // startMsgNo with startHistory "10" sends neither.
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("_TOKEN", UserManager.getToken());
        args.put("clientId", UserManager.getClientId());
        args.put("_BIZCODE", "0005");
        if (!StringUtil.isEmpty(startMsgNo)) {
            args.put("msgNo", startMsgNo);
            if (!StringUtil.isEmpty(startHistory)) {
                args.put("history", startHistory);
            }
        }
        if (!StringUtil.isEmpty(msgType)) {
            args.put("msgType", String.valueOf(msgType));
        }
        // Paging is fixed to the first page of 20 messages.
        args.put("page", 1);
        args.put("count", 20);
        // The format fills in 2, so the request goes to "/2/app/system/user.json".
        ApiClient.post(String.format("/%s/app/system/user.json", Integer.valueOf(2)), args, new MessageListCallback(context, callback));
    }

    public static void markRead(UserMessage msg) {
        // State "1" marks the message read; the change is written to the database through update
        // under the current user's id.
        msg.setState("1");
        String userId = UserManager.getUserInfo().getId();
        UserMessageHelper.getInstance().update(userId, msg);
    }

    /**
     * 将结果回调给发起这次拉取的回调; each fetch is answered with its own response, so concurrent
     * fetches of several message types don't answer one another. A null callback is skipped.
     */
    static void dispatchResult(ValueCallback callback, Object result) {
        if (callback != null) {
            callback.accept(result);
        }
    }

    public static void saveMessages(List<UserMessage> userMessages) {
        if (userMessages != null && userMessages.size() > 0) {
            if (userMessages != null) {
                String userId = UserManager.getUserInfo().getId();
                for (UserMessage userMessage : userMessages) {
                    // Each message gets the current user's id so that the user-scoped queries
                    // above find it.
                    userMessage.setUserId(userId);
                }
            }
            UserMessageHelper.getInstance().insert(userMessages);
        }
    }
}
