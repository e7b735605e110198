/*
 * Once the banner's leading images have loaded, this registers the pager's handler and task with
 * the home adapter so clearCallbacks can cancel them. It then drops anything already queued on
 * that handler and schedules the task five seconds out.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

class BannerReadyCallback implements BannerLoadListener {
    final HomeEntryAdapter adapter;
    final UiHandler handler;
    final BannerAutoScroll task;

    BannerReadyCallback(HomeEntryAdapter adapter, UiHandler handler, BannerAutoScroll task) {
        this.adapter = adapter;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void onBannersLoaded() {
        this.adapter.handlers.add(this.handler);
        this.adapter.tasks.add(this.task);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this.task, 5000);
    }
}
