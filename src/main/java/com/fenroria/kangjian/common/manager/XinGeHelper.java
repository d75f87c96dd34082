/*
 * Singleton around the XGPushManager push library: it registers and unregisters the device for
 * push, installs the notification callback and turns a notification's custom JSON content into a
 * UserMessage. saveMessage stores parsed messages for a logged-in user. On a click, dispenseEvent
 * routes the message to the report, order or message-list screen through UserManager.doBusness,
 * which sends logged-out users to login first. The class keeps one NotificationFilter listener
 * slot and a device token field.
 */
package com.fenroria.kangjian.common.manager;

import android.content.Context;
import android.content.Intent;

import com.framework.gloria.Gloria;
import com.framework.gloria.util.StringUtil;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.fenroria.kangjian.bean.MessageUrl;
import com.fenroria.kangjian.callback.NotificationFilter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.db.biz.UserMessageHelper;
import com.fenroria.kangjian.db.model.UserMessage;
import com.fenroria.kangjian.ui.user.notifaction.NotificationActivity;
import com.fenroria.kangjian.ui.user.order.OrderDetailActivity;
import com.fenroria.kangjian.ui.user.report.ReportDetailMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * XinGe推送服务帮助程序.
 */
public enum XinGeHelper {

    INSTANCE;

    NotificationFilter mListener;

    Object deviceToken = null;

    private void clickError(Context context) {
    }

    private void dispenseXGListener(final XGNotifaction notification) {
    }

    /**
     * Returns null for empty text or invalid JSON. Missing keys become empty strings through
     * optString, the state starts as "0", and the user id is filled in only when someone is logged
     * in.
     */
    private UserMessage parseContent(String content) {
        UserMessage userMsg = null;
        if (!StringUtil.isEmpty(content)) {
            try {
                JSONObject jsonContent = new JSONObject(content);
                userMsg = new UserMessage();
                userMsg.setContent(jsonContent.optString("content"));
                userMsg.setCreatedDate(jsonContent.optString("createDate"));
                userMsg.setMsgNo(jsonContent.optString("msgNo"));
                userMsg.setMsgType(jsonContent.optString("msgType"));
                userMsg.setState("0");
                userMsg.setUrl(jsonContent.optString("url"));
                if (UserManager.isLogin()) {
                    userMsg.setUserId(UserManager.getUserInfo().getId());
                }
            } catch (JSONException e) {
            }
        }
        return userMsg;
    }

    /**
     * 注册让服务器推送的设备ID
     */
    private void registerPush(Context context, final ValueCallback callback) {
        XGPushManager.registerPush(context, new PushRegisterCallback(this, callback));
    }

    /**
     * 保存信息.
     *
     * @param jsonText
     */
    void saveMessage(String jsonText) {
        UserMessage msg = parseContent(jsonText);
        // A message is dropped when parsing fails or nobody is logged in, so a stored message
        // carries the user id set by parseContent.
        if (msg != null && UserManager.isLogin()) {
            UserMessageHelper.getInstance().insert(msg);
        }
    }

    /**
     * 添加监听.
     *
     * @param listener
     */
    public final void addListener(NotificationFilter listener) {
        // Only one listener is kept; adding a new one replaces the previous one.
        mListener = listener;
    }

    /**
     * 绑定设备推送唯一标识.
     */
    public final void bindToken(final Context context, final ValueCallback callback) {
        // The application context is used instead of the caller's, so an Activity is not handed to
        // the push library.
        registerPush(context.getApplicationContext(), callback);
    }

    /**
     * 事件派遣.
     *
     * @param context
     * @param msg
     */
    public final void dispenseEvent(Context context, UserMessage msg) {
        if (msg != null) {
            MessageUrl url = new MessageUrl(msg.getUrl());
            // Only URLs of type "native" with path TJZX, DDXQ or XXLB open a screen; any other
            // type or path, or a report or order link without its id, goes to clickError.
            if ("native".equals(url.getType())) {
                if ("TJZX".equals(url.getPath())) {
                    Intent intent = new Intent(context, ReportDetailMainActivity.class);
                    if (url.getParaMap() != null && url.getParaMap().containsKey("reportId")) {
                        // String.valueOf turns a numeric id such as 12 into "12"; a key present
                        // with a null value gives the text "null".
                        intent.putExtra(
                                "reportId",
                                String.valueOf(url.getParaMap().get("reportId")));
                        // Each report intent gets a fresh UUID under "random", so two launches
                        // carry different extras.
                        intent.putExtra("random", Gloria.getUUID());
                        // If the screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
                        // activities above it rather than stacking them under a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        UserManager.doBusness(context, intent);
                    } else {
                        ToastUtil2.log("体检报告id不存在");
                        clickError(context);
                    }
                } else if ("DDXQ".equals(url.getPath())) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    if (url.getParaMap() != null && url.getParaMap().containsKey("orderId")) {
                        intent.putExtra("orderId", String.valueOf(url.getParaMap().get("orderId")));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        UserManager.doBusness(context, intent);
                    } else {
                        ToastUtil2.log("订单id不存在");
                        clickError(context);
                    }
                } else if ("XXLB".equals(url.getPath())) {
                    Intent intent = new Intent(context, NotificationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The message type is passed on to the message list under msgType.
                    intent.putExtra("msgType", msg.getMsgType());
                    UserManager.doBusness(context, intent);
                } else {
                    clickError(context);
                }
            } else {
                clickError(context);
            }
        }
    }

    /**
     * 获取消息的内容.
     *
     * @param notifaction
     * @return 解析出的消息, 没有内容时为null
     */
    public final UserMessage getCustomContentParam(XGNotifaction notifaction) {
        // The notification must not be null; empty custom content yields null without parsing.
        String customContent = notifaction.getCustomContent();
        UserMessage msg = null;
        if (!StringUtil.isEmpty(customContent)) {
            msg = parseContent(customContent);
        }
        return msg;
    }

    /**
     * 获取设备的验证标识.
     *
     * @param context
     * @return
     */
    public final String getDeviceToken(Context context) {
        // Returns the token as text, or null while deviceToken is null.
        return deviceToken != null ? String.valueOf(deviceToken) : null;
    }

    /**
     * 通知点击事件通知处理.
     *
     * @param context
     * @param customContent
     */
    public final void notifactionClick(Context context, String customContent) {
        UserMessage msg = parseContent(customContent);
        if (msg != null) {
            dispenseEvent(context, msg);
        }
    }

    /**
     * 注册信鸽消息回调接口.
     */
    public final void registerNotifactionCallback() {
        XGPushManager.setNotifactionCallback(new PushNotificationHandler(this));
    }

    /**
     * 移除监听.
     *
     * @param listener
     */
    public final void removeListener(NotificationFilter listener) {
        // Removal compares by reference, so a listener that was already replaced cannot clear its
        // successor.
        if (mListener == listener) {
            mListener = null;
        }
    }

    /**
     * 解绑设备推送唯一标识
     *
     * @param context
     */
    public final void unBindToken(Context context) {
        XGPushManager.unregisterPush(context, new NoOpPushCallback(this));
    }
}
