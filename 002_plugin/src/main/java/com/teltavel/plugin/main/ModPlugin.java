/*
 * Boots the plug-in inside the game's process. It sets up the utility and key-value libraries,
 * then builds the shared AppContext and hooks its session object into activity and configuration
 * callbacks. Only after that does it load the native core.
 */
package com.teltavel.plugin.main;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.teltavel.plugin.ui.AppContext;
import com.tencent.mmkv.MMKV;

/**
 * The plug-in's start: the game's Application calls it with itself.
 */
public final class ModPlugin {

    public static void start(Application app) {
        Utils.init(app);
        MMKV.initialize(app);
        AppContext.globals = new AppContext(app);
        app.registerActivityLifecycleCallbacks(AppContext.globals.userSession);
        app.registerComponentCallbacks(AppContext.globals.userSession);
        // Switched on only after both registrations, and only once globals has been set.
        AppContext.globals.userSession.enabled = true;
        // JNI_OnLoad reports back through NativeCore.responseFromNativeJniRegisterResult.
        System.loadLibrary("modcore");
    }
}
