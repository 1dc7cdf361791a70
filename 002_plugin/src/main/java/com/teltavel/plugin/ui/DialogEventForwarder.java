/*
 * Bridges BaseDialog callbacks to the UpdateDialog's Params. Listeners are read at each event, so
 * setting them in Params after construction still takes effect.
 */
package com.teltavel.plugin.ui;

/**
 * Sends BaseDialog events to the listeners stored in the dialog's Params. Missing listeners are
 * skipped.
 */
public class DialogEventForwarder implements BaseDialog.DialogListener {
    public final UpdateDialog dialog;

    public DialogEventForwarder(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(BaseDialog dlg) {
        if (this.dialog.params.onShowListener != null) {
            this.dialog.params.onShowListener.onShow(dlg);
        }
    }

    /**
     * Params has no cancel listener, so a cancel is reported to the dismiss listener.
     */
    @Override
    public void onCancel(BaseDialog dlg) {
        if (this.dialog.params.onDismissListener != null) {
            this.dialog.params.onDismissListener.onDismiss(dlg);
        }
    }

    @Override
    public void onDismiss(BaseDialog dlg) {
        if (this.dialog.params.onDismissListener != null) {
            this.dialog.params.onDismissListener.onDismiss(dlg);
        }
    }
}
