/*
 * Configures Glide for the app. It uses a disk cache in external cache storage sized by AppConfig
 * and decodes bitmaps as RGB_565. It also registers a loader so Glide can load Page models as
 * InputStreams through PageModelLoaderFactory.
 */
package moe.telnefen.bulumanga.browser.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.db.bean.Page;

public class GlideImageModule implements GlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, AppConfig.getDiskCacheSize()));
		// RGB_565 takes two bytes per pixel instead of four for ARGB_8888, which halves bitmap
		// memory but gives up transparency.
		builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
	}

	@Override
	public void registerComponents(Context context, Glide glide) {
		glide.register(Page.class, InputStream.class, new PageModelLoaderFactory());
	}
}
