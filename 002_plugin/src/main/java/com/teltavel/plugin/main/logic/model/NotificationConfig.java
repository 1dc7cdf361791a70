/*
 * Notification and prompt switches read by Gson, each boolean or string taken from the JSON key in
 * its annotation. Several switches sit next to a text field from a matching key, such as
 * crush_alert and crush_alert_content, or suggest_tips and suggest_tips_content. A missing key
 * leaves a switch false and a text null, and toString prints every field.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class NotificationConfig {

    /**
     * Boolean from crush_alert; false when the key is absent.
     */
    @SerializedName("crush_alert")
    public boolean crushAlertNotification;
    /**
     * 提示内容
     */
    @SerializedName("crush_alert_content")
    public String crushAlertContent;
    /**
     * 应急消息的id
     */
    @SerializedName("emergency_news_id")
    public String emergencyNewsId;
    /**
     * 应急消息标题
     */
    @SerializedName("emergency_news_title")
    public String emergencyNewsTitle;
    /**
     * 应急消息链接
     */
    @SerializedName("emergency_news_url")
    public String emergencyNewsUrl;
    /**
     * 应急消息开关
     */
    @SerializedName("emergency_status")
    public boolean emergencyNotification;
    /**
     * Boolean from ghassist_install; false when the key is absent.
     */
    @SerializedName("ghassist_install")
    public boolean ghzsAppInstallNotification;
    /**
     * 是否开启插件更新弹窗
     */
    @SerializedName("plugin_update_pop_ups")
    public boolean pluginAppUpdatePrompt;
    /**
     * 文字提示消息开关
     */
    @SerializedName("suggest_tips")
    public boolean warmPrompt;
    /**
     * 温馨提示的消息内容
     */
    @SerializedName("suggest_tips_content")
    public String warmPromptContent;
    /**
     * 通知栏图标
     */
    @SerializedName("gh_logo")
    public boolean ghLogoNotification;
    /**
     * 插件更新
     */
    @SerializedName("update_tips")
    public boolean pluginAppUpdateNotification;

    @Override
    public String toString() {
        // The last two fields print in reverse declaration order.
        return "NotificationConfig{" +
                "crushAlertNotification=" + crushAlertNotification +
                ", crushAlertContent='" + crushAlertContent + '\'' +
                ", emergencyNewsId='" + emergencyNewsId + '\'' +
                ", emergencyNewsTitle='" + emergencyNewsTitle + '\'' +
                ", emergencyNewsUrl='" + emergencyNewsUrl + '\'' +
                ", emergencyNotification=" + emergencyNotification +
                ", ghzsAppInstallNotification=" + ghzsAppInstallNotification +
                ", pluginAppUpdatePrompt=" + pluginAppUpdatePrompt +
                ", warmPrompt=" + warmPrompt +
                ", warmPromptContent='" + warmPromptContent + '\'' +
                ", pluginAppUpdateNotification=" + pluginAppUpdateNotification +
                ", ghLogoNotification=" + ghLogoNotification +
                '}';
    }
}
