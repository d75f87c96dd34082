/*
 * Enum singleton holding three started Volley request queues: main, image and file download. init
 * must run first, since the accessors return null before it. Each queue gets its own HurlStack and
 * BasicNetwork using the SSL factory and a package/versionCode user agent, while all queues,
 * newQueue's included, share one DiskBasedCache.
 */
package com.framework.gloria.http.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.framework.gloria.http.security.TrustSSLSocketFactory;
import com.framework.gloria.util.BaseLogUtil;

import java.io.File;

import javax.net.ssl.SSLSocketFactory;

public enum HttpRequestQueue
{
	
	INSTANCE;
	
	private RequestQueue mainQueue, imageQueue, fileDownloadQueue;
	
	private static final String DEFAULT_CACHE_DIR = "hdjk";
	
	private SSLSocketFactory sslSocketFactory;
	
	private Context mContext;

	private DiskBasedCache diskCache;

	public final RequestQueue fileDownLoadQueue()
	{
		return fileDownloadQueue;
	}

	public final RequestQueue imageQueue()
	{
		return imageQueue;
	}

	/**
	 * Synchronized so concurrent init and newQueue calls create only one DiskBasedCache; later
	 * calls reuse it and ignore their context's cache directory.
	 */
	private synchronized RequestQueue initQueue(Context context)
	{
		File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
		// Kept only if the package lookup fails; package com.x at versionCode 7 yields "com.x/7".
		String userAgent = "kjtj/0";
		try
		{
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			userAgent = packageName + "/" + info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{}
		HurlStack stack = new HurlStack(null, sslSocketFactory);
		stack.setUserAgent(userAgent);
		BasicNetwork network = new BasicNetwork(stack);
		if (diskCache == null)
		{
			diskCache = new DiskBasedCache(cacheDir);
		}
		RequestQueue queue = new RequestQueue(diskCache, network);
		// start() launches the queue's dispatcher threads before the queue is returned.
		queue.start();
		return queue;
	}

	public final void init(Context context)
	{
		this.mContext = context;
		// A null factory is only logged, and the queues are still built with it.
		sslSocketFactory = TrustSSLSocketFactory.initSSL();
		if (sslSocketFactory == null)
		{
			BaseLogUtil.debug("ssl创建失败");
		}
		mainQueue = initQueue(context);
		imageQueue = initQueue(context);
		fileDownloadQueue = initQueue(context);
	}

	public final RequestQueue mainQueue()
	{
		return mainQueue;
	}

	/**
	 * Builds an extra started queue sharing the cache; this enum keeps no reference to it and
	 * never stops it.
	 */
	public final RequestQueue newQueue(Context context)
	{
		return initQueue(context);
	}

}
