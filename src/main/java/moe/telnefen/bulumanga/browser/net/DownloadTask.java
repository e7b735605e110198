/*
 * Runnable that saves a string as a file in the app's external cache dir, replacing any file of
 * the same name. It does no threading itself, so the caller chooses the thread, and any
 * IOException is only logged.
 */
package moe.telnefen.bulumanga.browser.net;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.network.Logger;

/**
 * Writes text to fileName in the external cache dir, where JsonHelper.readCacheFile reads it
 * back. Its caller hands it the response body to keep.
 */
public class DownloadTask implements Runnable {

	private String fileName;
	private String content;

	public DownloadTask(String fileName, String content) {
		this.fileName = fileName;
		this.content = content;
	}

	@Override
	public void run() {
		File file = new File(BuluApplication.getInstance().getExternalCacheDir(), fileName);
		try {
			FileWriter writer = new FileWriter(file);
			try {
				writer.write(content);
			} finally {
				// Closing in finally releases the file even when write throws; that IOException
				// still reaches the catch below.
				writer.close();
			}
		} catch (IOException e) {
			Logger.error("DownloadTask", e);
		}
	}
}
