/*
 * Holds the icon dialog, the shared settings store and a single notifier listener. register adds
 * that listener at most once, and refresh copies the dialog's current visibility into shown.
 */
package com.teltavel.plugin.ui;

/**
 * Keeps the icon's window state: its saved position in the settings store and its notices.
 */
public class WindowStatePresenter {
    public IconDialog view;
    public final ModUiSettings prefs = AppContext.globals.settings;
    public final Notifier.Listener listener = new Notifier.Listener() {
    };
    public boolean shown;

    /**
     * Listens for notices while the icon is shown; onDismissed removes the listener.
     */
    public void register() {
        // The contains check stops repeated register calls from adding the same listener twice.
        if (!AppContext.globals.notifier.listeners.contains(listener)) {
            AppContext.globals.notifier.listeners.add(listener);
        }
    }

    public void refresh() {
        // view must be assigned before this is called, otherwise it throws NullPointerException.
        shown = view.isShowing();
    }
}
