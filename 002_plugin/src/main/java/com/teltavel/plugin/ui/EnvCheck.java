/*
 * Requires API 21 or later and at least one reported ABI.
 */
package com.teltavel.plugin.ui;

import android.os.Build;

/**
 * Whether this device can run the native core.
 */
public class EnvCheck {
    public static boolean isSupported() {
        // Short-circuits, so SUPPORTED_ABIS, added in API 21, is read only on Lollipop or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0;
    }
}
