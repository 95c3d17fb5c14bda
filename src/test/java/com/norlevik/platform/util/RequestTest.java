/*
 * Checks Request's two roles. First, it builds webservice requests, each made of an id, a URL and
 * ordered name-value fields. Second, it posts a client id from another thread and loads the reply
 * into a WebView on the main thread. A local HttpServer on a free port records the decoded post
 * body and answers with fixed HTML.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	/**
	 * Flattens a request to "id url name=value;..." in field order, so one string comparison
	 * checks the id, the URL, the order of the fields and their values.
	 */
	private static String fields(Request request) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : request.nameValuePairs) {
			sb.append(pair.getName()).append('=').append(pair.getValue()).append(';');
		}
		return request.reqID + " " + request.url + " " + sb;
	}

	@Test
	public void buildsTheWebserviceRequests() {
		String url = Constant.webservice_url;
		// Example: requestImg(7, "abc") must give id 1 and the fields act, user_id and
		// photo_stream in that order, with the int 7 written as text.
		assertEquals("1 " + url + " act=upload_img;user_id=7;photo_stream=abc;", fields(Request.requestImg(7, "abc")));
		assertEquals("2 " + url + " act=pay;order_id=o9;", fields(Request.requestStatus("o9")));
		assertEquals("3 " + url + " act=pay_info;order_id=o9;", fields(Request.requestPayParams("o9")));
	}

	/**
	 * Polls at most 500 times with a 20 ms sleep, about 10 s in all, and idles the main looper
	 * each round so that a load posted from the request thread can run. The one-element array lets
	 * the anonymous subclass record the thread that called loadDataWithBaseURL.
	 */
	private static ShadowWebView.LoadDataWithBaseURL postAndWait(String url) throws InterruptedException {
		final Thread[] loadedOn = new Thread[1];
		WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
				loadedOn[0] = Thread.currentThread();
				super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
			}
		};
		Request.requestPost(webView, url, "c1");
		for (int i = 0; i < 500 && loadedOn[0] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// the WebView is loaded on the UI thread
		assertEquals(Looper.getMainLooper().getThread(), loadedOn[0]);
		return shadowOf(webView).getLastLoadDataWithBaseURL();
	}

	@Test
	public void postsTheClientIdAndLoadsTheReply() throws Exception {
		// Capacity one: a second post would make add throw inside the handler.
		final BlockingQueue<String> bodies = new ArrayBlockingQueue<String>(1);
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The \A delimiter reads the whole body as one token, and URL-decoding turns the form
			// field back into jsons= followed by the JSON text.
			bodies.add(URLDecoder.decode(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), "UTF-8"));
			byte[] reply = "<p>欢迎</p>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/android.php";
		try {
			ShadowWebView.LoadDataWithBaseURL load = postAndWait(url);
			// poll need not wait, because the WebView load follows the reply, and the handler
			// sends the reply only after it has queued the body.
			assertEquals("jsons={\"cli_id\":\"c1\"}", bodies.poll());
			assertEquals(url, load.baseUrl);
			assertEquals("<p>欢迎</p>", load.data);
		} finally {
			// A delay of 0 closes the server at once, which leaves the port with no listener for
			// the last check.
			server.stop(0);
		}

		// nothing listens there any more: the post fails and the WebView still gets its load
		assertEquals(url, postAndWait(url).baseUrl);
	}
}
