/*
 * Four static methods share toText and differ only in log level, from verbose to error.
 */
package moe.telnefen.bulumanga.browser.network;

import android.util.Log;

/**
 * Writes to android.util.Log. The message may be any object; a Throwable is written with its
 * stack trace.
 */
public class Logger {

    public static void log(String tag, Object message) {
        Log.v(tag, toText(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, toText(message));
    }

    public static void info(String tag, Object message) {
        Log.i(tag, toText(message));
    }

    public static void error(String tag, Object message) {
        Log.e(tag, toText(message));
    }

    /**
     * String.valueOf turns a null message into the text "null", so no method here throws on a null
     * message.
     */
    private static String toText(Object message) {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }
}
