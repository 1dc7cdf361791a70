/*
 * Lifecycle callbacks from creation to destruction of a dialog's content, for its presenter.
 */
package com.teltavel.plugin.ui;

/**
 * The lifecycle of a dialog's content, told to its presenter.
 */
public interface DialogListener<T extends BaseDialog> {
    void onCreate();

    void onResume();

    void onDismiss();

    void onDestroy();
}
