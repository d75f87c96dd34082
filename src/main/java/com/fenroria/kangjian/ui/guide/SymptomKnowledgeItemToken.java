package com.fenroria.kangjian.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;

import java.util.List;

/**
 * Gson type token for a list of {@link KnowledgeHealthExamItem}.
 */
final class SymptomKnowledgeItemToken extends
        TypeToken<List<KnowledgeHealthExamItem>> {

    /**
     * The callback that created this token.
     */
    final SymptomDescCallback owner;

    SymptomKnowledgeItemToken(SymptomDescCallback owner) {
        super();
        this.owner = owner;
    }

}
