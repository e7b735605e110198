/*
 * Links a banner pager's scroll states to its timed task. When the pager comes to rest, it tells
 * the home adapter's optional section listener and schedules the task five seconds out. When a
 * drag starts, it tells the listener and cancels the pending run. The handler and task are the
 * same pair that HomeEntryAdapter.onBindViewHolder created for this pager and also handed to
 * BannerReadyCallback.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v4.view.ViewPager;

class BannerPageScrollListener implements ViewPager.OnPageChangeListener {
    final HomeEntryAdapter adapter;
    final UiHandler handler;
    final BannerAutoScroll task;

    BannerPageScrollListener(HomeEntryAdapter adapter, UiHandler handler, BannerAutoScroll task) {
        this.adapter = adapter;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Settling restarts the timer, and a drag stops it.
            case ViewPager.SCROLL_STATE_IDLE:
                // bannerListener stays null until setBannerListener is called, so each
                // notification is guarded.
                if (this.adapter.bannerListener != null) {
                    this.adapter.bannerListener.onBannerIdle();
                }
                // Removing before posting leaves at most one pending run of the task, so repeated
                // idle events don't stack up timers.
                this.handler.removeCallbacks(this.task);
                this.handler.postDelayed(this.task, 5000);
                return;
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (this.adapter.bannerListener != null) {
                    this.adapter.bannerListener.onBannerDragged();
                }
                this.handler.removeCallbacks(this.task);
                return;
            default:
                return;
        }
    }
}
