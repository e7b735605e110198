/*
 * Lazily created singleton whose one method lists the directories downloads may be stored under.
 * The list is built from the application context on every call.
 */
package moe.telnefen.bulumanga.browser.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.BuluApplication;

/**
 * Knows the storage roots that downloads live under; FilePaths builds the page paths below them.
 */
public class SourceRegistry {

    private static SourceRegistry instance;

    private SourceRegistry() { }

    /**
     * synchronized, so two threads asking at once get the same instance.
     */
    public static synchronized SourceRegistry getInstance() {
        if (instance == null) {
            instance = new SourceRegistry();
        }
        return instance;
    }

    /**
     * The app's external files dir on each mounted storage, the primary one first, or the
     * internal files dir when there is none. Read on each call, as storage may be mounted or
     * removed while the app runs.
     */
    public List<String> getDownloadDirs() {
        Context context = BuluApplication.getAppContext();
        List<String> dirs = new ArrayList<>();
        // An unmounted storage is listed as null.
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            if (dir != null) {
                dirs.add(dir.getAbsolutePath());
            }
        }
        // The internal files dir is added only when every external entry was null, so the result
        // is never empty.
        if (dirs.isEmpty()) {
            dirs.add(context.getFilesDir().getAbsolutePath());
        }
        // A new list each call, so callers may change it without affecting later calls.
        return dirs;
    }
}
