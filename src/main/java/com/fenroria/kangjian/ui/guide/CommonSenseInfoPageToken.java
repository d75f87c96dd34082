package com.fenroria.kangjian.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.guide.CommonSenseInfo;

import java.util.List;

/**
 * Gson type token for a page of {@link CommonSenseInfo}.
 */
final class CommonSenseInfoPageToken extends TypeToken<List<CommonSenseInfo>> {

    /**
     * The callback that created this token.
     */
    final CommonsenseResponseCallback owner;

    CommonSenseInfoPageToken(CommonsenseResponseCallback owner) {
        super();
        this.owner = owner;
    }

}
