package com.fenroria.kangjian.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.guide.QuestionInfo;

import java.util.List;

/**
 * Gson type token for a list of {@link QuestionInfo}.
 */
final class CommonQuestionsTypeToken extends TypeToken<List<QuestionInfo>> {
    /**
     * The callback that created this token.
     */
    final CommonQuestionsCallback owner;

    CommonQuestionsTypeToken(CommonQuestionsCallback owner) {
        super();
        this.owner = owner;
    }

}
