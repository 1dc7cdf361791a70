/*
 * Gson model of three server-supplied URL strings: a download address, a web page address and the
 * plugin APK digest endpoint. Each stays null when its JSON key is missing, and toString prints
 * all three.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class OtherApi {
    /**
     * 下载地址
     */
    @SerializedName("ghzs_download_url")
    public String ghzsAppDownloadUrl;
    /**
     * 网页地址
     */
    @SerializedName("ghzs_home")
    public String ghzsOfficeWebPageUrl;
    /**
     * 插件APK摘要服务器接口地址
     */
    @SerializedName("plugin_update_url")
    public String pluginAppDigestUrl;

    @Override
    public String toString() {
        return "OtherApi{" +
                "pluginAppDigestUrl='" + pluginAppDigestUrl + '\'' +
                ", ghzsAppDownloadUrl='" + ghzsAppDownloadUrl + '\'' +
                ", ghzsOfficeWebPageUrl='" + ghzsOfficeWebPageUrl + '\'' +
                '}';
    }
}
