/*
 * Glide listener for the first banner images that BannerPagerAdapter preloads. When an image is
 * ready, it clears the placeholder background, sets the drawable itself with centre crop, and
 * returns true so Glide does nothing more with the target. Each ready image increments the
 * adapter's loadedCount.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.widget.ImageView;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final BannerPagerAdapter adapter;
    final ImageView imageView;

    ImageLoadListener(BannerPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable, String model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache,
            boolean isFirstResource) {
        this.imageView.setBackgroundResource(0);
        this.adapter.loadedCount++;
        // The threshold is 2 because only pages 0 and 1 are preloaded with this listener. A failed
        // load returns false from onException, leaving Glide's default handling, and never counts.
        if (this.adapter.loadedCount >= 2) {
            this.adapter.loadListener.onBannersLoaded();
        }
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setImageDrawable(drawable);
        return true;
    }

    @Override
    public boolean onException(Exception exception, String model,
            com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
