/*
 * Stand-in for the map SDK's location service (a device): hands on to Android's LocationManager.
 * The listener gets the platform's last known network fix, or null when there is none.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationManagerProxy {
	private final LocationManager locationManager;

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		// Ignores its arguments and calls back synchronously; the SDK reports fixes later, from
		// its location service.
		Location fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		listener.onLocationChanged(fix == null ? null : new AMapLocation(fix));
	}

	// the fix is handed on at once, so no request is left to remove
	public void removeUpdates(AMapLocationListener listener) {
	}
}
