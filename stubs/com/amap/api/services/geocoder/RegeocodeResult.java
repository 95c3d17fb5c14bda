/* Stand-in for the map SDK's reverse geocoding result: the app receives it in a listener method and reads nothing of it. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
