/*
 * Runtime-permission helper that does nothing when the permission is already held, so callers may
 * call it on every start.
 */
package moe.telnefen.bulumanga.browser.network;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * Asks for permission unless it is already granted; the answer reaches the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // When the permission is already granted no request is made and no result callback
        // arrives. Code that waits on onRequestPermissionsResult must handle that case itself.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
