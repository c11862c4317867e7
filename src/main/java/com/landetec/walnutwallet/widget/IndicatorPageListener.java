/*
 * Passes ViewPager scrolling and page selection on to a CircleIndicator.
 */
package com.landetec.walnutwallet.widget;

import android.support.v4.view.ViewPager;

/**
 * Forwards pager scrolling and page selection to the indicator.
 */
class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

    final CircleIndicator indicator;

    IndicatorPageListener(final CircleIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // In SOLO mode the indicator does not follow the drag and only moves when a page is
        // selected.
        if(this.indicator.mode != CircleIndicator.Mode.SOLO) {
            this.indicator.updateIndicator(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // An offset of 0 snaps the indicator fully onto the chosen page.
        this.indicator.updateIndicator(position, 0.0f);
    }

}
