/*
 * Gson type token that keeps the generic type List<BodyUnusualTarget>, so the callback can parse
 * the dataList JSON into a typed list.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.mydoc.BodyUnusualTarget;

import java.util.List;

final class UnusualTargetListToken
extends TypeToken<List<BodyUnusualTarget>> {
    final UnusualTargetCallback owner;

    UnusualTargetListToken(UnusualTargetCallback unusualTargetCallback) {
        this.owner = unusualTargetCallback;
    }
}
