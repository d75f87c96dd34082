/*
 * Shows a health-check center's address and phone texts, plus a Baidu map marker for its location,
 * all taken from Intent extras. onCreate reads the extras, sets the header title, creates the
 * MapView and a GeoCoder that reports back to this activity, and fills the text views. onStart
 * then sends a reverse geocode request for lat/lon, and onGetReverseGeoCodeResult places the
 * marker. The MapView's pause, resume and destroy calls follow the activity's own lifecycle.
 */
package com.fenroria.kangjian.ui.schedule.flow;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.util.DateFormatUtil;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;
import com.fenroria.kangjian.view.BaseHeaderView;

public class ScheduleThingsFlow1Activity extends BaseActivity implements OnGetGeoCoderResultListener{
	
	private BaseHeaderView headerView;
	
	// 参数
	private String title;
	/**
	 * Coordinates arrive as strings and are parsed only in onStart; if either one is empty, the
	 * map lookup is skipped.
	 */
	private String lat,lon,address,appoint,counsel,server;
	
	// 控件
	private TextView addressView,appointView,counselView,serverView;
	
	// 地图
	GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	MapView mapView = null;

	@Override
	protected final void initView() {
		super.initView();
		headerView = getHeaderView();
		
		// 标题
		if(!StringUtil.isEmpty(title)){
			headerView.setTitle(title);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		
		lat = getIntent().getStringExtra("lat");
		lon = getIntent().getStringExtra("lon");
		
		address = getIntent().getStringExtra("address");
		appoint = getIntent().getStringExtra("appoint");
		counsel = getIntent().getStringExtra("counsel");
		server = getIntent().getStringExtra("server");
		
		setContentView(R.layout.schedule_things_flow1);

		initView();
		
		// 初始化地图
		mapView = (MapView)findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
				
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		// 体检中心信息
		addressView = (TextView) findViewById(R.id.txt_address);
		appointView = (TextView) findViewById(R.id.txt_tel_yy);
		counselView = (TextView) findViewById(R.id.txt_tel_jhfw);
		serverView = (TextView) findViewById(R.id.txt_tel_fw);

		addressView.setText(StringUtil.trim(address));
		
		// The second replace works on the output of the first: the appointment text gets the
		// full-width semicolon and newline pair, then the space and empty-string pair, and the
		// service text below does the same with the full-width comma.
		appoint = DateFormatUtil.replace(appoint,"；","\n");
		appointView.setText(DateFormatUtil.replace(appoint," ",""));
		
		counselView.setText(StringUtil.trim(counsel));

		server = DateFormatUtil.replace(server,"，","\n");
		serverView.setText(DateFormatUtil.replace(server," ",""));
	}

	@Override
	protected void onDestroy() {
		// mapView and geoCoder are assigned in onCreate and released here, before the superclass
		// call.
		mapView.onDestroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	/**
	 * Left empty because only reverse geocoding requests are sent.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed result shows a toast and leaves any existing marker in place.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.show(ScheduleThingsFlow1Activity.this, "抱歉，未能找到结果");
			return;
		}
		
		// 地图标注
		baiduMap.clear();
		// Clearing first keeps a single marker, since onStart sends a new request on every start
		// and each result would otherwise add another.
		baiduMap.addOverlay(new MarkerOptions()
				.position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka)));
		
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
	}
	
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 反Geo搜索
		if(!(StringUtil.hasEmpty(lat,lon))){
			// Float.valueOf throws NumberFormatException on non-numeric text. The value has float
			// precision before it is widened, so a string such as 39.9151234 keeps only about
			// seven significant digits.
			double latitude =Float.valueOf(lat);
			double longitude =Float.valueOf(lon);
			LatLng center = new LatLng(latitude,longitude);
					
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(center));
		
		}
	}
}
