/* Stand-in for the map SDK's NaviInfo: the app receives it in a listener method and reads nothing of it. */
package com.amap.api.navi.model;

public class NaviInfo {
}
