/*
 * Re-submits the questionnaire with the city code picked in the popup, so the result page is
 * fetched again for that city. Dismissing the popup does nothing.
 */
package com.fenroria.kangjian.ui.selfcheck;

import com.fenroria.kangjian.bean.SelectCityInfo;
import com.fenroria.kangjian.view.PopupView;

/**
 * 选择城市后按该城市重新获取结果（推荐套餐）
 */
final class SessionCallbacks implements PopupView.PopupCallback {
    final SelfCheckResultPage activity;

    SessionCallbacks(SelfCheckResultPage activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(Object o) {
        activity.submitQuestionnaire(((SelectCityInfo) o).getCityCode());
    }

    @Override
    public final void onDismiss() {
    }
}
