/*
 * Builds every shared runtime object of the plug-in in one instance and publishes it through the
 * static globals. The constructor first sets up the storage folders, then the HTTP client whose
 * cache lives in them, and then reads both shipped JSON configs from assets. Everything else is
 * created in field initializers. Code such as BaseDialog reads globals while it is being
 * constructed, so that code must run after ModPlugin.start has assigned it.
 */
package com.teltavel.plugin.ui;

import android.app.Application;

import com.google.gson.Gson;
import com.teltavel.plugin.main.NativeCore;
import com.teltavel.plugin.main.logic.model.ModConfig;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The plug-in's runtime holder. The start builds one and every part reads it through globals.
 */
public class AppContext {
    /**
     * Null until ModPlugin.start assigns it; nothing here guards against reading it earlier.
     */
    public static AppContext globals;

    public final ModUiSettings settings = new ModUiSettings();
    public final ActivityStack activityStack = new ActivityStack();
    public final TimeSync timeSync = new TimeSync();
    public final Notifier notifier = new Notifier();
    public final EventReporter eventReporter = new EventReporter();
    public final ListenerHolder listenerHolder = new ListenerHolder();
    public final PageTracker pageTracker = new PageTracker();
    public final ModuleManager moduleManager = new ModuleManager();
    public final InitState initState = new InitState(new NativeCore());
    public final Map<String, ClassLoader> classLoaders = new HashMap<>();
    public final HttpClient httpClient;
    public final AppPaths appPaths;
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final PackConfig packConfig;
    public final ModConfig modConfig;
    public final ModDialogLifecycle userSession = new ModDialogLifecycle();
    public ModStatus modStatus;

    public AppContext(Application app) {
        // Must come first, because the HTTP client's disk cache is placed in appPaths.cacheDir.
        appPaths = new AppPaths(app);
        httpClient = new HttpClient(appPaths.cacheDir);
        // A missing asset throws IllegalStateException, which aborts the whole start-up.
        packConfig = readConfig(app, "config/pack_config.json", PackConfig.class);
        modConfig = readConfig(app, "config/mod_config.json", ModConfig.class);
        // The plug-in runs inside the game's process, whose package names the game's class loader.
        classLoaders.put(app.getPackageName(), app.getClassLoader());
        userSession.activitySuffix = "Activity";
    }

    public static <T> T readConfig(Application app, String asset, Class<T> type) {
        try (Reader reader = new InputStreamReader(app.getAssets().open(asset), StandardCharsets.UTF_8)) {
            // Uses a fresh Gson for each call; an empty file yields null rather than an object.
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("missing config " + asset, e);
        }
    }

    public static class DeviceInfo {
        public final ReportInfo reportInfo = new ReportInfo();
    }

    public static class PageTracker {
        public final PageStack pageStack = new PageStack();
    }
}
