/*
 * Robolectric tests for the path from a place name to guidance. An intent with a place and a city
 * starts GdNaviLocation, which takes its coordinates from the GeocodeSearch stub's table and its
 * fix from the LocationManagerProxy stub, which reads the shadowed LocationManager. It then plans
 * a route on the AMapNavi stub and opens SimpleViewActivity. The stubs post their callbacks to the
 * main looper, so a test either idles the looper or runs its tasks one at a time to fix their
 * order. The checks read toasts, the "位置" log tag, the next started intent, and whether the
 * activity is finishing.
 */
package com.norlevik.platform.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Sets the shadow LocationManager's network location, which the proxy stub reads as the last
	 * known fix; if no fix is set, the listener gets null.
	 */
	private void fixAt(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** creates the activity as Android does on an intent with a place and a city; its callbacks wait in the main looper */
	private ActivityController<GdNaviLocation> create(String location) {
		Intent intent = new Intent(app, GdNaviLocation.class).putExtra("location", location).putExtra("city", "北京");
		return Robolectric.buildActivity(GdNaviLocation.class, intent).create();
	}

	/**
	 * Idling after create runs every posted geocode and route callback before the activity is
	 * returned, including any callbacks those callbacks post.
	 */
	private GdNaviLocation launch(String location) {
		GdNaviLocation activity = create(location).get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	@Test
	public void navigatesFromTheFixToTheFirstMatch() {
		fixAt(39.9, 116.3);
		GdNaviLocation activity = launch("天安门");

		// Start and end are concatenated as latitude then longitude with no separator: the fix
		// 39.9, 116.3 is followed by 天安门's table point 39.908722, 116.397499.
		assertEquals("开始地址39.9116.3结束地址39.908722116.397499", ShadowLog.getLogsForTag("位置").get(0).msg);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorPathsTellTheUserAndFinish() {
		// No fix has been simulated yet, so the proxy stub hands the listener null and the
		// activity reports the location error.
		assertTrue(launch("天安门").isFinishing());
		assertEquals("定位出现异常,无法导航", ShadowToast.getTextOfLatestToast());

		fixAt(39.9, 116.3);
		// 长城 is not in the Beijing rows of the stub table, so geocoding reports an empty list with
		// code 0.
		GdNaviLocation noMatch = launch("长城");
		assertEquals("抱歉，此地址无法导航", ShadowToast.getTextOfLatestToast());
		assertTrue(noMatch.isFinishing());
		assertNull(shadowOf(noMatch).getNextStartedActivity());

		// A null place makes the geocoder stub report a null result with code 36.
		assertTrue(launch(null).isFinishing());
		assertEquals("抱歉，请求有误", ShadowToast.getTextOfLatestToast());

		// the engine fails a route without points; its report comes right after the geocoding
		GdNaviLocation noRoute = create("天安门").get();
		// This failure is posted behind the activity's pending geocode callback, and any route the
		// activity requests while geocoding is queued after it. The second runOneTask therefore
		// delivers error code 1 to the listener the activity registered.
		AMapNavi.getInstance(app).calculateDriveRoute(new ArrayList<>(), new ArrayList<>(), null, AMapNavi.DrivingDefault);
		shadowOf(getMainLooper()).runOneTask();
		shadowOf(getMainLooper()).runOneTask();
		assertEquals("规划失败,错误码1", ShadowToast.getTextOfLatestToast());
		assertTrue(noRoute.isFinishing());
	}

	@Test
	public void startsTheSpeechEngineInChinese() {
		launch("天安门");
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Calling the captured init listener with SUCCESS drives TTSController.onInit, as a
		// started engine would.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.CHINESE, shadowOf(tts).getCurrentLanguage());
	}

	@Test
	public void navigationScreenShowsTheNavigationView() {
		SimpleViewActivity activity = Robolectric.setupActivity(SimpleViewActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// This holds only while simple_navi has AMapNaviView as its root view.
		assertTrue(content.getChildAt(0) instanceof AMapNaviView);
	}

	@Test
	public void addressDialogShowsThenHides() {
		// The activity is created without idling, so the geocode callback cannot finish it or
		// touch the dialog during this check.
		GdNaviLocation activity = create("天安门").get();
		activity.showDialog();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("正在获取地址", shadowOf(dialog).getMessage());
		activity.dismissDialog();
		assertFalse(dialog.isShowing());
	}
}
