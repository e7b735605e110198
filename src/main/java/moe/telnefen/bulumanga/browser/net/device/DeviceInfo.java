/*
 * Gathers app and device attributes once, in a lazily created singleton, and formats them into a
 * query string. The private constructor runs initialize on the application context, which calls
 * each loader in turn. Every loader fills its field only while that field is still empty or zero,
 * and the query is built last from the filled fields. The uid comes from the value cached in
 * AppConfig or, on first run, from a hash of concatenated device identifiers. It is then written
 * back to AppConfig so later launches reuse it.
 */
package moe.telnefen.bulumanga.browser.net.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.db.bean.Statistic;
import moe.telnefen.bulumanga.browser.network.HashUtil;
import moe.telnefen.bulumanga.browser.network.Logger;

/**
 * A single-instance class, which contains device info, such as apiLevel, uid, version . etc.
 */
public class DeviceInfo {

    private static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads a non-null instance also sees the fields that initialize
     * set inside the constructor.
     */
    private static volatile DeviceInfo instance;

    private List<Statistic> statistics = new ArrayList<>();
    private boolean reported = false;
    private boolean sending = false;
    private int retries = 0;
    private int apiLevel;
    private String versionName;
    private String channel;
    private String model;
    private String brand;
    private String uid;
    /**
     * Stays null until initialize has run every loader, then holds the formatted parameters.
     */
    private String query = null;

    /**
     * BuluApplication's context must be available before the first getInstance call, since
     * initialize reads the package manager and system services through it.
     */
    private DeviceInfo() {
        initialize(BuluApplication.getAppContext());
    }

    /**
     * Returns the single instance of DeviceInfo, create a new instance
     * when the method is invoked first time.
     *
     * @return the single instance of DeviceInfo
     */
    public static DeviceInfo getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check stops a thread that waited on the lock from building a second instance. The
        // lock used is the DeviceUtils class object.
        if (instance == null) {
            synchronized (DeviceUtils.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Loads channel tag from Manifest.meta-data, UMENG_CHANNEL.
     *
     * @param context the Application context
     */
    private void loadChannel(Context context) {
        // Meta-data is read only while channel is empty; a package that cannot be found leaves
        // channel as "unknown".
        if (TextUtils.isEmpty(channel)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.
                        getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                channel = bundle.getString("UMENG_CHANNEL");
                Logger.info("report", "channel is: " + channel);
            } catch (PackageManager.NameNotFoundException ignored) {
                channel = "unknown";
                Logger.info("report", "channel is: " + channel);
            }
        }
    }

    /**
     * Loads api level.
     */
    private void loadApiLevel() {
        // Zero marks "not loaded yet", since SDK_INT is always a positive level.
        if (apiLevel == 0) {
            apiLevel = Build.VERSION.SDK_INT;
            Logger.info("report", "apiLevel is: " + apiLevel);
        }
    }

    /**
     * Loads version name.
     *
     * @param context the Application context
     */
    private void loadVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.
                        getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
                // Dots are dropped, so "1.2.3" becomes "123" in the query.
                versionName = versionName.replace(".", "");

                Logger.info("report", "versionName is: " + versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
                versionName = "";
                Logger.info("report", "versionName is: " + versionName);
            }
        }
    }

    /**
     * Loads information about brand and model.
     */
    private void loadBrand() {
        // If either value is missing, both are read again from Build.
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            brand = Build.MANUFACTURER;
            model = Build.MODEL;
            Logger.info("report", "brand is: " + brand + ", model: " + model);
        }
    }

    /**
     * Loads the uid, which is used to differentiate devices.
     *
     * @param context the Application context
     */
    private void loadUid(Context context) {
        // resolveUid may hit AppConfig or system services, so it runs only while uid is still
        // empty.
        if (TextUtils.isEmpty(uid)) {
            uid = resolveUid(context);
        }
    }

    /**
     * Resolves the uid.
     *
     * @param context the Application context
     * @return the uid cached in AppConfig, else the hash of {IMEI MAC ANDROID_ID},
     * or "unknown" if none of them could be read
     */
    private String resolveUid(Context context) {

        // A cached uid is returned at once without touching any system service.
        String uid = AppConfig.getString("uid", "");

        if (TextUtils.isEmpty(uid)) {

            TelephonyManager telephonyManager = BuluApplication.getTelephonyManager();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String deviceId = "";
            // The device id is read only below API 23; from 23 on it stays empty and the uid rests
            // on the MAC and ANDROID_ID.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                deviceId = telephonyManager == null ? "" : telephonyManager.getDeviceId();
            }

            String mac = wifiManager == null ? "" :
                wifiManager.getConnectionInfo() == null ? "" :
                        wifiManager.getConnectionInfo().getMacAddress();

            String id = context == null ? "" :
                        Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

            // The parts are joined in a fixed order: device id, MAC, ANDROID_ID. A null part
            // becomes the text "null", so identifiers is empty only when all three parts are empty
            // strings.
            String identifiers = deviceId + mac + id;

            if (!TextUtils.isEmpty(identifiers)) {
                uid = HashUtil.hash(identifiers);
            } else {
                uid = "unknown";
            }

            // Stored even when it is "unknown", so a device that yields no identifiers keeps that
            // value on later runs.
            AppConfig.putString("uid", uid);
        }

        return uid;
    }

    /**
     * The query is formatted last, after every loader has run. Example: channel "web", version
     * "1.2.3", API 21, brand "LGE" and model "Nexus 5" give
     * "chn=web&vsn=123&sys=21&bd=LGE&ml=Nexus 5". The values are inserted as they are.
     */
    private void initialize(Context context) {
        loadChannel(context);
        loadVersionName(context);
        loadUid(context);
        loadApiLevel();
        loadBrand();
        query = String.format("chn=%s&vsn=%s&sys=%s&bd=%s&ml=%s",
                channel, versionName, apiLevel, brand, model);
    }
}
