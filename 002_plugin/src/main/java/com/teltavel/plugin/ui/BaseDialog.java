/*
 * Base of the plug-in's dialogs over a game activity. Construction sets up the plug-in context and
 * removes the title bar. onCreate binds the content, then configures and lays out a transparent,
 * non-modal window. Each show registers the dialog in the session's per-activity map of visible
 * dialogs, keyed by dialogId, and a real dismiss removes it. An optional listener hears show,
 * cancel and dismiss.
 */
package com.teltavel.plugin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * A plug-in dialog over an activity of the game. It binds its content in bindContentView, sets
 * up its window, and while shown is registered as visible for its owner activity.
 */
public class BaseDialog extends Dialog {
    public final PluginContext pluginContext;
    public final int dialogId;
    /**
     * Read at construction, so a dialog can only be built after AppContext.globals is set.
     */
    public final ModDialogLifecycle dialogCache = AppContext.globals.userSession;
    // True once bindContentView has bound the content.
    public boolean contentBound;
    /**
     * Set on the first show, so onFirstShow runs once in the dialog's life however often it is
     * shown again.
     */
    public boolean firstShown;
    public DialogListener listener;

    public BaseDialog(Activity ownerActivity, PluginContext pluginContext, int dialogId) {
        super(ownerActivity);
        setOwnerActivity(ownerActivity);
        // A null context is replaced with one over the owner activity, so pluginContext is never
        // null.
        this.pluginContext = pluginContext != null ? pluginContext : new PluginContext(ownerActivity);
        this.dialogId = dialogId;
        // Window features must be requested before any content is set, which is why this happens
        // in the constructor and not in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before window setup, so configureWindow and layoutWindow already see the
        // content in place.
        contentBound = bindContentView();
        Window window = getWindow();
        if (window != null) {
            configureWindow(window);
            layoutWindow(window);
        }
    }

    /**
     * Binds the content view; false when it could not be inflated.
     */
    public boolean bindContentView() {
        return false;
    }

    public void configureWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Removes the dimming so the game stays fully visible behind the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Touches outside the dialog go on to the game.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public void layoutWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Hides the system bars as the game does.
     */
    public void applyImmersive(Window window) {
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void show() {
        super.show();
        if (!firstShown) {
            firstShown = true;
            // Posted, so it runs once the content has been laid out and its sizes are known.
            getWindow().getDecorView().post(this::onFirstShow);
        }
        // Registers on every show, not only the first, because dismiss unregisters it.
        register();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    @Override
    public void cancel() {
        // The listener is told only while the dialog shows; Dialog.cancel then dismisses, so the
        // listener hears onCancel before onDismiss.
        if (listener != null && isShowing()) {
            listener.onCancel(this);
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Captured before super.dismiss clears it, so a second dismiss neither unregisters nor
        // notifies again.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            unregister();
            onDismissed();
            if (listener != null) {
                listener.onDismiss(this);
            }
        }
    }

    public void onFirstShow() {
    }

    public void onDismissed() {
    }

    public void onConfigChanged(Configuration configuration) {
    }

    /**
     * Marks this dialog visible for its owner activity.
     */
    public void register() {
        // Visible dialogs are grouped by owner activity and keyed by dialogId; a dialog with the
        // same id replaces the earlier one.
        HashMap<Integer, BaseDialog> visible = dialogCache.visibleDialogs.get(getOwnerActivity());
        if (visible == null) {
            visible = new HashMap<>();
            dialogCache.visibleDialogs.put(getOwnerActivity(), visible);
        }
        visible.put(dialogId, this);
    }

    public void unregister() {
        HashMap<Integer, BaseDialog> visible = dialogCache.visibleDialogs.get(getOwnerActivity());
        // Removes the entry only if it is still this dialog, so a dismissed dialog cannot drop one
        // that replaced it under the same id.
        if (visible != null && visible.get(dialogId) == this) {
            visible.remove(dialogId);
        }
    }

    /**
     * Not the top-level DialogListener; this one receives the dialog itself on show, cancel and
     * dismiss.
     */
    public interface DialogListener {
        void onShow(BaseDialog dialog);

        void onCancel(BaseDialog dialog);

        void onDismiss(BaseDialog dialog);
    }
}
