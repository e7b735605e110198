package moe.telnefen.bulumanga.browser.net.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.network.HashUtil;
import moe.telnefen.bulumanga.browser.ui.MainActivity;

public class DeviceInfoTest extends AppTestBase {

	private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
	private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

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

	private static DeviceInfo grantOnNewStart() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onRequestPermissionsResult(1, PHONE_STATE, GRANTED);
		return (DeviceInfo) read(null, "instance");
	}

	@Test
	public void deviceInfoIsCreatedOnGrantAndKeepsItsUid() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		forgetInstance();
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("A1");
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Another request code, or a denial, creates nothing.
		activity.onRequestPermissionsResult(0, PHONE_STATE, GRANTED);
		activity.onRequestPermissionsResult(1, PHONE_STATE, new int[]{PackageManager.PERMISSION_DENIED});
		assertNull(read(null, "instance"));
		assertEquals("", AppConfig.getString("uid", ""));

		activity.onRequestPermissionsResult(1, PHONE_STATE, GRANTED);
		DeviceInfo info = (DeviceInfo) read(null, "instance");
		assertNotNull(info);
		assertEquals("chn=default&vsn=100&sys=35&bd=Acme&ml=A1", read(info, "query"));
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String uid = HashUtil.hash(wifi.getConnectionInfo().getMacAddress() + "android-1");
		assertEquals(uid, read(info, "uid"));
		assertEquals(uid, AppConfig.getString("uid", ""));

		// The next start reuses the kept uid although a device id has changed.
		forgetInstance();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-2");
		DeviceInfo next = grantOnNewStart();
		assertNotNull(next);
		assertEquals(uid, read(next, "uid"));
		assertEquals(uid, AppConfig.getString("uid", ""));
	}
}
