/*
 * Holds one lazily created OkHttpClient, shared with Retrofit, that has a 10-second connect
 * timeout, a 20-second read timeout and a network interceptor. enqueueGet sends an asynchronous
 * GET and delivers the result to the given callback.
 */
package moe.telnefen.bulumanga.browser.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClientHelper {

	private static OkHttpClient client;
	private static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");


	public static OkHttpClient getClient() {
		return client == null ? createClient() : client;
	}


	public static void enqueueGet(String url, Callback callback) throws IOException {
		Request request = new Request.Builder().url(url).build();
		OkHttpClient client = getClient();
		// enqueue returns at once, and OkHttp runs the callback on its dispatcher thread, not on
		// the caller's thread.
		client.newCall(request).enqueue(callback);
	}

	private static OkHttpClient createClient() {
		synchronized (HttpClientHelper.class) {
			// The null check is repeated inside the lock, so threads that pass getClient's check
			// at the same time build only one client.
			if (client == null) {

				client = new OkHttpClient.Builder()
						.connectTimeout(10, TimeUnit.SECONDS)
						.readTimeout(20, TimeUnit.SECONDS)
						.addNetworkInterceptor(new NetworkInterceptor())
						.build();
			}
		}

		return client;
	}

}
