/*
 * Gson TypeToken that lets JsonObjectUtil.getBeans build a List of KnowledgeItem for
 * KnowledgeRequest2.
 */
package com.fenroria.kangjian.common.service;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.packages.KnowledgeItem;

import java.util.List;

final class KnowledgeListToken extends TypeToken<List<KnowledgeItem>> {
    final KnowledgeRequest2 parent;

    KnowledgeListToken(
            KnowledgeRequest2 parent) {
        this.parent = parent;
    }
}
