/*
 * Web page screen whose title and address come from the "title" and "url" intent extras.
 */
package com.fenroria.kangjian.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.framework.gloria.GloriaContent;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.ui.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_webview);
		
		this.getHeaderView().setTitle(getIntent().getStringExtra("title"));
		
		webView = (WebView) findViewById(R.id.mywebview);
		
		String url = getIntent().getStringExtra("url");
		
		// 相对地址补全为资源服务器地址
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = GloriaContent.URL_RES_BASE + url;
		}
		webView.loadUrl(url);
	}
	
}
