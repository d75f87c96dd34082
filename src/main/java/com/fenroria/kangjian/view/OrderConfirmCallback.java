/*
 * Fetches the selectable dates for OrderConfirmSyscenterView. onReady shows a loading dialog and
 * onComplete hides it. A successful reply refills AppCache.dates and then opens the calendar
 * dialog.
 */
package com.fenroria.kangjian.view;

import com.framework.gloria.exception.GloriaError;
import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.common.dialog.LoadingDialog;
import com.fenroria.kangjian.common.manager.JsonTaskListener;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderConfirmCallback extends JsonTaskListener {

    final OrderConfirmSyscenterView view;

    OrderConfirmCallback(OrderConfirmSyscenterView orderconfirmsyscenterview) {
        super();
        view = orderconfirmsyscenterview;
    }

    @Override
    public final void onComplete(int i, JSONObject jsonobject) {
        super.onComplete(i, jsonobject);
        LoadingDialog.hide();
    }

    @Override
    public final void onJsonSuccess(JSONObject jsonobject) {
        super.onJsonSuccess(jsonobject);
        // A reply can come back as a success yet still carry an error; parseError detects that
        // case, and it goes to onError without touching the cache.
        GloriaError gloriaerror = parseError(jsonobject);
        if (gloriaerror != null) {
            onError(gloriaerror);
        } else {
            JSONArray jsonarray = JsonObjectUtil.getJsonArray(jsonobject, "dates");
            // Without a dates array the cache keeps its old list and no calendar appears.
            if (jsonarray != null) {
                AppCache.dates = new ArrayList();
                for (int i = 0; i < jsonarray.length(); i++)
                    AppCache.dates.add(jsonarray.optString(i));

                // removeTomorrowIfLate runs on the freshly filled list, and the list is then
                // sorted in string order, so the calendar dialog, opened last, reads the final
                // contents.
                OrderConfirmSyscenterView.removeTomorrowIfLate();
                Collections.sort(AppCache.dates);
                OrderConfirmSyscenterView.showCalendarDialog(view);
            }
        }
    }

    @Override
    public final void onReady() {
        LoadingDialog.show(view.getContext());
    }
}
