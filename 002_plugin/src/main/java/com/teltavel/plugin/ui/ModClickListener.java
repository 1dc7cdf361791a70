/*
 * A click listener that takes focus away from the panel's search field and hides the soft
 * keyboard.
 */
package com.teltavel.plugin.ui;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * A tap on the page outside the search field ends the search input.
 */
public class ModClickListener implements View.OnClickListener {
    public final ModListPanel panel;

    public ModClickListener(ModListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Focus is cleared as well, so the field no longer holds the cursor once the keyboard is
        // gone.
        panel.searchInput.clearFocus();
        KeyboardUtils.hideSoftInput(panel.searchInput);
    }
}
