/*
 * Gson model for one downloadable archive, holding an md5 string, a version string and a URL, each
 * read from the JSON key in its annotation; toString prints all three for logging.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

public class NbZipInfo {
    /**
     * md5
     */
    @SerializedName("md5")
    public String md5;
    /**
     * 版本
     */
    @SerializedName("nb_version")
    public String version;
    /**
     * url
     */
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "NbResource{" +
                "Md5='" + md5 + '\'' +
                ", NbVersion='" + version + '\'' +
                ", Url='" + url + '\'' +
                '}';
    }
}
