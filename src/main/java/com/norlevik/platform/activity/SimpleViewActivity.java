/*
 * Navigation screen: shows the simple_navi layout, then starts GPS guidance on the single shared
 * AMapNavi engine, which must already hold a calculated drive route.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.norlevik.m.haingxw.R;

/**
 * 导航界面，按算好的路线开始导航
 */
public class SimpleViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_navi);
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
