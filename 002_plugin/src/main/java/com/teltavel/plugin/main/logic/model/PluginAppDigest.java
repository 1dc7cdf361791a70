/*
 * Gson model of a digest list: the apk array becomes ApkDigest entries, each with a URL, package
 * name, version string and force flag.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PluginAppDigest {

    @SerializedName("apk")
    public List<ApkDigest> apkDigestList;

    /**
     * A non-static inner class, so each instance is tied to an enclosing PluginAppDigest.
     */
    public class ApkDigest {

        @SerializedName("url")
        public String url;

        @SerializedName("package")
        public String packageName;

        @SerializedName("gh_version")
        public String gh_version;

        @SerializedName("force")
        public boolean force;

        @Override
        public String toString() {
            return "packageName = " + packageName +
                    ", url = " + url +
                    ", gh_version = " + gh_version +
                    ", force = " + force;
        }
    }

}
