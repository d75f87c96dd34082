package com.fenroria.kangjian.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.guide.QuestionInfo;

import java.util.List;

/**
 * Gson type token for the "faqList" array of {@link QuestionInfo}.
 */
final class CommonQuestionsListTypeToken extends TypeToken<List<QuestionInfo>> {

    /**
     * The callback that created this token.
     */
    final CommonQuestionsLoadCallback owner;

    CommonQuestionsListTypeToken(CommonQuestionsLoadCallback owner) {
        super();
        this.owner = owner;
    }

}
