/*
 * Gives CheckOfficeCallback the full generic type List<CheckOffice>, so the dataList array is
 * parsed into office beans.
 */
package com.fenroria.kangjian.fragment.unusualtarget;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.report.CheckOffice;

import java.util.List;

/**
 * 类型token
 */
final class CheckOfficeTypeToken extends TypeToken<List<CheckOffice>> {

    final CheckOfficeCallback owner;
	CheckOfficeTypeToken(CheckOfficeCallback cka) {
		owner = cka;
	}
}
