/* Stand-in for the map SDK's location listener: Android's listener plus the SDK's own fix. */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
