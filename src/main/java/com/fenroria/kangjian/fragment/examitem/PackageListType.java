/*
 * Gson type token that carries the generic type List<HealthExamPackage>, holding the
 * PackageListCallback that created it.
 */
package com.fenroria.kangjian.fragment.examitem;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;

import java.util.List;

/**
 * 体检套餐列表类型
 */
final class PackageListType extends TypeToken<List<HealthExamPackage>> {
    final PackageListCallback owner;

    PackageListType(PackageListCallback callback) {
        owner = callback;

    }
}
