/*
 * Base for Robolectric tests. A ContentServer is started once per test class and stopped after it.
 * Two polling helpers let a test wait on real background threads while still draining the main
 * looper between checks.
 */
package moe.telnefen.bulumanga.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ContentServer;

/**
 * Runs each test class with the content API stand-in on port 80 (the app's hosts are mapped to
 * 127.0.0.1 by stubs/hosts), and lets tests run the main looper until the app's background work
 * (OkHttp, greenDAO, Glide) has reached the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ContentServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = ContentServer.start(80);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
			// Nulled so stopServer can safely run twice, as happens when restartServer is followed
			// by the class teardown.
			server = null;
		}
	}

	/**
	 * Stops and starts again on port 80, leaving a new ContentServer instance in server.
	 */
	protected static void restartServer() throws IOException {
		stopServer();
		startServer();
	}

	/** Idles the main looper until the condition holds; fails after 10 s. */
	protected static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Each pass first runs queued main-looper tasks, so callbacks posted from background
			// threads have run before condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			// The 20 ms pause lets background threads progress between passes. Because the
			// condition is checked before the deadline, a pass that starts late still gets one
			// last check.
			Thread.sleep(20);
		}
	}

	/** Idles the main looper for a while, for work that must not happen. */
	protected static void idleFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// Unlike idleUntil it never returns early, so it always lasts at least millis.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
