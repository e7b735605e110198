/*
 * Fetches the bytes of one manga page for Glide. loadStream first looks in each download directory
 * for a complete local copy and otherwise downloads the page link with OkHttp. It writes the HTTP
 * status and the load time back onto the Page. The call is kept so cancel can abort it, and the
 * stream and body are kept so cleanup can close them after Glide has read. getId returns a file
 * name derived from the page, which Glide uses as its cache key.
 */
package moe.telnefen.bulumanga.browser.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import moe.telnefen.bulumanga.browser.network.Logger;
import moe.telnefen.bulumanga.browser.util.SourceRegistry;
import moe.telnefen.bulumanga.browser.net.path.FilePaths;
import moe.telnefen.bulumanga.browser.db.bean.Page;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PageDataFetcher implements DataFetcher {

	private Page page;
	private InputStream stream;
	private OkHttpClient client;
	private Call call;
	private ResponseBody body;
	private long elapsedTime;

	public PageDataFetcher(Page page) {
		this.page = page;
		// The key is computed once from the page at construction and returned unchanged by getId.
		this.cacheKey = FilePaths.getFileName(page);
	}

	private Request buildRequest(Page page) {
		return new Request.Builder()
				.addHeader("User-Agent",
						"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_1) " +
								"AppleWebKit/537.36 (KHTML, like Gecko) Chrome/47" +
								".0.2526.73 Safari/537.36")
				.url(page.getLink())
				.get()
				.build();
	}

	@Override
	public Object loadData(Priority priority) throws Exception {
		return loadStream(priority);
	}

	@Override
	public void cleanup() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}

		if (body != null) {
			body.close();
		}


	}

	private String cacheKey;

	public InputStream loadStream(Priority priority) throws IOException {
		// Prefer a complete local copy of the page from any of the download directories
		for (String downloadDir : SourceRegistry.getInstance().getDownloadDirs()) {
			File file = new File(FilePaths.getPagePath(downloadDir, page));
			// A file counts as complete only when its length equals page.getSize(): for a page of
			// size 120000, a 120000-byte file is used and an 80000-byte file is not.
			if (file.exists() && file.length() == page.getSize()) {
				if (priority == Priority.LOW) {
					stream = null;
				} else {
					stream = new FileInputStream(file);
				}
				return stream;
			} else if (file.exists() && file.length() != page.getSize()) {
				// local copy is incomplete
				page.setCode(-2);
			}

		}

		client = new OkHttpClient();
		Request request = buildRequest(page);
		elapsedTime = System.currentTimeMillis();
		call = client.newCall(request);
		Response response = call.execute();
		elapsedTime = System.currentTimeMillis() - elapsedTime;
		// Code -2 marks a partial local copy, and keeping it rather than the HTTP status leaves
		// that mark in place even when the download succeeds.
		if (page.getCode() != -2) {
			page.setCode(response.code());
		}
		page.setLoadingTime((int) elapsedTime);
		body = response.body();
		// A non-success status becomes an IOException, which Glide reports as a failed load; body
		// is already stored, so cleanup can still close it.
		if (!response.isSuccessful()) {
			String msg = "Request failed with code: " +
					response.code();
			throw new IOException(msg);
		}
		if (body != null) {
			long contentLength = body.contentLength();
			// The wrapper carries the length declared by the response, so a read can be checked
			// against it.
			stream = ContentLengthInputStream.obtain(body.byteStream(), contentLength);
		}
		return stream;
	}


	@Override
	public String getId() {
		return cacheKey;
	}

	@Override
	public void cancel() {
		Logger.debug("cancel", "glide cancel called");
		// Only a network download sets call, so a page served from a local file has nothing to
		// cancel.
		if (call != null && !call.isCanceled()) {
			call.cancel();
		}
	}
}
