/*
 * Captures the generic type List<UserMessage> as a Gson TypeToken for reading JSON arrays; owner
 * keeps the creating callback.
 */
package com.fenroria.kangjian.common.service;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.db.model.UserMessage;

import java.util.List;

final class UserMessageListType extends TypeToken<List<UserMessage>> {

    final MessageListCallback owner;

    UserMessageListType(MessageListCallback owner) {
        this.owner = owner;
    }
}
