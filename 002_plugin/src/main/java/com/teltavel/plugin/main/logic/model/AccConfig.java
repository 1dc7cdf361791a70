/*
 * Holds acceleration settings parsed by Gson, each field taken from the JSON key in its
 * SerializedName annotation. A key missing from the JSON leaves the Java default (false, 0 or
 * null). The rate and speed limits come in before-unlock and after-unlock pairs, and toString
 * prints every field for logging.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class AccConfig {
    /**
     * 是否开启缓存
     */
    @SerializedName("accelerate_cache")
    public boolean accelerateCache;
    /**
     * 是否开启加速设置
     */
    @SerializedName("accelerate_setting")
    public boolean openAccSettingPage;
    @SerializedName("auto_reset")
    public boolean autoReset;
    /**
     * exitTime and resetTime are longs, so JSON numbers beyond the int range still fit.
     */
    @SerializedName("exit_time")
    public long exitTime;
    /**
     * 是否在界面中隐藏悬浮窗
     */
    @SerializedName("hide_icon")
    public boolean hideIcon;
    @SerializedName("welt")
    public boolean iconWelt;
    /**
     * 解锁后最大倍率
     */
    @SerializedName("max_rate_after_unlock")
    public int accScaleMaxUnlock;
    /**
     * 解锁前最大倍率
     */
    @SerializedName("max_rate_before_unlock")
    public int accScaleMax;
    /**
     * The max and min speed values are ints kept apart from the rate limits; Gson rejects a
     * fractional JSON number for these int fields.
     */
    @SerializedName("max_speed_after_unlock")
    public int accScaleMaxNumberUnlock;
    @SerializedName("max_speed_before_unlock")
    public int accScaleMaxNumber;
    /**
     * 最小倍率
     */
    @SerializedName("min_rate")
    public int accScaleMin;
    @SerializedName("min_speed")
    public int accScaleMinNumber;
    /**
     * Plain text from the relation key; null when the key is absent.
     */
    @SerializedName("relation")
    public String relation;
    @SerializedName("reset_time")
    public long resetTime;
    /**
     * 控件类型
     */
    @SerializedName("speed_mode")
    public String accControlUIType;
    /**
     * UI样式
     */
    @SerializedName("ui_setting")
    public String accUiStyle;
    /**
     * 解锁全局加速
     */
    @SerializedName("unlock_global")
    public boolean unlockAccGlobalMode;
    /**
     * 解锁加速上限
     */
    @SerializedName("unlock_limit")
    public boolean unlockAccUpperLimit;
    /**
     * retard and retard_rate are floats, so unlike the int limits they accept fractional values.
     */
    @SerializedName("retard")
    public float decelerationScaleNumber;
    @SerializedName("retard_rate")
    public float decelerationScale;

    @Override
    public String toString() {
        // String fields print inside single quotes, so a null String shows as 'null'.
        return "AccConfig{" +
                "accelerateCache=" + accelerateCache +
                ", openAccSettingPage=" + openAccSettingPage +
                ", autoReset=" + autoReset +
                ", exitTime=" + exitTime +
                ", hideIcon=" + hideIcon +
                ", iconWelt=" + iconWelt +
                ", accScaleMaxUnlock=" + accScaleMaxUnlock +
                ", accScaleMax=" + accScaleMax +
                ", accScaleMaxNumberUnlock=" + accScaleMaxNumberUnlock +
                ", accScaleMaxNumber=" + accScaleMaxNumber +
                ", accScaleMin=" + accScaleMin +
                ", accScaleMinNumber=" + accScaleMinNumber +
                ", relation='" + relation + '\'' +
                ", resetTime=" + resetTime +
                ", accControlUIType='" + accControlUIType + '\'' +
                ", accUiStyle='" + accUiStyle + '\'' +
                ", unlockAccGlobalMode=" + unlockAccGlobalMode +
                ", unlockAccUpperLimit=" + unlockAccUpperLimit +
                ", decelerationScaleNumber=" + decelerationScaleNumber +
                ", decelerationScale=" + decelerationScale +
                '}';
    }
}
