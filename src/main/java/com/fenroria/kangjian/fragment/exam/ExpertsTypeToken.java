/*
 * Gives Gson the full List<ExpertsInfo> type, which a subclass keeps, so dataList parses into
 * expert objects.
 */
package com.fenroria.kangjian.fragment.exam;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.mec.ExpertsInfo;

import java.util.List;

final class ExpertsTypeToken extends TypeToken<List<ExpertsInfo>> {

    final ExpertsResponseHandler owner;

    ExpertsTypeToken(ExpertsResponseHandler owner) {
	super();
	this.owner = owner;
    }
}
