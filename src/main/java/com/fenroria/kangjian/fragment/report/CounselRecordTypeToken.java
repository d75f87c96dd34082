package com.fenroria.kangjian.fragment.report;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.report.UserCounselRecord;

import java.util.List;

/**
 * Keeps List<UserCounselRecord> in the superclass signature for Gson.
 */
final class CounselRecordTypeToken extends TypeToken<List<UserCounselRecord>> {
}
