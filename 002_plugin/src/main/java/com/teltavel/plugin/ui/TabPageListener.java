/*
 * Forwards the pager's page selection to the dialog's presenter, which selects the tab with the
 * same index and always passes true.
 */
package com.teltavel.plugin.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Restyles the tabs when the panel's pager moves to another page.
 */
public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainDialog dialog;

    public TabPageListener(MainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.presenter.selectTab(position, true);
    }
}
