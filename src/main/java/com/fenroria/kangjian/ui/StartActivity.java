/*
 * Splash screen that starts app-wide services, then moves on after a delay. onCreate binds push
 * when no device token exists, and initView starts dictionary loading, push-token registration,
 * location, analytics, feedback sync and city preloading. DelayedStartRunnable then waits about
 * three seconds off the main thread and sends 102 to StartHandler, which calls showNextPage.
 */
package com.fenroria.kangjian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.framework.gloria.util.SharedPreferencesUtil;
import com.framework.gloria.util.ThreadUtil;
import com.tencent.android.tpush.XGPushConfig;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.common.manager.XinGeHelper;
import com.fenroria.kangjian.common.service.AppUpdateHelper;
import com.fenroria.kangjian.common.service.BaiduLocalService;
import com.fenroria.kangjian.common.service.NationwideCityService;
import com.fenroria.kangjian.common.service.PushTokenHelper;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

/**
 * App启动页
 */
public class StartActivity extends BaseActivity {
	
	private final int msgFirst = 100;
	private final int msgSecond = 101;
	/**
	 * Same value that DelayedStartRunnable sends and StartHandler matches; both use the literal
	 * 102, so all three must change together.
	 */
	private final int msgGoMain = 102;
	
	/**
	 * 首次启动进入引导页，否则进入主页
	 */
	static void showNextPage(StartActivity activity) {
		// "firstLoad" defaults to "0", so the first launch stores "1" and opens the guide. Every
		// later launch goes through backToMain.
		if ("1".equals(SharedPreferencesUtil.getString("firstLoad", "0"))) {
			activity.backToMain();
		}
		else {
			SharedPreferencesUtil.put("firstLoad", "1");
			Intent intent = new Intent(activity.getContext(), GuideActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_start);
		
		/**
		 * 注册信鸽
		 */
		XGPushConfig.enableDebug(this, false);
		if (XinGeHelper.INSTANCE.getDeviceToken(getContext()) == null) {
			// 绑定信鸽
			XinGeHelper.INSTANCE.bindToken(this, null);
		}

		// 初始化
		initView();

		// 延迟执行
		ThreadUtil.run(delayedRunnable);
	}
	
	@Override
	protected final void initView() {
		super.initView();
		
		// 加载数据字典
		AppUpdateHelper.loadDictionaries(getContext(), null, false);
		
		Dictionaries.INSTANCE.loadDictionary(getContext());
		
		// 绑定token
		PushTokenHelper.registerPushToken();
		
		// 定位
		BaiduLocalService.INSTANCE.start();
		
		AnalyticsConfig.enableEncrypt(true);
		MobclickAgent.updateOnlineConfig(StartActivity.this);
		
		// 反馈
		FeedbackAgent agent = new FeedbackAgent(getContext());
		agent.sync();
		
		// 预加载全国城市
		NationwideCityService.INSTANCE.getProvincesOnBackground();
		
	}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so handler and
	 * delayedRunnable already exist when onCreate starts the runnable.
	 */
	Handler handler = new StartHandler(this);
	
	Runnable delayedRunnable = new DelayedStartRunnable(this);
	
}
