/*
 * Callback through which a banner pager reports that its leading images are loaded.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

public interface BannerLoadListener {
    void onBannersLoaded();
}
