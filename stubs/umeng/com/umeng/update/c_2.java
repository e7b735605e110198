// Stand-in for the umeng update SDK (com.umeng.update.c_2), which cannot be had here.
// The update check always answers that there is no update; nothing leaves the machine.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c_2 {

	public static void a(Context context) {
		Log.i("umeng", "update check: no update");
	}
}
