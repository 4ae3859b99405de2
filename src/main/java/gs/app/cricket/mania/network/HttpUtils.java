package gs.app.cricket.mania.network;

import gs.app.cricket.mania.models.HttpResponseWrapper;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/**
	 * GETs the url: status 200 gives the body, any other status the text "Error". A call that
	 * cannot reach the server throws, and the caller's task reports a failed call.
	 */
	public static String sendHttpCalls(DefaultHttpClient httpClient, String url) {
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != 200) {
				EntityUtils.consume(response.getEntity());
				return "Error";
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static HttpResponseWrapper sendHttpCalls(DefaultHttpClient httpClient, String url, String temp) {
		return new HttpResponseWrapper(sendHttpCalls(httpClient, url));
	}
}
