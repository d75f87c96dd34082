/*
 * Gson TypeToken that lets JsonObjectUtil.getBeans build a List of HealthExamPeople for
 * HealthExamPeopleRequest.
 */
package com.fenroria.kangjian.common.service;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.user.HealthExamPeople;

import java.util.List;

final class HealthExamPeopleListToken extends
        TypeToken<List<HealthExamPeople>> {
    final HealthExamPeopleRequest parent;

    HealthExamPeopleListToken(HealthExamPeopleRequest parent) {
        this.parent = parent;
    }
}
