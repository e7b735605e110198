package moe.telnefen.bulumanga.browser.ui.adapter;

import android.support.v4.view.ViewPager;

/**
 * Stops auto-scroll while the banner is dragged and restarts the 5-second delay when scrolling
 * settles.
 */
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
            // State 0 is idle and restarts the timer. State 1 is dragging and stops it.
            case 0:
                if (this.adapter.bannerListener != null) {
                    this.adapter.bannerListener.onMoreClick();
                }
                // Removing first keeps at most one pending post of the task.
                this.handler.removeCallbacks(this.task);
                this.handler.postDelayed(this.task, 5000);
                return;
            case 1:
                if (this.adapter.bannerListener != null) {
                    this.adapter.bannerListener.onTitleClick();
                }
                this.handler.removeCallbacks(this.task);
                return;
            default:
                return;
        }
    }
}
