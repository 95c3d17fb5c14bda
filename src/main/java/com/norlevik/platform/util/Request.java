/*
 * Models a server request as an id, a target URL and a list of form parameters. Static factories
 * build the parameter list for each action, post to Constant.webservice_url, and tag the list with
 * an "act" value paired with the matching REQUEST_ id. requestPost is separate: it sends a client
 * id on a worker thread and shows the server's reply in a WebView through the shared Handler.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {
	// 支付所需参数
	public static final int REQUEST_PAY_PARAMS = 3; 										// 支付所需参数
	public static final int REQUEST_IMG_STREAM = 1;											// 图片上传
	public static final int REQUEST_PAY = 2;												// 付款
	public static final int REQUEST_test = 5555;
	/**
	 * Values for the "act" parameter; each one is paired with one request id in the factories
	 * below.
	 */
	static final String ACT_PAY_PARAMS 	= "pay_info";
	static final String ACT_UPLOAD_IMG 	= "upload_img";
	static final String ACT_PAY 		= "pay";
	
	/**
	 * Stays -1 until the constructor assigns it; every factory passes one of the REQUEST_
	 * constants.
	 */
	public int 		    reqID	= -1;
	public String 		url 	= "";
	public List<NameValuePair> 	nameValuePairs;
	public JSONObject 	 jObject;
	/**
	 * Created when the class first loads, so it posts to the looper of the thread that loaded it;
	 * requestPost depends on that thread being the one allowed to touch the WebView.
	 */
	static Handler handle = new Handler();

	/**
	 * The list is stored as passed, so later changes the caller makes to it show up in this
	 * request.
	 */
	public Request(int reqID, String reqUrl, List<NameValuePair> params)  {
		this.reqID 			= reqID;
		this.url 			= reqUrl;
		this.nameValuePairs = params;
	}
	// 上传图片
	public static Request requestImg(int user_id, String photo_stream) {
		ArrayList<NameValuePair> param 	= new ArrayList<NameValuePair>();	
		param.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		param.add(new BasicNameValuePair("user_id", Integer.toString(user_id)));
		param.add(new BasicNameValuePair("photo_stream", photo_stream));
		
		return new Request(REQUEST_IMG_STREAM, Constant.webservice_url, param);
	}
	// 支付完成的
	public static Request requestStatus(String orderID) {
		ArrayList<NameValuePair> param 	= new ArrayList<NameValuePair>();	
		param.add(new BasicNameValuePair("act", ACT_PAY));
		param.add(new BasicNameValuePair("order_id", orderID));
		
		return new Request(REQUEST_PAY, Constant.webservice_url, param);
	}
	// 跟阿里巴巴支付所需要的参数，从自己服务器得到
	public static Request requestPayParams(String orderID) {
		ArrayList<NameValuePair> param 	= new ArrayList<NameValuePair>();	
		param.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		param.add(new BasicNameValuePair("order_id", orderID));
		
		return new Request(REQUEST_PAY_PARAMS, Constant.webservice_url, param);
	}
	//发送cli_id验证
	public static void  requestPost(final WebView webView,final String url,String cli_id) {
			
		// The id travels as a JSON object serialized into a single form field named "jsons", for
		// example {"cli_id":"abc"}.
		JSONObject jsons = new JSONObject();
		try{
			jsons.put("cli_id", cli_id);
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("jsons",jsons.toString()));	
			
			// Network work runs off the calling thread, so this method returns before any reply
			// arrives.
			new Thread(
			new Runnable(){ 
				public void run() {		
	  				HttpClient httpclient = new DefaultHttpClient();  			 
	                HttpPost httppost = new HttpPost(url);//连接自己的服务器
	                String data=null;
	                try {
	                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));                    
	                    HttpResponse response = httpclient.execute(httppost);
	                    data=EntityUtils.toString(response.getEntity(),"UTF-8");  
	                    	                    
	                } catch (Exception e) {
	                    e.printStackTrace();                
	                    
	                }finally{
	                	// data stays null when the post or the read threw, and that null is still
	                	// passed to the WebView.
	                	final String reply=data;
	                	handle.post(new Runnable(){
	                		public void run() {
	                			webView.loadDataWithBaseURL(url, reply, "text/html","UTF-8", null);
	                		}
	                	});
	                	// Shuts down the client after the UI update is queued; the posted runnable
	                	// uses only reply, not the connection.
	                	httpclient.getConnectionManager().shutdown();
	                }
				}
			
			}).start();
		}catch (Exception ex) {
			// Catches the exception that JSONObject.put can throw, which happens before any thread
			// is started.
			ex.printStackTrace();
		}
	}
}
