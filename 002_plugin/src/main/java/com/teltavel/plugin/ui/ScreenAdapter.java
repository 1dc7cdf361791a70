/*
 * Rescales the app's display density so dp-based layouts fit a fixed design width, and reports
 * whether the real display is a wide landscape one. adaptScreen computes a scale and writes it
 * into the Resources metrics. It then writes the same values into DisplayMetrics fields found by
 * reflection on the Resources class chain, caching those fields in a static list. isWideScreen
 * looks for a live activity, first through ActivityUtils and then through the framework's activity
 * records, to measure the display.
 */
package com.teltavel.plugin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScreenAdapter {

    /**
     * Filled on the first adaptScreen call and reused by every later call and instance, so it
     * reflects the Resources class seen first.
     */
    public static List<Field> adaptedFields;
    // 设计图宽度,一般为UI效果图或原型图的总宽度,单位像素
    public final int designWidth;
    // 设计图高度,一般为UI效果图或原型图的总高度,单位像素
    public final int designHeight;
    public Resources resources;

    public ScreenAdapter(Resources resources) {
        this.resources = resources;
        this.designWidth = 640;
        this.designHeight = 360;
    }

    public void adaptScreen() {
        // Current width in dp. The 0.5 is added to the float and never rounded away, so 2400 px at
        // density 3 gives 800.5.
        float deviceWidthDp = resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density + 0.5f;
        // landscape screens are scaled against the design width, others against the design height
        float scale = deviceWidthDp / ((float) resources.getDisplayMetrics().widthPixels /
                resources.getDisplayMetrics().heightPixels > 1.0f ? designWidth : designHeight);
        // Example: 800.5 in landscape divided by 640 gives about 1.2508, so density 3 becomes
        // about 3.752, and scaled density grows by the same factor.
        float density = resources.getDisplayMetrics().density * scale;
        float fontScale = resources.getDisplayMetrics().scaledDensity * scale;

        resources.getDisplayMetrics().density = density;
        resources.getDisplayMetrics().scaledDensity = fontScale;

        // Only the first call searches the hierarchy. An early return at a field-less class still
        // leaves the list non-null, so later calls patch only the fields found up to that point.
        if (adaptedFields == null) {
            adaptedFields = new ArrayList<Field>();
            Class cls = resources.getClass();
            do {
                Field[] fields = cls.getDeclaredFields();
                // stops at the first class in the hierarchy that declares no fields
                if (fields == null || fields.length <= 0) {
                    return;
                }
                for (Field field : fields) {
                    // This also matches fields declared as a supertype such as Object; values that
                    // are not DisplayMetrics fail the cast in getMetricsFromField and are skipped.
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        DisplayMetrics displayMetrics = getMetricsFromField(resources, field);
                        if (displayMetrics != null) {
                            adaptedFields.add(field);
                            displayMetrics.density = density;
                            displayMetrics.scaledDensity = fontScale;
                        }
                    }
                }
                cls = cls.getSuperclass();
            } while (cls != null);
        } else {
            for (Field field : adaptedFields) {
                DisplayMetrics displayMetrics = getMetricsFromField(resources, field);
                if (displayMetrics != null) {
                    displayMetrics.density = density;
                    displayMetrics.scaledDensity = fontScale;
                }
            }
        }
    }

    /**
     * Returns null when the read fails or the value is not a DisplayMetrics, since the cast's
     * exception is caught as well.
     */
    private DisplayMetrics getMetricsFromField(Resources resources, Field field) {
        try {
            return (DisplayMetrics) field.get(resources);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True for portrait, square and landscape ratios below 2.1: 1920×1080 (1.78) gives true, while
     * 2400×1080 (2.22) gives false.
     */
    public boolean isWideScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = null;
        List<Activity> activities = ActivityUtils.getActivityList();
        if (!activities.isEmpty()) {
            // Scans newest to oldest (ActivityUtils lists the newest first) and takes the first
            // activity that is neither finishing nor destroyed.
            for (int i = 0; i < activities.size(); i++) {
                Activity candidate = activities.get(i);
                if (candidate != null && !candidate.isFinishing() && !candidate.isDestroyed()) {
                    activity = candidate;
                    break;
                }
            }
        }
        if (activity == null) {
            activity = currentActivityThreadActivity();
        }
        // With no live activity the app's own window manager measures the same display. Real
        // metrics include the system bars.
        WindowManager windowManager = activity != null ? activity.getWindowManager()
                : (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        float ratio = dm.widthPixels / (float) dm.heightPixels;
        // only landscape ratios of 2.1 and above give false
        if (ratio > 1) {
            return ratio < 2.1f;
        }
        return true;
    }

    /**
     * Reads the framework's private activity map and returns the activity of the first record
     * whose paused flag is false, in the map's iteration order. It returns null when the map is
     * null, when no record qualifies, or when one of the caught reflection failures occurs. Other
     * exceptions, such as a failed cast, propagate.
     */
    private Activity currentActivityThreadActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field mActivityListField = activityThreadClass.getDeclaredField("mActivities");
            mActivityListField.setAccessible(true);
            Object object = mActivityListField.get(activityThread);
            if (object == null) return null;
            Map<Object, Object> mActivities = (Map<Object, Object>) object;
            for (Object record : mActivities.values()) {
                Class recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }
}
