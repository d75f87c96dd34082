package com.fenroria.kangjian.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;

import java.util.List;

/**
 * Gson type token for a list of {@link HealthExamPackage}.
 */
final class SymptomHealthExamPackageToken extends
        TypeToken<List<HealthExamPackage>> {
    /**
     * The callback that created this token.
     */
    final SymptomDescCallback owner;

    SymptomHealthExamPackageToken(SymptomDescCallback owner) {
        super();
        this.owner = owner;
    }

}
