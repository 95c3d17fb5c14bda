/* Stand-in for the map SDK's location error: a fix handed on from Android is never an error, so its code is 0. */
package com.amap.api.location;

public class AMapLocException {

	public int getErrorCode() {
		return 0;
	}
}
