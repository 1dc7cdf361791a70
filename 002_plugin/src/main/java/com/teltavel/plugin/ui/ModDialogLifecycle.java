/*
 * Watches activity lifecycle events to decide when to show the mod dialog. Resuming an activity
 * moves it to the end of the shared activity stack and posts a check 600 ms later. That check
 * either shows the cached icon dialog for a matching activity or posts itself again until one
 * matches, and pausing cancels it. Dialogs are kept per activity and per id, and both dialog maps
 * for an activity are emptied when it is created or destroyed. Most callbacks also run the mod
 * state check and submit the startup task once per process.
 */
package com.teltavel.plugin.ui;

import android.app.Activity;
import android.app.Application;
import android.app.NativeActivity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.Window;
import android.webkit.WebView;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ModDialogLifecycle implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    // Shows the mod dialog once a matching activity is on top; otherwise checks again later.
    public final Runnable checkTopActivityTask = new Runnable() {
        @Override
        public void run() {
            boolean isGameWindow;
            // While disabled, the task does nothing and does not post itself again.
            if (ModDialogLifecycle.this.enabled) {
                Activity activity = AppContext.globals.activityStack.current();
                if (activity == null) {
                    return;
                }
                HashMap<Integer, BaseDialog> dialogs = ModDialogLifecycle.this.visibleDialogs.get(activity);
                boolean matched = false;
                // If any dialog is already visible for this activity, the check ends without
                // rescheduling, so the next check comes only from a later resume.
                int size = dialogs != null ? dialogs.size() : 0;
                if (size > 0) {
                    return;
                }
                List<String> attachClassName = AppContext.globals.packConfig.mainPluginConfig.attachActivityConfig.attachClassName;
                // With no class names configured, a NativeActivity matches, as does a window with
                // no title that holds a SurfaceView or WebView.
                if (attachClassName == null || attachClassName.isEmpty()) {
                    if (activity instanceof NativeActivity) {
                        isGameWindow = true;
                    } else {
                        isGameWindow = activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE) && (CommonUtils.hasChildOfType(activity, SurfaceView.class) || CommonUtils.hasChildOfType(activity, WebView.class));
                    }
                    if (isGameWindow) {
                        matched = true;
                    }
                } else {
                    Iterator<String> it = attachClassName.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // Matching is by substring of the fully qualified class name, so an
                            // entry "Unity" matches "com.unity3d.player.UnityPlayerActivity"; the
                            // first hit ends the loop.
                            if (activity.getClass().getName().contains(it.next())) {
                                matched = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (matched) {
                    // Cancelling here drops any pending repost; when showModUI is false the dialog
                    // is not shown, and in neither case is another check scheduled.
                    ModDialogLifecycle.this.cancelCheck();
                    if (AppContext.globals.packConfig.showModUI) {
                        ModDialogLifecycle.this.getOrCreateDialog().show();
                        return;
                    }
                    return;
                }
                // No match yet: poll again in 600 ms, which repeats until a match, a visible
                // dialog, a null top activity or a pause stops it.
                ModDialogLifecycle.this.scheduleCheck();
            }
        }
    };
    /**
     * Dialogs created for each activity, keyed by dialog id; getOrCreateDialog reuses the one
     * stored under id 1.
     */
    public final HashMap<Activity, HashMap<Integer, BaseDialog>> cachedDialogs = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Dialogs shown per activity; a non-empty entry stops the top activity check, and its dialogs
     * receive configuration changes.
     */
    public final HashMap<Activity, HashMap<Integer, BaseDialog>> visibleDialogs = new HashMap<>();
    public AccountManager accounts = new AccountManager();
    /**
     * Read by the check task on the main thread; volatile so a write from another thread is seen
     * there.
     */
    public volatile boolean enabled;
    /**
     * Makes sure the time sync start point is stamped only on the first resume.
     */
    public boolean timerStarted;
    /**
     * Static, so the startup task is submitted once per process even if several instances exist.
     */
    public static boolean init;

    /**
     * Returns null when the activity has no cached dialogs or none under that id.
     */
    public BaseDialog findDialog(Activity activity, int dialogId) {
        HashMap<Integer, BaseDialog> dialogs = this.cachedDialogs.get(activity);
        if (dialogs == null) {
            return null;
        }
        return dialogs.get(dialogId);
    }

    /**
     * Keys by the dialog's owner activity and creates the inner map on first use; a dialog with
     * the same id replaces the earlier one.
     */
    public final void cacheDialog(BaseDialog baseDialog) {
        Activity ownerActivity = baseDialog.getOwnerActivity();
        HashMap<Integer, BaseDialog> dialogs = this.cachedDialogs.get(ownerActivity);
        if (dialogs == null) {
            dialogs = new HashMap<>();
            this.cachedDialogs.put(ownerActivity, dialogs);
        }
        dialogs.put(baseDialog.dialogId, baseDialog);
    }

    /**
     * Looks up id 1 for the current top activity, so each activity gets its own icon dialog; the
     * cast expects whatever is stored under id 1 to be an IconDialog.
     */
    public IconDialog getOrCreateDialog() {
        Activity current = AppContext.globals.activityStack.current();
        BaseDialog dialog = findDialog(current, 1);
        if (dialog == null) {
            dialog = new IconDialog(current);
            cacheDialog(dialog);
        }
        return (IconDialog) dialog;
    }

    /**
     * Cancelling first keeps at most one pending check in the handler queue.
     */
    public final void scheduleCheck() {
        cancelCheck();
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(this.checkTopActivityTask, 600L);
        }
    }

    public final void cancelCheck() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.checkTopActivityTask);
        }
    }

    public String activitySuffix;

    /**
     * Each visible dialog is dismissed before its map is dropped; on create this starts the
     * activity from empty maps.
     */
    public final void releaseActivity(Activity activity) {
        HashMap<Integer, BaseDialog> cached = this.cachedDialogs.get(activity);
        if (cached != null) {
            cached.clear();
        }
        this.cachedDialogs.remove(activity);
        HashMap<Integer, BaseDialog> visible = this.visibleDialogs.get(activity);
        if (visible != null) {
            Iterator<BaseDialog> it = visible.values().iterator();
            while (it.hasNext()) {
                it.next().dismiss();
            }
            visible.clear();
        }
        this.visibleDialogs.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        releaseActivity(activity);
        verifyModState();
        startInitTask();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        verifyModState();
        startInitTask();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing before adding keeps the activity in the stack once, as its newest entry.
        ActivityStack activityStack = AppContext.globals.activityStack;
        activityStack.remove(activity);
        activityStack.activities.add(new WeakReference<>(activity));
        verifyModState();
        startInitTask();
        if (!this.timerStarted) {
            TimeSync timeSync = AppContext.globals.timeSync;
            // elapsedRealtime counts from boot, so the stamp is unaffected by wall clock changes.
            timeSync.syncTime = SystemClock.elapsedRealtime();
            this.timerStarted = true;
        }
        activity.getClass().getName().endsWith(this.activitySuffix);
        // Every resume restarts the top activity check.
        scheduleCheck();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        verifyModState();
        // Stops pending checks so none runs against an activity leaving the foreground.
        cancelCheck();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        verifyModState();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        verifyModState();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Both maps hold activities as strong keys, so a destroyed activity's dialogs and stack
        // entry are dropped here.
        releaseActivity(activity);
        AppContext.globals.activityStack.remove(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Only dialogs visible on the current top activity are told of the new configuration.
        Activity current = AppContext.globals.activityStack.current();
        HashMap<Integer, BaseDialog> visible = this.visibleDialogs.get(current);
        if (visible != null) {
            Iterator<BaseDialog> it = visible.values().iterator();
            while (it.hasNext()) {
                it.next().onConfigChanged(configuration);
            }
        }
    }

    @Override
    public void onLowMemory() {
        Activity current = AppContext.globals.activityStack.current();
        HashMap<Integer, BaseDialog> visible = this.visibleDialogs.get(current);
        if (visible != null) {
            Iterator<BaseDialog> it = visible.values().iterator();
            while (it.hasNext()) {
                Objects.requireNonNull(it.next());
            }
        }
    }

    public final void startInitTask() {
        // The flag is set right after submitting, so later lifecycle callbacks skip this.
        if (!init) {
            ExecutorProvider.executor().execute(new StartupTask(this));
            init = true;
        }
    }

    // Only runs in the app's main process and while the mod status is still pending.
    public final void verifyModState() {
        Objects.requireNonNull(AppContext.globals.moduleManager);
        if (VerifyState.verified) {
            return;
        }
        // The main process is the one whose name equals the package name; other processes carry a
        // suffix such as ":remote".
        boolean isMainProcess = Utils.getApp().getPackageName().equals(ProcessUtils.getCurrentProcessName());
        boolean supported = EnvCheck.isSupported();
        if (!(isMainProcess && supported)) {
            return;
        }
        // A refresh happens only when a status object exists and the static pending flag is set.
        ModStatus modStatus = AppContext.globals.modStatus;
        if (modStatus != null) {
            if (ModStatus.pending) {
                AppContext.globals.moduleManager.refresh();
                return;
            }
        }
    }
}
