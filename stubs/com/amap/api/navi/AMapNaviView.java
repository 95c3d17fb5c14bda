/* Stand-in for the map SDK's navigation view (a renderer): a plain View that a layout can hold. */
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AMapNaviView extends View {

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
