/*
 * Plugin feature switches parsed by Gson, mostly booleans, plus a gift code URL, a version string
 * and a nested StrategyArea object built from content_area. Absent keys leave switches false and
 * strings and strategyArea null, so callers reading strategyArea's fields must allow for null.
 * toString prints all fields.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class PluginConfig {

    @SerializedName("exit_plugin")
    public boolean fakeCrushPluginApp;

    @SerializedName("feedback")
    public boolean openFeedbackPage;

    @SerializedName("motion_player")
    public boolean openMotionPlayer;

    @SerializedName("plugin_icon")
    public boolean openPluginIcon;

    @SerializedName("click_player")
    public boolean openClicker;

    @SerializedName("libao_setting")
    public boolean openGiftCode;

    /**
     * The field name starts with a capital letter, but Gson still maps it from libao_url through
     * the annotation.
     */
    @SerializedName("libao_url")
    public String GiftCodeUrl;

    /**
     * iqoo开关
     */
    @SerializedName("iqoo_setting")
    public boolean openIQOOMode;

    /**
     * Null when content_area is absent from the JSON.
     */
    @SerializedName("content_area")
    public StrategyArea strategyArea;

    @SerializedName("notifi_version")
    public String strategyVersion;

    @Override
    public String toString() {
        return "PluginSetting{" +
                "ExitPlugin=" + fakeCrushPluginApp +
                ", Feedback=" + openFeedbackPage +
                ", MotionPlayer=" + openMotionPlayer +
                ", PluginIcon=" + openPluginIcon +
                ", strategyArea = " + strategyArea +
                ", strategyVersion = " + strategyVersion +
                ", Clicker = " + openClicker +
                ", openGiftCode = " + openGiftCode +
                ", GiftCodeUrl = " + GiftCodeUrl +
                ", openIQOOMode = " + openIQOOMode +
                '}';
    }


    /**
     * Static nested, so Gson can create it without an enclosing PluginConfig instance.
     */
    public static class StrategyArea {
        @SerializedName("url")
        public String StrategyAreaUrl;
        @SerializedName("text")
        public String StrategyAreaName;
        @SerializedName("on_off")
        public boolean openStrategyArea;

        @Override
        public String toString() {
            return "StrategyArea{" +
                    "StrategyAreaUrl='" + StrategyAreaUrl + '\'' +
                    ", StrategyAreaName='" + StrategyAreaName + '\'' +
                    ", openStrategyArea=" + openStrategyArea +
                    "}";
        }
    }
}
