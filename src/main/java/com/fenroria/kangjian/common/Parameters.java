/*
 * Holds app-wide state in public static fields that screens read and write directly: the login
 * token and exam people, the current city, intents kept for around login, schedule date lists,
 * package item selections, and cached request and detail objects. This class has no code that
 * synchronizes or resets these fields, so a value stays until some caller overwrites it. Fields
 * without an initializer start as null.
 */
package com.fenroria.kangjian.common;

import android.content.Intent;
import android.util.SparseArray;

import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.bean.mec.HealthExamCenterRequest;
import com.fenroria.kangjian.bean.mydoc.MyDocAllTarget;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.bean.packages.HealthExamPackageRequest;
import com.fenroria.kangjian.bean.report.ReportDetail;
import com.fenroria.kangjian.bean.selfcheck.QuestionBlock;
import com.fenroria.kangjian.bean.user.HealthExamPeople;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Parameters {

	public static List<HealthExamPeople> hePeoples = null;
	public static String token = null;
	public static String currentCityName;// 当前定位城市名称
	public static String currentCityId;// 当前定位城市Id

	public static Intent loginTo = null;
	public static Intent loginBackTo = null;

	public static List<String> enableDate; // 所有日期，包括满号日期
	public static List<String> enableBlockDate; // 可用日期
	public static List<String> disableDate; // 不可用日期
	public static boolean scheduleReload = false;// 重新加载可预约时间段

	/**
	 * Keys are int ids and values are Integers; the map is created once and shared, so its entries
	 * carry over between screens until removed.
	 */
	public static SparseArray<Integer> selectItemMap = new SparseArray<Integer>(); // 存放套餐用户选择的项目

	/**
	 * Holds one selection map per string key, kept apart from selectItemMap.
	 */
	public static Map<String, SparseArray<Integer>> selectItemKnowledgeMap = new HashMap<String, SparseArray<Integer>>();

	public static HealthExamPackageDetail hePackageDetail; // 套餐查询的detail缓存
	/**
	 * Created eagerly, so these two request objects are never null at startup and callers set
	 * their fields in place.
	 */
	public static HealthExamPackageRequest packageRequest = new HealthExamPackageRequest();
	public static HealthExamCenterRequest MecRequest = new HealthExamCenterRequest();

	public static HealthExamCenter healthExamItems;
	public static HealthExamCenter healthExamCenter;
	public static ReportDetail mReportDetail;

	public static MyDocAllTarget mAllTarget;

	public static QuestionBlock mQuestionBlock = null;
}
