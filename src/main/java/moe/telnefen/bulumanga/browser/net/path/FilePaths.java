package moe.telnefen.bulumanga.browser.net.path;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import moe.telnefen.bulumanga.browser.AppConstants;
import moe.telnefen.bulumanga.browser.db.bean.Page;
import moe.telnefen.bulumanga.browser.network.HashUtil;

/**
 * Utilities for constructing file paths.
 */
public class FilePaths {

    /**
     * Returns the download directory for mangaId.
     *
     * @param root the root directory of the internal storage.
     * @return $root/$appName/download/$mangaId
     */
    public static String getDownloadDir(String root, int mangaId) {
        return root + File.separator + AppConstants.appName + File.separator + "download" + File.separator +
                mangaId;
    }

    /**
     * Returns the directory of the downloaded chapterId.
     *
     * @param root the root directory of the internal storage
     * @return $root/$appName/download/$mangaId/$site/$chapterId
     */
    public static String getChapterDir(String root, String site, int mangaId, int chapterId) {
        return getDownloadDir(root, mangaId) + File.separator + site + File.separator + chapterId;
    }

    /**
     * Returns the path of the page file.
     *
     * @param root the root directory of the internal storage
     * @return $root/$appName/download/$mangaId/$site/$chapterId/$fileName if downloaded,
     * else $root/$appName/reading/$fileName
     */
    public static String getPagePath(String root, Page page) {
        URL u;
        try {
            u = new URL(page.getLink());
        } catch (MalformedURLException e) {
            return getFallbackPath(root, page);
        }

        String host = u.getHost();
        // The host is split on dots and its second-to-last label names the site folder, so
        // "img.example.com" gives "example". A host with no dot takes the reading path.
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return getFallbackPath(root, page);
        }
        String downloadedPath = getChapterDir(root, labels[labels.length - 2], page.getMangaId(),
                page.getChapterId()) + File.separator + getFileName(page);
        // A downloaded file is returned only if it exists. Otherwise the reading path is returned,
        // whether or not that file exists.
        if (!new File(downloadedPath).exists()) {
            return getFallbackPath(root, page);
        }
        return downloadedPath;
    }

    /**
     * The name is the hash of the page link. When the hash is null, the raw link itself is used.
     */
    public static String getFileName(Page page) {
        String fileName = HashUtil.hash(page.getLink());
        return fileName == null ? page.getLink() : fileName;
    }

    /**
     * returns $root/$appName/reading/$fileName
     */
    private static String getFallbackPath(String root, Page page) {
        // The reading path ignores site, manga and chapter, so pages with equal links map to one
        // file.
        return root + "/" + AppConstants.appName + "/" + "reading" + "/" + getFileName(page);
    }
}
