// Stand-in for the umeng analytics SDK (com.umeng.a.b_2), which cannot be had here.
// It only logs each event; nothing leaves the machine.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class b_2 {

	public static void a(Context context, String event) {
		record(event);
	}

	public static void a(Context context, String event, Map<String, String> values) {
		record(event + " " + new TreeMap<>(values));
	}

	public static void a(Context context, String event, Map<String, String> values, int value) {
		record(event + " " + new TreeMap<>(values) + " " + value);
	}

	private static void record(String text) {
		Log.i("umeng", "event " + text);
	}
}
