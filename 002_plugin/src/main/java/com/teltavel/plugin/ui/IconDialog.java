/*
 * Shows a small floating dialog holding a draggable icon over the owner activity; a tap dismisses
 * the icon and, unless the lowest bit of flags is set, opens the main dialog and reports a click
 * event. onFirstShow restores the saved window position, swapping x and y if the orientation
 * changed, and clamps it into draggableRect, which updateBounds computes from screen size, icon
 * size and status bar. The touch listener moves the window by changing its layout x/y; a release
 * after a drag saves the position and calls scheduleDock. After a delay, dockRunnable slides and
 * fades the icon toward the edge it touches and records that edge in dockState. cancelAnimations
 * and resetIcon undo docking and run on every press, on register and on dismiss.
 */
package com.teltavel.plugin.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.teltavel.plugin.main.R;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class IconDialog extends BaseDialog {

    /**
     * Current dock animation; each dock replaces it, and cancelAnimations ends it without running
     * its listeners.
     */
    public AnimatorSet animatorSet;
    /**
     * Eases every dock animation with a slight anticipate-then-overshoot, tension 0.1.
     */
    public Interpolator interpolator;

    public ImageView iconView;
    public RelativeLayout rootLayout;
    public RelativeLayout normalLayout;
    public RelativeLayout fringeRightLayout;
    public RelativeLayout fringeLeftLayout;
    public RelativeLayout fringeTopLayout;
    public ImageView redDotView;

    /** 按下时的位置*/
    public float pressRawX;
    public float pressRawY;
    /** 上一次处理到的触摸点*/
    public float downRawX;
    public float downRawY;
    /** 鼠标滑动到的当前点*/
    public float lastRawX;
    public float lastRawY;
    /** 当前总的移动距离*/
    public float totalDx;
    public float totalDy;
    /**
     * Largest distance in pixels, on each axis, between press and release for the release to count
     * as a tap. onFirstShow sets it to 2dp; before that Double.MIN_VALUE lets only a release at
     * exactly the press point count.
     */
    public double clickSlop = Double.MIN_VALUE;

    /**
     * Screen bounds with width and height ordered to match the current orientation, rebuilt by
     * updateBounds.
     */
    public Rect screenRect;
    /**
     * Allowed range for the window's top-left layout x/y, so the whole icon stays on screen and
     * off the status bar; drag and restore both clamp into it.
     */
    public Rect draggableRect;
    /**
     * draggableRect shrunk by 8dp on each side; a window position on or beyond one of its edges
     * counts as touching that screen edge for docking.
     */
    public Rect fringeRect;

    /**
     * Bound to the main looper, so the dock, reset and invalidate runnables run on the UI thread.
     */
    public final Handler handler;

    /** 判断当前图标缩放所处状态，0：常态 1：左折叠 2：右折叠 3：上折叠 4：下边缘*/
    public int dockState = 0;
    /** 第 1 位置位时，点击图标只关闭图标而不打开主面板*/
    public int flags;
    /**
     * Presenter that holds the preference store and notifier listener; its view field points back
     * to this dialog.
     */
    public WindowStatePresenter controller;
    /**
     * Same object as the base class pluginContext; used here for dp conversion, layout inflation
     * and icon resources.
     */
    public final PluginContext dpConverter;
    /**
     * 两次点击的最小间隔
     */
    private static final long DOUBLE_TRIGGER_INTERVAL = 400;

    /**
     * 上次点击的时间
     */
    public long lastClickTime = 0;
    public boolean moved;

    /**
     * Creates the presenter with its back reference before anything reads controller.view, plus
     * the main-thread handler and the dock interpolator.
     */
    public IconDialog(Activity ownerActivity) {
        super(ownerActivity, null, 1);
        controller = new WindowStatePresenter();
        controller.view = this;
        dpConverter = pluginContext;
        handler = new Handler(Looper.getMainLooper());
        interpolator = new AnticipateOvershootInterpolator(0.1f);
    }

    /**
     * Wrap-content sizing makes the window exactly as large as the icon, so its layout x/y place
     * the icon itself.
     */
    @Override
    public void layoutWindow(Window window) {
        super.layoutWindow(window);
        applyImmersive(window);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Top-start gravity makes layout x and y offsets from the top-left corner, which is what the
     * clamping against draggableRect assumes.
     */
    @Override
    public void configureWindow(Window window) {
        super.configureWindow(window);
        window.setGravity(Gravity.TOP | Gravity.START);
    }

    @Override
    public void onFirstShow() {
        // Must run before bounds are used; updateBounds reads rootLayout's size, which is 0 if it
        // has not been laid out, and then the rect spans the whole screen.
        clickSlop = dpConverter.dpToPx(2f);
        updateBounds();
        WindowStatePresenter presenter = this.controller;
        MMKV mmkv = presenter.prefs.get();
        // x stays Integer.MIN_VALUE when no orientation was saved, and falls back to the centre
        // below together with y.
        int x = Integer.MIN_VALUE;
        int savedOrientation = mmkv.decodeInt("iconLocationOrientation", Integer.MIN_VALUE);
        int y;
        if (savedOrientation != Integer.MIN_VALUE) {
            // The saved point is reused as is only in the orientation it was saved in; otherwise
            // the axes are swapped, e.g. saved x=100, y=900 in portrait becomes x=900, y=100 in
            // landscape.
            if (CommonUtils.getScreenOrientation(presenter.view.getOwnerActivity()) == savedOrientation) {
                x = presenter.prefs.get().decodeInt("iconLocationX", Integer.MIN_VALUE);
                y = presenter.prefs.get().decodeInt("iconLocationY", Integer.MIN_VALUE);
            } else {
                // 方向已改变，交换保存的坐标
                x = presenter.prefs.get().decodeInt("iconLocationY", Integer.MIN_VALUE);
                y = presenter.prefs.get().decodeInt("iconLocationX", Integer.MIN_VALUE);
            }
        } else {
            y = Integer.MIN_VALUE;
        }
        // A negative value, including the Integer.MIN_VALUE used when nothing was saved, falls
        // back to the screen centre.
        if (x < 0) {
            x = CommonUtils.getScreenWidth() / 2;
        }
        if (y < 0) {
            y = CommonUtils.getScreenHeight() / 2;
        }
        IconDialog dialog = presenter.view;
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Clamps the restored point into draggableRect, so a position saved under another
            // screen size or status bar still keeps the icon fully visible.
            if (x < dialog.draggableRect.left) {
                x = dialog.draggableRect.left;
            }
            if (x > dialog.draggableRect.right) {
                x = dialog.draggableRect.right;
            }
            if (y < dialog.draggableRect.top) {
                y = dialog.draggableRect.top;
            }
            if (y > dialog.draggableRect.bottom) {
                y = dialog.draggableRect.bottom;
            }
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
    }

    /**
     * Undoes everything register and docking started (pending redraw, animations, dock offsets)
     * and detaches the presenter's listener from the global notifier so it is not called after
     * dismissal.
     */
    @Override
    public void onDismissed() {
        if (invalidateRunnable != null) {
            handler.removeCallbacks(invalidateRunnable);
        }
        cancelAnimations();
        resetIcon();
        WindowStatePresenter presenter = this.controller;
        Notifier notifier = AppContext.globals.notifier;
        Notifier.Listener listener = presenter.listener;
        List<Notifier.Listener> listeners = notifier.listeners;
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void unregister() {
        super.unregister();
    }

    /**
     * Redraws the icon 40 units after registering, clears any leftover dock state, arms
     * auto-docking and lets the presenter refresh its view.
     */
    @Override
    public void register() {
        super.register();
        handler.postDelayed(invalidateRunnable, 40);
        resetIcon();
        scheduleDock();
        controller.refresh();
    }

    /**
     * Inflates the icon layout and binds every view the other methods use; returns false when
     * inflation throws a ReflectException, leaving those fields null.
     */
    @Override
    public boolean bindContentView() {
        try {
            View contentLayout = this.dpConverter.inflate(false, R.layout.dialog_icon);
            setContentView(contentLayout);
            rootLayout = findViewById(R.id.rl_root);
            normalLayout = findViewById(R.id.rl_normal);
            iconView = findViewById(R.id.iv_icon);
            redDotView = findViewById(R.id.iv_normal_reddot);
            fringeLeftLayout = findViewById(R.id.rl_fringe_left);
            fringeRightLayout = findViewById(R.id.rl_fringe_right);
            fringeTopLayout = findViewById(R.id.rl_fringe_top);
            return true;
        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 配置变化时重新计算图标边界
     */
    @Override
    public void onConfigChanged(Configuration newConfig) {
        updateBounds();
    }

    /**
     * Recomputes screenRect, draggableRect and fringeRect; called on first show and on every
     * configuration change.
     */
    public final void updateBounds() {
        int orientation =
                getOwnerActivity().getRequestedOrientation();
        boolean landscapeOrientation = false;
        // A fixed requested orientation decides landscape directly; any other request falls back
        // to the orientation in the app's current configuration.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                landscapeOrientation = true;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                landscapeOrientation = false;
                break;
            default:
                landscapeOrientation = Utils.getApp().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
        }
        // Width and height are taken as max/min of the reported screen sides so they match the
        // chosen orientation even if the reported sides lag behind a rotation.
        int screenWidth;
        int screenHeight;
        if (landscapeOrientation) {
            screenWidth = Math.max(CommonUtils.getScreenWidth(), CommonUtils.getScreenHeight());
            screenHeight = Math.min(CommonUtils.getScreenWidth(), CommonUtils.getScreenHeight());
        } else {
            screenWidth = Math.min(CommonUtils.getScreenWidth(), CommonUtils.getScreenHeight());
            screenHeight = Math.max(CommonUtils.getScreenWidth(), CommonUtils.getScreenHeight());
        }
        screenRect = new Rect(0, 0, screenWidth, screenHeight);
        // Subtracts the icon's size so that the top-left at draggableRect.right/bottom still shows
        // the whole icon; e.g. screen width 1080 and icon width 150 give right = 930.
        Rect rawDraggable = new Rect(screenRect.left, screenRect.top,
                screenRect.right - rootLayout.getWidth(),
                screenRect.bottom - rootLayout.getHeight());

        ScreenState state = ScreenState.getInstance();
        // Bounds cannot be computed before the status bar height is known; in that case this
        // throws instead of guessing.
        if (!state.ready) {
            throw new IllegalStateException();
        }
        int statusBarHeight = state.statusBarHeight;
        //let the rect consider statusbar
        if (statusBarHeight != 0) {
            // The status bar sits on a different physical side per rotation, so its height is cut
            // from top, left, bottom or right for rotations 0, 90, 180 and 270.
            int rotation = getOwnerActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    rawDraggable.top = rawDraggable.top + statusBarHeight;
                    break;
                case Surface.ROTATION_90:
                    rawDraggable.left = rawDraggable.left + statusBarHeight;
                    break;
                case Surface.ROTATION_180:
                    rawDraggable.bottom = rawDraggable.bottom - statusBarHeight;
                    break;
                case Surface.ROTATION_270:
                    rawDraggable.right = rawDraggable.right - statusBarHeight;
                    break;
                default:
                    break;
            }
        }
        draggableRect = rawDraggable;

        // Example: draggable right 930 and 8dp = 24px at density 3 give a fringe right of 906, so
        // x ≥ 906 docks to the right edge.
        fringeRect = new Rect(draggableRect);
        int fringeWidth = dpConverter.dpToPx(8f);
        fringeRect.inset(fringeWidth, fringeWidth);
    }

    /**
     * Runs once after a delay. The left, right, top and bottom checks run in that order, and each
     * requires dockState 0. Because each match sets dockState at once, at most one edge is chosen
     * per run.
     */
    public final Runnable dockRunnable = new Runnable() {
        @Override
        public void run() {
            int x = getWindowX(IconDialog.this);
            // Left dock: shifts the root layout left by the normal layout's width and fades it to
            // 75% over 200 units; DockStartListener receives the animation events.
            if (x <= fringeRect.left && dockState == 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationX",
                        0, -normalLayout.getWidth());
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootLayout, "alpha", 1f, 0.75f);

                animatorSet = new AnimatorSet();
                animatorSet.setDuration(200);
                animatorSet.addListener(new DockStartListener(IconDialog.this));
                animatorSet.setInterpolator(interpolator);
                animatorSet.play(animator).with(alphaAnim);
                animatorSet.start();
                dockState = 1;
            }
            x = getWindowX(IconDialog.this);
            // Right dock mirrors the left one with a positive shift and DockEndListener; x is read
            // again, although no window attribute changes in between.
            if (x >= fringeRect.right && dockState == 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationX",
                        0, normalLayout.getWidth());
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootLayout, "alpha", 1f, 0.75f);

                animatorSet = new AnimatorSet();
                animatorSet.setDuration(200);
                animatorSet.addListener(new DockEndListener(IconDialog.this));
                animatorSet.setInterpolator(interpolator);
                animatorSet.play(animator).with(alphaAnim);
                animatorSet.start();
                dockState = 2;
            }
            // A missing window reads as y 0, which counts as touching the top edge.
            int y = getWindow() != null ? getWindow().getAttributes().y : 0;
            if (y <= fringeRect.top && dockState == 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationY",
                        0, -normalLayout.getHeight());
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(rootLayout, "alpha", 1f, 0.75f);
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(200);
                animatorSet.addListener(new DockTopListener(IconDialog.this));
                animatorSet.setInterpolator(interpolator);
                animatorSet.play(animator).with(alphaAnim);
                animatorSet.start();
                dockState = 3;
            }
            // The bottom edge only records dockState 4; no animation runs and the icon keeps its
            // position and opacity.
            y = getWindow() != null ? getWindow().getAttributes().y : 0;
            // 贴近下边缘时只记录状态，不播放动画
            if (y >= fringeRect.bottom && dockState == 0) {
                dockState = 4;
            }
        }
    };

    /**
     * Forces one redraw of the icon; register posts it and onDismissed removes it if still
     * pending.
     */
    public final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            iconView.invalidate();
        }
    };

    /**
     * Clears both translations when the layout exists; cancelAnimations removes it from the
     * handler together with the dock runnable.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootLayout != null) {
                rootLayout.setTranslationX(0);
                rootLayout.setTranslationY(0);
            }
        }
    };

    /**
     * Returns the window's layout x, or 0 when the dialog has no window.
     */
    public static int getWindowX(IconDialog that) {
        return that.getWindow() != null ? that.getWindow().getAttributes().x : 0;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When binding the content view failed, no listeners are attached and the presenter is not
        // registered.
        if (!contentBound) {
            return;
        }

        dockState = 0;
        // Returning false leaves long presses unconsumed; the touch listener below returns true
        // for every event anyway.
        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // Drags the window on MOVE and decides on UP whether the gesture was a tap or a drag.
        // Every event is consumed.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    // A new press resets the gesture totals, stops any docking in progress and
                    // undocks the icon, so dragging always starts from the normal, unshifted icon.
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        totalDx = 0;
                        totalDy = 0;
                        pressRawX = event.getRawX();
                        pressRawY = event.getRawY();
                        downRawX = pressRawX;
                        downRawY = pressRawY;
                        cancelAnimations();
                        resetIcon();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        // The delta is taken from the point last applied, not from the press,
                        // and is rounded to whole pixels before being added to the window position.
                        float dx = lastRawX - downRawX;
                        // Example: applied point 100, event at 103.6 gives dx 3.6 and ddx 4; the
                        // window moves 4 px and the applied point becomes 104. An event at 104.2
                        // then gives ddx 0.
                        int ddx = Math.round(dx);
                        float dy = lastRawY - downRawY;
                        int ddy = Math.round(dy);
                        // Accumulates the unrounded absolute step on each axis since the press.
                        totalDx += Math.abs(lastRawX - downRawX);
                        totalDy += Math.abs(lastRawY - downRawY);
                        Window window = getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams lp = window.getAttributes();
                            // Each step is clamped into draggableRect, so dragging past an edge
                            // pins the icon there.
                            int x = lp.x + ddx;
                            if (x < draggableRect.left) {
                                x = draggableRect.left;
                            }
                            if (x > draggableRect.right) {
                                x = draggableRect.right;
                            }

                            int y = lp.y + ddy;
                            if (y < draggableRect.top) {
                                y = draggableRect.top;
                            }
                            if (y > draggableRect.bottom) {
                                y = draggableRect.bottom;
                            }

                            lp.x = x;
                            lp.y = y;
                            window.setAttributes(lp);
                        }
                        // The next MOVE measures from the point already applied, so the
                        // rounded-off remainder carries over.
                        downRawX += ddx;
                        // Without this update each MOVE would re-add the whole distance from the
                        // press and the window would run ahead of the finger.
                        downRawY += ddy;
                        break;
                    case MotionEvent.ACTION_UP:
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        // Tap versus drag uses the net distance from press to release, not the
                        // accumulated path; e.g. 5 px off with clickSlop 6 px (2dp at density 3)
                        // is still a tap.
                        double dxx = Math.abs(lastRawX - pressRawX);
                        double dyy = Math.abs(lastRawY - pressRawY);
                        if (dxx <= clickSlop && dyy <= clickSlop) {
                            if (moved) {
                                return true;
                            }
                            // A tap within DOUBLE_TRIGGER_INTERVAL of the last handled tap does
                            // nothing; lastClickTime is updated only after a handled tap.
                            if (Clock.now() - lastClickTime > DOUBLE_TRIGGER_INTERVAL) {
                                // 关闭图标，并按需打开主面板
                                WindowStatePresenter presenter = controller;
                                // The presenter is told the icon is hidden before dismiss, and
                                // dismiss runs onDismissed, which resets the icon and detaches the
                                // listener.
                                presenter.shown = false;
                                IconDialog dialog = presenter.view;
                                // With the lowest flag bit set, the tap only hides the icon;
                                // otherwise the main dialog opens and a click event is reported.
                                int flag = dialog.flags & 1;
                                dialog.dismiss();
                                if (flag != 1) {
                                    ModDialogLifecycle dialogCache = presenter.view.dialogCache;
                                    Activity activity = AppContext.globals.activityStack.current();
                                    // Reuses the cached main dialog of the current activity,
                                    // looked up with key 2, and refreshes its content; it is
                                    // created and cached only when absent.
                                    MainDialog mainDialog = (MainDialog) dialogCache.findDialog(activity, 2);
                                    if (mainDialog == null) {
                                        mainDialog = new MainDialog(activity);
                                        dialogCache.cacheDialog(mainDialog);
                                    } else {
                                        mainDialog.refreshContent();
                                    }
                                    mainDialog.display(true);

                                    // The click event carries a fixed name, the name of the
                                    // topmost tracked page and, under content, the result of a
                                    // package signature lookup.
                                    EventReporter reporter = AppContext.globals.eventReporter;
                                    EventBuilder.Builder builder = new EventBuilder.Builder();
                                    JsonObject properties = builder.properties;
                                    JsonValue nameValue = properties.toValue("MOD图标");
                                    properties.entries.put("name", nameValue);
                                    PageStack pageStack = AppContext.globals.pageTracker.pageStack;
                                    int size = pageStack.pages.size();
                                    PageStack.Page page;
                                    // An empty page stack reports PageStack.Page.NONE instead of
                                    // reading index -1.
                                    if (size < 1) {
                                        page = PageStack.Page.NONE;
                                    } else {
                                        page = pageStack.pages.get(size - 1);
                                    }
                                    String pageName = PageStack.nameOf(page);
                                    JsonValue pageValue = builder.properties.toValue(pageName);
                                    builder.properties.entries.put("page", pageValue);
                                    JsonObject content = new JsonObject();
                                    JsonValue existsValue = content.toValue(
                                            PackageSignatureUtils.getSignature("com.gh.gamecenter"));
                                    content.entries.put("ghzs_exists", existsValue);
                                    builder.properties.entries.put("content", content);
                                    builder.setType(EventBuilder.EventType.CLICK);
                                    reporter.report(builder.build(), true);
                                }
                                lastClickTime = Clock.now();
                            }
                        } else {
                            // 保存图标位置
                            WindowStatePresenter presenter = controller;
                            // After a drag the position is saved together with the orientation it
                            // belongs to, so onFirstShow can reuse it or swap the axes.
                            Window iconWindow = presenter.view.getWindow();
                            if (iconWindow != null) {
                                WindowManager.LayoutParams attributes = iconWindow.getAttributes();
                                int screenOrientation = CommonUtils.getScreenOrientation(
                                        presenter.view.getOwnerActivity());
                                presenter.prefs.get().encode("iconLocationOrientation", screenOrientation);
                                presenter.prefs.get().encode("iconLocationX", attributes.x);
                                presenter.prefs.get().encode("iconLocationY", attributes.y);
                            }
                            // A drag always ends by arming auto-docking, subject to the settings
                            // checked in scheduleDock.
                            scheduleDock();
                        }
                        return true;
                }
                return true;
            }
        });
        // Registers the presenter only after the touch handling is in place.
        controller.register();
    }

    /**
     * Stops docking in progress and any pending dock or reset.
     */
    public final void cancelAnimations() {
        if (animatorSet != null) {
            // Listeners are removed first so that end() does not fire their end callbacks; end()
            // jumps the animation to its final values and cancel() then has nothing left to run.
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }

        if (dockRunnable != null) {
            handler.removeCallbacks(dockRunnable);
        }
        if (resetRunnable != null) {
            handler.removeCallbacks(resetRunnable);
        }
    }

    /**
     * Arms auto-docking only when the icon is not already shifted. The dock runs 2000 units later
     * and only if the acceleratorShortcut setting is off and acceleratorIconWelt is on.
     */
    public final void scheduleDock() {
        if (rootLayout.getTranslationX() == 0 && rootLayout.getTranslationY() == 0) {
            if (!AppContext.globals.settings.get().
                    decodeBool("acceleratorShortcut", false)) {
                if (!AppContext.globals.settings.get().decodeBool(
                        "acceleratorIconWelt", false)) {
                    return;
                }
                handler.postDelayed(dockRunnable, 2000);
            }
        }
    }

    /**
     * Returns the icon to its normal, undocked look: full opacity, no offset, normal layout shown,
     * edge layouts hidden, dockState 0. It then reloads the icon image into iconView.
     */
    public final void resetIcon() {
        rootLayout.setAlpha(1.0f);
        rootLayout.setTranslationX(0);
        rootLayout.setTranslationY(0);
        normalLayout.setVisibility(View.VISIBLE);
        fringeLeftLayout.setVisibility(View.GONE);
        fringeRightLayout.setVisibility(View.GONE);
        fringeTopLayout.setVisibility(View.GONE);
        dockState = 0;

        int iconRes = R.mipmap.icon_icon;

        ImageRequestManager rm = GlideProvider.with(Utils.getApp());
        Drawable iconDrawable = dpConverter.resources.getDrawable(iconRes);
        ImageRequest request = rm.asDrawable().load(iconDrawable)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        ImageView view = iconView;
        // Must run on the main thread with iconView bound; both checks throw otherwise.
        Util.assertMainThread();
        Preconditions.checkNotNull(view, "Argument must not be null");
        // 未设置变换时按 ImageView 的缩放方式选择变换
        ImageRequestOptions options;
        // When the request sets no transformation and allows one, an optional crop or fit is
        // chosen from iconView's scale type; otherwise the request's own options are used.
        if (!ImageRequestOptions.isSet(request.fields, ImageRequestOptions.TRANSFORMATION)
                && request.transformationAllowed && view.getScaleType() != null) {
            switch (view.getScaleType()) {
                case CENTER_CROP:
                    options = request.copy().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = request.copy().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.copy().optionalFitCenter();
                    break;
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }
        Class<?> transcodeClass = request.transcodeClass;
        ImageTarget target;
        // The target depends on the requested output type: Bitmap uses a bitmap target, any
        // Drawable type a drawable target, and any other type throws.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageTarget(view);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageViewTarget(view);
        }
        // Delivers the load result through the main-thread executor, so the ImageView is only
        // changed on the UI thread.
        request.into(target, null, options, Executors.mainThreadExecutor());
    }


}
