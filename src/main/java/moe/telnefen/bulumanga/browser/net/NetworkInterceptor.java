/*
 * Passes each request on unchanged, then rebuilds the response with two headers holding its send
 * and receive times in epoch milliseconds. Both times are taken from the response itself.
 */
package moe.telnefen.bulumanga.browser.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stamps each response with the OkHttp-Sent-Millis and OkHttp-Received-Millis headers, which
 * OkHttp 3 no longer adds itself; DetailCallback reads them to time the request.
 */
public class NetworkInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());
		// header() replaces any existing value of that name rather than adding a second one.
		return response.newBuilder()
				.header("OkHttp-Sent-Millis", String.valueOf(response.sentRequestAtMillis()))
				.header("OkHttp-Received-Millis", String.valueOf(response.receivedResponseAtMillis()))
				.build();
	}
}
