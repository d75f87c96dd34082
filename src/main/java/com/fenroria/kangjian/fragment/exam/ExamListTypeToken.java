/*
 * Gives Gson the full List<HealthExamCenter> type, which a subclass keeps, so dataList parses into
 * centre objects.
 */
package com.fenroria.kangjian.fragment.exam;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;

import java.util.List;

final class ExamListTypeToken extends TypeToken<List<HealthExamCenter>>{

    final ExamListResponseHandler handler;

    ExamListTypeToken(ExamListResponseHandler handler) {
	super();
	this.handler = handler;
    }
    
}
