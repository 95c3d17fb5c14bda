/*
 * Stand-in for the map SDK's route engine and guidance (an engine): no route is really planned.
 * calculateDriveRoute reports success to the listener when there is a start and an end point,
 * failure otherwise, on the main thread after the call returns; startNavi starts only after a route.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	private static AMapNavi instance;
	private AMapNaviListener listener;
	private boolean routeCalculated;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		this.listener = listener;
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		if (this.listener == listener) {
			this.listener = null;
		}
	}

	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
			List<NaviLatLng> wayPoints, int strategy) {
		// wayPoints and strategy are ignored, while in the SDK the strategy chooses how the route
		// is planned.
		final boolean found = from != null && !from.isEmpty() && to != null && !to.isEmpty();
		routeCalculated = found;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) {
					return;
				}
				if (found) {
					listener.onCalculateRouteSuccess();
				} else {
					listener.onCalculateRouteFailure(1);// 缺少起点或终点
				}
			}
		});
		return true;
	}

	public boolean startNavi(int naviType) {
		if (routeCalculated && listener != null) {
			listener.onStartNavi(naviType);
		}
		return routeCalculated;
	}
}
