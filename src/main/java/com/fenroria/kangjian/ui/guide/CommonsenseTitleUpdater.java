/*
 * Shows in advDescView the title of the adInfos entry at the position it receives.
 */
package com.fenroria.kangjian.ui.guide;

import com.fenroria.kangjian.bean.guide.CommonSenseInfo;
import com.fenroria.kangjian.callback.ValueCallback;

/**
 * Shows the title of the ad item at the given position.
 */
final class CommonsenseTitleUpdater implements ValueCallback {
    final CommonsenseActivity activity;

    CommonsenseTitleUpdater(CommonsenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a non-null Integer within the bounds of adInfos; otherwise the cast, the
        // unboxing or get throws.
        int pos = (Integer) obj;
        CommonSenseInfo info = activity.adInfos.get(pos);
        activity.advDescView.setText(info.getTitle());
    }

}
