/*
 * Android screen that takes a place name and a city from its launching Intent, geocodes the name,
 * and plans a driving route to it from the device's current position before handing over to
 * SimpleViewActivity. Control runs as a chain of asynchronous callbacks: onCreate calls
 * calculateRoute, which asks for a single location fix. The fix listener stores the start point
 * and calls getLatlon. onGeocodeSearched stores the end point and starts route calculation. The
 * navigation callbacks then open the next screen or report failure, and most failures along the
 * chain show a toast and close the screen.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.haingxw.R;

import java.util.ArrayList;

/**
 * 高德地图导航
 */
public class GdNaviLocation extends Activity implements
		AMapNaviListener, AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener {
	private String weizhi;
	private GeocodeSearch geocoderSearch;// 地理编码搜索对象
	private String addressName;// 获取的位置信息
	private ProgressDialog progDialog = null;// 等待提醒
	/**
	 * Set by the location listener once a usable fix arrives; calculateRoute reads it to decide
	 * whether to request a fix or only clear the flag.
	 */
	private boolean mIsGetGPS = false;// 是否已获取到定位
	private ProgressDialog mRouteCalculatorProgressDialog;// 定义提示加载提示信息的对话框
	private ProgressDialog mGPSProgressDialog;// 定义提示加载提示信息的对话框
	/**
	 * Replaced by the location listener before geocoding starts, because getLatlon is only called
	 * from there.
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();// 定义开始位置的变量
	private NaviLatLng mNaviEnd = new NaviLatLng();// 定义结束位置的变量
	/**
	 * Endpoint lists passed to calculateDriveRoute; each successful geocode appends one entry to
	 * each list, so the same index in both lists forms one start/end pair.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();// 定义开始位置数组
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();// 定义结束位置数组
	private LocationManagerProxy mLocationManger;
	/**
	 * These defaults hold only until onCreate, which overwrites both from the Intent extras
	 * "location" and "city".
	 */
	private String locationString = "天安门";
	private String city = "北京";
	private Context context;
	private TextView jwdTextView;
	/**
	 * Receives the single fix requested in calculateRoute; only the AMapLocation overload does any
	 * work, and the other methods just satisfy the interface.
	 */
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(Location location) {

		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// An error code of 0 marks a usable fix; a null location or any other code closes the
			// screen, since there is no start point to route from.
			if (location != null && location.getAMapException().getErrorCode() == 0) {// 如果定位服务定位到了
			
				// 则先将是否获取到位置服务修改为true
				mIsGetGPS = true;
				// 将得到的开始位置存放到开始位置对象中
				mNaviStart = new NaviLatLng(location.getLatitude(),
						location.getLongitude());
				weizhi = "位置" + mNaviStart.getLatitude() + mNaviStart.getLongitude();
			   // Geocoding starts only from here, so the destination is always looked up after the
			   // start point is known.
			   getLatlon(locationString);
			} else {
				// 提示用户当前定位出现异常
				showToast("定位出现异常,无法导航");
				finish();
			}
		}
	};

	/**
	 * 请求定位，定位成功后再进行地理编码并算路
	 */
	private void calculateRoute() {
		// 判断是否已经调用位置服务得到了位置如果没有
		if (!mIsGetGPS) {
			// Kept in a field so onDestroy can remove the listener from the same proxy.
			mLocationManger = LocationManagerProxy.getInstance(this);
			// 间隔时间为-1，则定位只定一次,单位毫秒
			mLocationManger.requestLocationData("lbs", -1, 15, mLocationListener);
			 
			                                   
		} else {
			// 重置定位状态
			mIsGetGPS = false;
		}
	}

	/**
	 * 显示地址访问的等待对话框
	 */
	public void showDialog() {
		// Configures the dialog created in onCreate, so this must not run before onCreate.
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
	}

	/**
	 * 隐藏掉对话框
	 */
	public void dismissDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}

	}

	/**
	 * 显示进度条对话框
	 */
	private void showGPSProgressDialog() {
		// Created lazily and then reused, so repeated calls reconfigure and show the same dialog.
		if (mGPSProgressDialog == null) {
			mGPSProgressDialog = new ProgressDialog(this);
		}

		mGPSProgressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();
	}

	/**
	 * 隐藏进度条对话框
	 */
	private void dissmissGPSProgressDialog() {
		if (mGPSProgressDialog != null) {
			mGPSProgressDialog.dismiss();
		}
	}

	/**
	 * 弹出Toast
	 *
	 * @param msg
	 */
	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * on Create 方法开始定位获取，当前位置信息，并开始算路
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when an extra is missing, and that value then goes into the
		// geocode query in getLatlon.
		locationString = getIntent().getStringExtra("location");
		city = getIntent().getStringExtra("city");
		// 初始化搜索对象
		geocoderSearch = new GeocodeSearch(this);
		// 设置搜索监听器
		geocoderSearch.setOnGeocodeSearchListener(this);
		// Created here because showDialog uses it without a null check.
		progDialog = new ProgressDialog(this);
		context = this;
		 setContentView(R.layout.test);	
		// Starts the asynchronous chain; the rest of this screen's work happens in the location
		// and geocode callbacks.
		calculateRoute();
		TTSController.getInstance(this).startSpeaking();
		 
	}

	// 需要实现的接口方法
	//======================================
	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
		
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
		
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void onNaviCancel() {
	}

	@Override
	public void onNaviMapMode(int mode) {
		
	}

	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onScanViewButtonClick() {
		
	}

	@Override
	public void onLockMap(boolean isLock) {
		
	}

	/**
	 * 算路失败时回调此方法
	 */
	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// This activity is registered as the navigation listener only in onGeocodeSearched, right
		// where this dialog is created, so route callbacks arrive after the dialog exists.
		showToast("规划失败,错误码" + errorInfo);
		mRouteCalculatorProgressDialog.dismiss();
		
		// 退出当前的Activiy
		finish();
	}

	/**
	 * 算路成功时回调此方法，跳转到导航界面
	 */
	@Override
	public void onCalculateRouteSuccess() {
		mRouteCalculatorProgressDialog.dismiss();
		// Starts SimpleViewActivity with no extras and closes this screen, so Back does not return
		// to the planning step.
		Intent i=new Intent(GdNaviLocation.this, SimpleViewActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * 退出ActiVity的时候销毁监听消息重点
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the shared navigation instance and stops location updates so that
		// neither calls back into a destroyed activity.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		mLocationManger.removeUpdates(mLocationListener);
	}

	/**
	 * 导航初始化成功
	 */
	@Override
	public void onInitNaviSuccess() {
		
	}

	/**
	 * 当导航信息改变后会调用此方法，一般用于定位发生改变的时候刷新界面最近的一个路口的信息这里不需要使用
	 */
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

	}

	/**
	 * 这里我们暂时也不用
	 */
	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onStartNavi(int naviType) {

	}

	/**
	 * 地址转经纬度的回调
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
			// Only code 0 goes on to route planning; every other code is turned into one of the
			// messages below.
			if (rCode == 0) {
				if (result != null && result.getGeocodeAddressList() != null
						&& result.getGeocodeAddressList().size() > 0) {
					
					// Only the first match is used; for example, a name that matches several
					// places routes to whichever one the service lists first.
					GeocodeAddress address = result.getGeocodeAddressList().get(0);
					addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
							+ address.getFormatAddress();
				 
					// 将得到的结束位置存放到结束位置对象中
					mNaviEnd = new NaviLatLng(address.getLatLonPoint().getLatitude(),address.getLatLonPoint().getLongitude());
					
					Log.d("获取的位置信息", addressName);
					// 将路径数组中的起点和终点保存
					mStartPoints.add(mNaviStart);
					mEndPoints.add(mNaviEnd);
					Log.d("位置", "开始地址" + mNaviStart.getLatitude() + mNaviStart.getLongitude() + "结束地址" +mNaviEnd.getLatitude() +mNaviEnd.getLongitude());
					// context is this activity, set in onCreate.
					mRouteCalculatorProgressDialog = new ProgressDialog(context);
					mRouteCalculatorProgressDialog.setCancelable(true);
					// 将当前界面设置为路径开始计算监听回调
					AMapNavi.getInstance(context).setAMapNaviListener(GdNaviLocation.this);
					// 途经点传null，使用默认驾车策略
					AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints, mEndPoints,
							null, AMapNavi.DrivingDefault);
					// 显示等待提醒对话框
					mRouteCalculatorProgressDialog.show();
				} else {
					showToast("抱歉，此地址无法导航");
					finish();
				}
			} else if (rCode == 27) {
				showToast("未知的主机，不能获取地址");
				finish();

			} else if (rCode == 32) {
				showToast("服务器异常");

			} else {
				// Each listed code gets its own message, and any code not listed falls through to
				// the generic message.
				if (rCode == 21) {
					showToast("抱歉，操作异常");

				} else if (rCode == 22) {
					showToast("抱歉，连接存在异常，请检查网络是否通畅");

				} else if (rCode == 23) {
					showToast("连接超时");

				} else if (rCode == 24) {
					showToast("抱歉,找不到对应的地址");

				} else if (rCode == 25) {
					showToast("抱歉，发生异常");

				} else if (rCode == 26) {
					showToast("抱歉，访问的地址有错误");

				} else if (rCode == 28) {
					showToast("抱歉，连接服务器失败");

				} else if (rCode == 30) {
					showToast("抱歉，网络通讯发生异常");

				} else if (rCode == 31) {
					showToast("抱歉，服务器异常");

				} else if (rCode == 33) {
					showToast("抱歉，服务返回信息失败");

				} else if (rCode == 34) {
					showToast("抱歉，服务维护中，请稍后");

				} else if (rCode == 36) {
					showToast("抱歉，请求有误");

				} else {
					showToast("抱歉，服务出错");

				}
				finish();
			}
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		
	}
	/**
	 * Sends an asynchronous geocode request limited to the city field; the result arrives in
	 * onGeocodeSearched.
	 */
	public void getLatlon(String name) {	
			// name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
			GeocodeQuery query = new GeocodeQuery(name, city);
			geocoderSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
			
	}
}
