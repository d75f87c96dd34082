/*
 * Gives PackageListCallback the full generic type List<HealthExamPackage>, so the dataList array
 * is parsed into package beans.
 */
package com.fenroria.kangjian.fragment.exam;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.packages.HealthExamPackage;

import java.util.List;

/**
	 * 避免类型擦除，类型token
	 */
	final class PackageTypeToken extends TypeToken<List<HealthExamPackage>> {
	    final PackageListCallback owner;
		PackageTypeToken(PackageListCallback cka) {
			owner = cka;
		}
	}
