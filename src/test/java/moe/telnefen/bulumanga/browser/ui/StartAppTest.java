package moe.telnefen.bulumanga.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import moe.telnefen.bulumanga.browser.AppTestBase;
import moe.telnefen.bulumanga.browser.BuluApplication;
import moe.telnefen.bulumanga.browser.R;

/**
 * The README's start command: launches the app as the launcher does, waits for the home feed and
 * leaves a screenshot in target/screenshot-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestBase {

	@Test
	public void startsFromLauncherAndShowsHomeFeed() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

		final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		assertTrue(activity.getApplication() instanceof BuluApplication);
		assertEquals(activity.getString(R.string.title_main_feature),
				((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
		idleUntil("the home page", () -> activity.featureFragment != null && activity.featureFragment.getView() != null);
		assertEquals(1, activity.pager.getAdapter().getCount());
		assertSame(activity.pager, activity.featureFragment.getView().getParent());

		final RecyclerView list = activity.featureFragment.recyclerList;
		idleUntil("the home feed", () -> list.getChildCount() > 2);
		assertEquals(View.GONE, activity.featureFragment.loading.getVisibility());
		// the banner's cover, and the first Hot Manga cover in place of its placeholder
		idleUntil("the covers", () -> ((ImageView) list.getChildAt(0).findViewById(R.id.item_cover)).getDrawable() != null
				&& !(((ImageView) list.getChildAt(2).findViewById(R.id.item_cover)).getDrawable() instanceof BitmapDrawable));

		View decor = activity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// the first draw starts the covers' cross-fade, the second shows them once it is over
		decor.draw(new Canvas(bmp));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		decor.draw(new Canvas(bmp));
		try (OutputStream out = new FileOutputStream(new File("target", "screenshot-main.png"))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
