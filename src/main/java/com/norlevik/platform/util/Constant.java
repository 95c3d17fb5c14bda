/*
 * Shared configuration values: a client id, service endpoints and flags that other classes read.
 */
package com.norlevik.platform.util;

public class Constant {
	/*
	 * 认证的客户
	 * cli_id:
	 */
	public static final String cli_id		= "YOUR_CLIENT_ID";
	
	public static final String server_url	="https://msp.alipay.com/x.htm";//支付

	public static final String web_url = "http://portal.example/android.php";//网站
	
	public static final String webservice_url = "http://portal.example/android.php";//webservice
	
	/**
	 * Built by appending a fragment path to web_url.
	 */
	public static final String login_url		=web_url+"#&/android.php/Index/login.html";//登录
	
	/**
	 * Not final, so it can change at runtime.
	 */
	public static boolean isInitEnter = false;     //是否初次进入程序
	
	public static final String do_map ="yes";  //是否调用地图
}
