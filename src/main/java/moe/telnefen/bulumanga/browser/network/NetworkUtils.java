/*
 * Static helpers for resource and screen lookups, keyword highlighting, connectivity checks, and
 * reporting connection results to Umeng analytics. Both highlight methods strip punctuation from
 * the keywords, wrap them in a regex group, and colour each match in the source text.
 * reportConnectionError decides whether and what to report, then calls reportConnectionStatus with
 * the label from getNetworkTypeName, which checks isWifi first. isWifi and getNetworkTypeName read
 * managers held by BuluApplication, while isNetworkConnected uses the context it is passed.
 */
package moe.telnefen.bulumanga.browser.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moe.telnefen.bulumanga.browser.BuluApplication;

public class NetworkUtils {
   public static  String      getResourceString(Context context, int res) {


        return context.getResources().getString(res);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     *
     * @param isIgnoreCase 是否忽略大小写
     */
    public static SpannableString highlightKeywords(String keywords, String str, boolean isIgnoreCase) {
        // stripPunctuation runs before the try block, so null keywords throw out of this method
        // instead of giving null.
        SpannableString result = null;
        keywords = stripPunctuation(keywords);
        try {
            // Words split on single spaces become alternatives, so "one two" becomes "(one|two)".
            // They are not escaped, so any regex syntax left after stripping is read as regex. A
            // pattern that fails to compile ends in the catch and a null result, not in uncoloured
            // text.
            String[] words = keywords.split(" ");
            result = new SpannableString(str);
            StringBuilder regex = new StringBuilder().append("(");
            for (int i = 0; i < words.length; i++) {
                if (i < words.length - 1) {
                    regex.append(words[i] + "|");
                } else {
                    regex.append(words[i]);
                }
            }
            regex.append(")");
            Pattern pattern;
            if (isIgnoreCase) {
                pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
            } else {
                pattern = Pattern.compile(regex.toString());
            }
            Matcher matcher = pattern.matcher(str);
            // Each non-overlapping match gets its own span. With SPAN_EXCLUSIVE_EXCLUSIVE, text
            // later inserted at a span's edges is not coloured.
            while (matcher.find()) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(86, 119, 252));
                result.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static SpannableString highlightPhrase(String keywords, String source, boolean ignoreCase) {
        SpannableString result = null;
        keywords = stripPunctuation(keywords);
        try {
            result = new SpannableString(source);
            // The stripped keywords form one alternative, so "one two" matches only that exact
            // sequence, space included. As in highlightKeywords, the text is not escaped.
            StringBuilder regex = new StringBuilder().append("(").append(keywords).append(")");

            Pattern pattern;
            if (ignoreCase) {
                pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
            } else {
                pattern = Pattern.compile(regex.toString());
            }
            Matcher matcher = pattern.matcher(source);
            while (matcher.find()) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(86, 119, 252));
                result.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    private static String stripPunctuation(String str) {
        // Removes every listed ASCII and full-width punctuation character anywhere in the string,
        // then trims. For example, "hello, world!" becomes "hello world".
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * save connection status
     */
    private static void reportConnectionStatus(Context context, String connectionType, String reason,
                                               final String networkType, int responseTime) {
        // A null context sends nothing. responseTime goes to Umeng as the event's numeric value.
        if (context != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("connection_type", connectionType);
            map.put("reason_connectionfail", reason);
            map.put("network_status", networkType);
            com.umeng.analytics.MobclickAgent.onEventValue(context, "connection_status", map, responseTime);
            Logger.log("umeng", "saveConnectionStatusToUmeng");
        }
    }

    public static void reportConnectionError(Context c, Throwable throwable, String msg, int responseTime, String connectionType) {
        // A null context reports nothing. When msg is non-empty, throwable is ignored.
        if (c != null) {
            if (!TextUtils.isEmpty(msg)) {
                // A msg of "200" is reported as the literal reason "null".
                reportConnectionStatus(c, connectionType, msg.equals("200") ? "null" : msg,
                        NetworkUtils.getNetworkTypeName(), responseTime);
            } else {
                // With an empty msg, only a socket timeout is reported, and always with 10000 in
                // place of responseTime. Any other throwable is dropped.
                if (throwable instanceof SocketTimeoutException) {
                    reportConnectionStatus(c, connectionType, "connection_timeout", NetworkUtils.getNetworkTypeName(), 10000);
                }
            }
        }
    }

    public static String getNetworkTypeName() {
        // Wi-Fi is checked first, so a phone with both Wi-Fi and cellular reports "wifi".
        if (isWifi()) {
            return "wifi";
        } else {
            String netType = "unknown";
            final TelephonyManager telephonyManager = BuluApplication.getTelephonyManager();
            // With no TelephonyManager, -1 matches none of the branches and the result is
            // "unknown". Any cellular type not listed below also gives "unknown".
            final int networkType = null == telephonyManager ? -1 : telephonyManager.getNetworkType();
            if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                    || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                    || networkType == TelephonyManager.NETWORK_TYPE_CDMA
                    || networkType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                netType = "2G";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || networkType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                netType = "3G";
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4G";
            }
            return netType;
        }
    }

    public static boolean isWifi() {
        final ConnectivityManager cm = BuluApplication.getConnectivityManager();
        // Returns false when there is no ConnectivityManager or no active network.
        final NetworkInfo activeNetInfo = null == cm ? null : cm.getActiveNetworkInfo();
        return null != activeNetInfo && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            // A null context, or no active network, gives false. Otherwise the result is whether
            // the active network reports itself connected.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }

        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Whether the package exists is decided only by whether this lookup throws
            // NameNotFoundException. The PackageInfo it returns is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


}
