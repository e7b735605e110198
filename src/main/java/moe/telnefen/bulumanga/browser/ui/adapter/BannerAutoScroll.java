/*
 * Each run advances the held pager one page, going back to page 0 whenever the next index would be
 * 999.
 */
package moe.telnefen.bulumanga.browser.ui.adapter;

class BannerAutoScroll implements Runnable {
    private PagerHolder banner;

    public BannerAutoScroll(PagerHolder banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        int index = banner.pager.getCurrentItem() + 1;
        if (index == 999) {
            index = 0;
        }
        banner.pager.setCurrentItem(index);
    }
}
