/*
 * Click handler bound to one CommonSenseInfo item that opens CommonsenseDescActivity for that
 * item.
 */
package com.fenroria.kangjian.ui.guide;

import android.content.Intent;
import android.view.View;

import com.fenroria.kangjian.bean.guide.CommonSenseInfo;

final class CommonsenseItemClickListener implements View.OnClickListener {
    final CommonsenseActivity activity;

    private final CommonSenseInfo info;

    CommonsenseItemClickListener(CommonsenseActivity activity, CommonSenseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), CommonsenseDescActivity.class);
        // The item is carried under the extra key "bean", so the opened screen has to read it back
        // with the same key.
        intent.putExtra("bean", info);
        activity.startActivity(intent);
    }

}
