package com.fenroria.kangjian.ui.user.report;

import com.google.gson.reflect.TypeToken;
import com.fenroria.kangjian.bean.report.HealthExamReport;

import java.util.List;

/**
 * Keeps List<HealthExamReport> in the superclass signature for Gson.
 */
final class ReportListTypeToken extends TypeToken<List<HealthExamReport>> {
}
