/*
 * Serves two screens. Built with a CheckModelDetail, it parses the reply as that model's detail
 * and binds it. Built with a SelfCheckMain, it appends one page of questionnaire types and updates
 * paging. Each constructor sets exactly one of the two fields, and detail is checked first.
 */
package com.fenroria.kangjian.ui.selfcheck;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.bean.selfcheck.QuestionnaireType;
import com.fenroria.kangjian.bean.selfcheck.QuestionnaireTypeDetail;
import com.fenroria.kangjian.common.manager.JsonTaskListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问卷类型回调：自查首页的类型列表（分页）或自查模型详情
 */
final class QuestionnaireTypeCallback extends JsonTaskListener {
    SelfCheckMain main;
    CheckModelDetail detail;

    QuestionnaireTypeCallback(SelfCheckMain main) {
        this.main = main;
    }

    QuestionnaireTypeCallback(CheckModelDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onJsonSuccess(JSONObject result) {
        super.onJsonSuccess(result);
        GloriaError error = parseError(result);
        if (error != null) {
            onError(error);
            return;
        }
        if (detail != null) {
            detail.detail = JsonObjectUtil.getBean(result.toString(), QuestionnaireTypeDetail.class);
            CheckModelDetail.bindDetail(detail);
            return;
        }
        JSONArray array = JsonObjectUtil.getJsonArray(result, "types");
        if (array != null) {
            List<QuestionnaireType> types = JsonObjectUtil.getBeans(array.toString(),
                    new TypeToken<List<QuestionnaireType>>() {
                    });
            if (types != null) {
                // Each page's types are appended to the shared list before the adapter refresh, so
                // the list grows page by page.
                main.questionnaireTypes.addAll(types);
            }
        }
        main.adapter.refresh();
        // max_page falls back to the page just loaded; for example, currentPage 2 with no max_page
        // gives maxPage 2.
        main.maxPage = result.optInt("max_page", main.currentPage);
        main.listView.stopLoadMore();
        // Pictures are taken only from the first page's reply; later pages keep the ones already
        // shown.
        if (main.currentPage == 1) {
            main.pictureArray = result.optJSONArray("pictures");
            main.showPictures();
        }
        main.updatePageState();
    }
}
