/* Stand-in for the map SDK's location fix (a device): an Android Location handed on from LocationManagerProxy. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location fix) {
		super(fix);
	}

	public AMapLocException getAMapException() {
		return new AMapLocException();
	}
}
