/*
 * Gathers device and app facts once, at construction: build fields, the Android id, the wlan0
 * hardware address, the network type and the app's names. A random uuid is stored in preferences
 * the first time, so it stays the same across starts, and deviceId uses the Android id in
 * preference to it. Where a lookup is checked, a missing value becomes an empty string rather than
 * null.
 */
package com.teltavel.plugin.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * Device and app facts that the native core reports with.
 */
public class ReportInfo {
    public static final String PLUGIN_VERSION = "1.0";

    public final String androidId;
    public final String androidVersion = Build.VERSION.RELEASE;
    public final String model = Build.MODEL;
    public final String manufacturer = Build.MANUFACTURER;
    public final String deviceId;
    public final String macAddress = readMacAddress();
    public final String network;
    public final String buildTag = Build.TAGS;
    public final String uuid;
    public final String appName = AppUtils.getAppName();
    public final String packageName = Utils.getApp().getPackageName();
    public final String versionName = AppUtils.getAppVersionName();
    public final String pluginVersion = PLUGIN_VERSION;

    @SuppressLint("HardwareIds")
    public ReportInfo() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // null becomes an empty string, which the deviceId choice below tests.
        androidId = id == null ? "" : id;
        // name() gives the network type's enum constant name as text.
        network = NetworkUtils.getNetworkType().name();
        // A random id made on the first start and kept in the plug-in's preferences.
        PrefsInit prefs = PrefsInit.of("ModPluginDevicePrefs");
        String saved = prefs.sharedPreferences.getString("uuid", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            // apply writes in the background, but the in-memory value is visible at once, so a
            // second instance reads the same uuid.
            prefs.sharedPreferences.edit().putString("uuid", saved).apply();
        }
        uuid = saved;
        // An empty Android id makes the uuid the device id.
        deviceId = androidId.isEmpty() ? uuid : androidId;
    }

    private static String readMacAddress() {
        try {
            // If there is no wlan0 interface, or it has no address, the result is an empty string.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                // Each byte becomes two lowercase hex digits, joined by colons; for example, bytes
                // 0x0a and 0xff give 0a:ff.
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
