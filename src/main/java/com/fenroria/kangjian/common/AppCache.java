/*
 * Static fields that let screens hand objects to one another: the chosen center and its bookable
 * dates, center and package queries, package detail, the screen to open after login, self-check
 * and questionnaire state, and reports. Nothing here clears them, so each value lives until a
 * caller overwrites it.
 */
package com.fenroria.kangjian.common;

import android.content.Intent;

import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.bean.report.ReportDetail;
import com.fenroria.kangjian.bean.selfcheck.QuestionBlock;
import com.fenroria.kangjian.bean.selfcheck.QuestionnaireType;

import java.util.List;

/**
 * 页面间共享的数据缓存.
 */
public final class AppCache {

    /**
     * 中心可预约日期(yyyy-MM-dd)
     */
    public static List<String> dates;

    /**
     * 当前体检中心
     */
    public static HealthExamCenter selectedCenter;

    /**
     * Created eagerly, so centerRequest is never null on first read, unlike packageRequest, which
     * stays null until assigned.
     */
    public static HealthExamCenterRequest centerRequest = new HealthExamCenterRequest();

    public static HealthExamPackageRequest packageRequest;

    /**
     * 当前套餐详情
     */
    public static HealthExamPackageDetail packageDetail;

    /**
     * 登录后要打开的页面
     */
    public static Intent pendingIntent;

    public static QuestionBlock currentSelfCheck;

    public static QuestionBlock questionnaireInstance;

    public static QuestionnaireType selectedQuestionnaireType;

    public static ReportDetail report;

    public static ReportDetail reportDetail;
}
