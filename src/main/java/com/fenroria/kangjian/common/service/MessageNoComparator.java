/*
 * Sorts UserMessage objects by msgNo, largest first, by comparing the second argument's msgNo
 * against the first's. An argument that is not a UserMessage throws ClassCastException.
 */
package com.fenroria.kangjian.common.service;

import com.fenroria.kangjian.db.model.UserMessage;

import java.util.Comparator;

final class MessageNoComparator implements Comparator {
    // 按消息的msgNo降序排列
    @Override
    public final int compare(Object first, Object second) {
        return ((UserMessage) second).getMsgNo().compareTo(
                ((UserMessage) first).getMsgNo());
    }
}
