package com.fenroria.kangjian.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.guide.CommonSenseInfo;

import java.util.List;

/**
 * Gson type token for a list of {@link CommonSenseInfo}.
 */
final class CommonSenseInfoListToken extends TypeToken<List<CommonSenseInfo>> {

    /**
     * The callback that created this token.
     */
    final CommonsenseListCallback owner;

    CommonSenseInfoListToken(CommonsenseListCallback owner) {
        super();
        this.owner = owner;
    }

}
