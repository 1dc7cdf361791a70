/*
 * Keeps the stack of open plug-in pages and maps each page to a display name.
 */
package com.teltavel.plugin.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in pages the player has open, the top last.
 */
public class PageStack {
    public final List<Page> pages = new ArrayList<>();

    public static String nameOf(Page page) {
        switch (page) {
            case MOD_PANEL:
                return "修改器";
            case NONE:
            // NONE and any page without its own case share the in-game name, so a page added
            // without a case falls back to it.
            default:
                return "游戏内";
        }
    }

    public enum Page {
        NONE,
        MOD_PANEL
    }
}
