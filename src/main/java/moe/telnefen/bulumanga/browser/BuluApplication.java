/*
 * Opens the greenDAO database once at start, keeps one DaoSession for the whole process and
 * records the screen width in AppConstants. A static instance, set at the very start of onCreate,
 * backs the static getters for the context, system services and free download space. None of those
 * getters may be called before onCreate.
 */
package moe.telnefen.bulumanga.browser;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.io.File;

import moe.telnefen.bulumanga.browser.db.DbUpgradeHelper;
import moe.telnefen.bulumanga.browser.db.bean.DaoMaster;
import moe.telnefen.bulumanga.browser.db.bean.DaoSession;
import moe.telnefen.bulumanga.browser.util.SourceRegistry;

public class BuluApplication extends Application {

    private static BuluApplication instance;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the static getters dereference instance and would throw
        // NullPointerException until then.
        instance = this;

        // DbUpgradeHelper creates the tables on a new install and upgrades older versions.
        DbUpgradeHelper helper = new DbUpgradeHelper(this, "bulu-db", null);
        // Opening the database here, on the main thread, means the session built below always sits
        // on tables that already exist.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        AppConstants.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public static BuluApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Free bytes on the storage that downloads go to, the first of the download directories.
     */
    public static long getAvailableSpace() {
        // get(0) throws if the list of download directories is empty, and File.getUsableSpace
        // returns 0 when the path names no partition.
        return new File(SourceRegistry.getInstance().getDownloadDirs().get(0)).getUsableSpace();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
