/*
 * Checks how a page image is loaded through Glide. A local copy whose byte length equals the
 * page's size is decoded without the network. A missing copy, or one shorter than that size, makes
 * the loader fetch the link and record the HTTP status and a loading time on the Page. Pages are
 * parsed from JSON, a real PNG is written at the path FilePaths gives, and load blocks until the
 * target has seen a bitmap or a failure.
 */
package moe.telnefen.bulumanga.browser.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.db.bean.Page;
import moe.telnefen.bulumanga.browser.net.path.FilePaths;
import moe.telnefen.bulumanga.browser.util.SourceRegistry;

public class PageImageTest extends AppTestBase {

	/** What Glide delivered to the target: a bitmap or the failure. */
	static class Result extends SimpleTarget<Bitmap> {
		Bitmap bitmap;
		Exception error;
		/**
		 * Kept apart from error because the exception passed to onLoadFailed may be null; load
		 * waits on this flag.
		 */
		boolean failed;

		Result() {
			// A fixed 40 x 40 target size; the tests check only that a bitmap arrives, not its
			// dimensions.
			super(40, 40);
		}

		@Override
		public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
			bitmap = resource;
		}

		@Override
		public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
			error = e;
			failed = true;
		}
	}

	/** Built like the app gets pages, from JSON; loadingTime -1 shows whether a load recorded one. */
	private static Page page(String link, int size) {
		return new Gson().fromJson("{\"mangaId\":3,\"chapterId\":31,\"link\":\"" + link + "\",\"size\":" + size
				+ ",\"code\":0,\"loadingTime\":-1}", Page.class);
	}

	private static Result load(Page page) throws Exception {
		final Result result = new Result();
		Glide.with(BuluApplication.getAppContext()).load(page).asBitmap().into(result);
		// Glide delivers asynchronously, so idleUntil waits until one of the two callbacks has set
		// its field.
		idleUntil("page image " + page.getLink(), () -> result.bitmap != null || result.failed);
		return result;
	}

	/** Writes a real PNG at the page's local path under the last download dir; returns its length. */
	private static int writeLocalCopy(Page page) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 20 x 30 RGB image is encoded so the file is a PNG Glide can decode; its byte count
		// becomes the page size the loader compares against.
		ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		java.util.List<String> dirs = SourceRegistry.getInstance().getDownloadDirs();
		// The file goes under the last download directory, which is where both tests expect the
		// loader to find it.
		File file = new File(FilePaths.getPagePath(dirs.get(dirs.size() - 1), page));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png.toByteArray());
		}
		return png.size();
	}

	@Test
	public void pageFromCompleteLocalCopyOrNetwork() throws Exception {
		// The link answers 404, so only the local copy can give an image.
		String missing = "http://api-host.example/missing/local.png";
		// The copy is written for a size-0 page only to get the path, then a page carrying the
		// copy's exact length is the one loaded, so the sizes match.
		int length = writeLocalCopy(page(missing, 0));
		Page local = page(missing, length);
		Result result = load(local);
		assertNotNull("local copy served", result.bitmap);
		assertEquals("no network load recorded", 0, local.getCode());
		assertEquals(-1, local.getLoadingTime());

		// No file exists for this link, so the page goes to the network and records status 200 and
		// a non-negative loading time.
		Page remote = page("http://api-host.example/cover/remote.png", 0);
		result = load(remote);
		assertNotNull(result.bitmap);
		assertEquals(200, remote.getCode());
		assertTrue(remote.getLoadingTime() >= 0);
	}

	@Test
	public void shortLocalCopyFallsBackAndFailingStatusEndsInError() throws Exception {
		String link = "http://api-host.example/cover/short.png";
		int length = writeLocalCopy(page(link, 0));
		// The page claims one byte more than the file holds, for example a 70-byte copy against
		// size 71, so the copy is passed over for the network and the code ends as -2, not 200.
		Page shortCopy = page(link, length + 1);
		Result result = load(shortCopy);
		assertNotNull("loaded from the network", result.bitmap);
		assertEquals(-2, shortCopy.getCode());

		// Size 100 with no file for the link, and the link answers 404: the load fails with no
		// bitmap and the status is kept on the page.
		Page missing = page("http://api-host.example/missing/remote.png", 100);
		result = load(missing);
		assertTrue(result.failed);
		assertNull(result.bitmap);
		assertEquals(404, missing.getCode());
	}
}
