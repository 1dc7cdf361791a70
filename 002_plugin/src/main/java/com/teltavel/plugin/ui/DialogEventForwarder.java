package com.teltavel.plugin.ui;

/**
 * Sends BaseDialog2 events to the listeners stored in the dialog's Params. Missing listeners are
 * skipped.
 */
public class DialogEventForwarder implements BaseDialog2.DialogListener {
    public final UpdateDialog dialog;

    public DialogEventForwarder(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow2(BaseDialog2 dlg) {
        if (this.dialog.params.onShowListener != null) {
            this.dialog.params.onShowListener.onShow(dlg);
        }
    }

    /**
     * A cancel is reported to the dismiss listener, so that listener can fire for both cancel and
     * dismiss.
     */
    @Override
    public void onCancel2(BaseDialog2 dlg) {
        if (this.dialog.params.onDismissListener != null) {
            this.dialog.params.onDismissListener.onDismiss(dlg);
        }
    }

    @Override
    public void onDismiss2(BaseDialog2 dlg) {
        if (this.dialog.params.onDismissListener != null) {
            this.dialog.params.onDismissListener.onDismiss(dlg);
        }
    }
}
