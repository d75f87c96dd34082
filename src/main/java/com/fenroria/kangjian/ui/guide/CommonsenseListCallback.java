/*
 * Loads the items for the ad area of CommonsenseActivity. On success it parses the data array into
 * CommonSenseInfo beans, stores them in the activity's adInfos and then asks the activity to show
 * the ad images.
 */
package com.fenroria.kangjian.ui.guide;

import com.framework.gloria.util.JsonObjectUtil;
import com.fenroria.kangjian.common.manager.DialogTaskListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommonsenseListCallback extends DialogTaskListener {

    final CommonsenseActivity activity;

    CommonsenseListCallback(CommonsenseActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        super.onSuccess(response);

        // If the reply is null, has no data key, or getJsonArray yields null, adInfos keeps its
        // previous value and showAdImages is not called.
        if (response != null && response.has("data")) {
            JSONArray array = JsonObjectUtil.getJsonArray(response, "data");
            if (array != null) {

                activity.adInfos = JsonObjectUtil.getBeans(array.toString(),
                        new CommonSenseInfoListToken(
                                CommonsenseListCallback.this));
                activity.showAdImages();
            }
        }
    }

}
