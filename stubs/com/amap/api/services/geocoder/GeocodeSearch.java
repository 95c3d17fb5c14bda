/*
 * Stand-in for the map SDK's geocoder (a server): searches a short table of real places for the
 * query's name within the query's city. Every match, in table order, is reported with code 0;
 * a query with no name gets code 36. Reported on the main thread after the call returns.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	/** city, name, formatted address, latitude, longitude */
	private static final String[][] PLACES = {
			{ "北京", "天安门", "北京市东城区东长安街天安门", "39.908722", "116.397499" },
			{ "北京", "天安门广场", "北京市东城区天安门广场", "39.903182", "116.397755" },
			{ "北京", "故宫博物院", "北京市东城区景山前街4号", "39.916345", "116.397155" },
			{ "上海", "东方明珠", "上海市浦东新区世纪大道1号", "31.239703", "121.499718" },
			{ "广州", "广州塔", "广州市海珠区阅江西路222号", "23.106414", "113.324553" } };
	private OnGeocodeSearchListener listener;

	public interface OnGeocodeSearchListener {

		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final String name = query.getLocationName();
		final boolean hasName = name != null && !name.isEmpty();
		final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		for (String[] place : PLACES) {
			// Matching is an exact city plus a name substring, so 天安 returns both 天安门 rows, unlike
			// the SDK, which geocodes any address on its server.
			if (hasName && place[0].equals(query.getCity()) && place[1].contains(name)) {
				found.add(new GeocodeAddress(place[2], new LatLonPoint(
						Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onGeocodeSearched(hasName ? new GeocodeResult(found) : null, hasName ? 0 : 36);
			}
		});
	}
}
