/*
 * Sends HTTP requests through the xUtils HttpUtils client. doGet and doPost both build a new
 * client on each call and send a GET request. The request's query-string parameters come from the
 * map, via createParams, and the response goes to the given callback.
 */
package cn.com.dorrotor.utils;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Iterator;

public class HttpUtil {

	/**
	 * GET方式请求数据
	 * @param url 请求地址
	 * @param callBack 处理回调
	 */
	public static void doGet(Context context,String url,HashMap<String, String> parm,RequestCallBack<String> callBack){
		HttpUtils httpClient = getHttpClient(context);
		httpClient.getHttpClient();
		httpClient.send(HttpRequest.HttpMethod.GET, url, createParams(parm), callBack);
	}
	
	/**
	 * 请求数据（实际以GET方式发送）
	 * @param url
	 * @param callBack
	 */
	public static void doPost(Context context,String url,HashMap<String, String> parm,RequestCallBack<String> callBack){
		HttpUtils httpClient = getHttpClient(context);
		httpClient.send(HttpRequest.HttpMethod.GET, url, createParams(parm), callBack);
	}
	
	public static RequestParams createParams(HashMap<String, String> parm){
		RequestParams params = new RequestParams();
		// If MapUtils.isEmpty reports the map as empty, the request carries no query parameters.
		if(MapUtils.isEmpty(parm)){
			return params;
		}
		Iterator<String> iterator = parm.keySet().iterator();
		while(iterator.hasNext()){
			String key = iterator.next();
			// Each map entry becomes one query parameter, in keySet iteration order, which HashMap
			// does not fix.
			params.addQueryStringParameter(key, parm.get(key));
		}
		return params;
	}

	/**
	 * 创建HTTPClient
	 * @return
	 */
	public static HttpUtils getHttpClient(Context context){
		HttpUtils client = new HttpUtils();
		// The cached-response expiry is 10 * 1000 = 10000 ms; failed requests are retried up to 2
		// times, and the cache size is set to 0.
		client.configCurrentHttpCacheExpiry(10 * 1000);
		client.configRequestRetryCount(2);
		client.configHttpCacheSize(0);
		return client;
	}
}
