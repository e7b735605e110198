/*
 * Drives the READ_PHONE_STATE request that MainActivity makes on launch and checks that the
 * process-wide DeviceInfo is built only when that permission is granted. Private fields are read
 * and the static instance is cleared by reflection, so each start behaves like a fresh process
 * while AppConfig preferences survive. The uid is a hash of the Wi-Fi MAC and ANDROID_ID; it is
 * stored on the first build and reused afterwards even when ANDROID_ID changes.
 */
package moe.telnefen.bulumanga.browser.net.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.network.HashUtil;
import moe.telnefen.bulumanga.browser.ui.MainActivity;

public class DeviceInfoTest extends AppTestBase {

	/**
	 * Reads a private DeviceInfo field; with owner null it reads a static one.
	 */
	private static Object read(Object owner, String name) throws Exception {
		Field field = DeviceInfo.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** A new process: no DeviceInfo yet, the preferences kept. */
	private static void forgetInstance() throws Exception {
		Field field = DeviceInfo.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Starts MainActivity as the launcher does and answers its last permission request as the system does. */
	private static DeviceInfo startAndAnswer(boolean grant) throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
		if (grant) {
			// The grant goes into the shadow application before the result is delivered, so a
			// permission check made while handling the result already sees it.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		}
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
		// The outcome is read from the static instance: null when nothing was built.
		return (DeviceInfo) read(null, "instance");
	}

	@Test
	public void phoneStateRequestBuildsDeviceInfoAndKeepsItsUid() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		forgetInstance();
		// Manufacturer and model feed the bd and ml parts of the expected query below.
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("A1");
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");

		// A denial builds nothing.
		assertNull(startAndAnswer(false));
		// After a denial AppConfig still returns the empty default for uid.
		assertEquals("", AppConfig.getString("uid", ""));

		DeviceInfo info = startAndAnswer(true);
		assertNotNull(info);
		assertEquals("chn=default&vsn=100&sys=35&bd=Acme&ml=A1", read(info, "query"));
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// The expected uid is computed the same way, from the shadow MAC address and the
		// ANDROID_ID set above.
		String uid = HashUtil.hash(wifi.getConnectionInfo().getMacAddress() + "android-1");
		assertEquals(uid, read(info, "uid"));
		assertEquals(uid, AppConfig.getString("uid", ""));

		// The permission taken back in the settings: the next start asks again and reuses the kept
		// uid although a device id has changed.
		forgetInstance();
		// Denying the permission again makes the next launch request it, which startAndAnswer
		// asserts.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-2");
		DeviceInfo next = startAndAnswer(true);
		assertNotNull(next);
		assertEquals(uid, read(next, "uid"));
		assertEquals(uid, AppConfig.getString("uid", ""));
	}
}
