/*
 * Provides one shared HTTP client for the app's network calls. The first call to getInstance
 * builds the instance, and that builds the client with a pooled thread-safe connection manager.
 * Both getServerData overloads pass this client and the URL on to HttpUtils.sendHttpCalls, which
 * does the request itself.
 */
package gs.app.cricket.mania.network;

import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.util.AppConstants;

import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HTTPCalls {

	/**
	 * Created on the first getInstance call and kept for the life of the class.
	 */
	private static HTTPCalls instance = null;

	private DefaultHttpClient httpClient;

	private HTTPCalls() {
		init();
	}

	public static HTTPCalls getInstance() {
		if (instance == null) {
			instance = new HTTPCalls();
		}
		return instance;
	}

	/**
	 * Only the plain http scheme on port 80 is registered. The pool is capped at 100 connections
	 * in total, and the same configured value is used for both the connect timeout and the socket
	 * read timeout. If building fails, the exception is printed and httpClient stays null.
	 */
	private void init() {
		try {
			int timeoutConnection = AppConstants.COONECTION_TIME_OUT;
			int timeoutSocket = AppConstants.COONECTION_TIME_OUT;

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			HttpParams params = new BasicHttpParams();
			ConnManagerParams.setMaxTotalConnections(params, 100);
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);
			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			httpClient = new DefaultHttpClient(cm, params);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getServerData(String url) {
		return HttpUtils.sendHttpCalls(httpClient, url);
	}
	
	public HttpResponseWrapper getServerData(String url, String temp) {
		return HttpUtils.sendHttpCalls(httpClient, url, temp);
	}

}
