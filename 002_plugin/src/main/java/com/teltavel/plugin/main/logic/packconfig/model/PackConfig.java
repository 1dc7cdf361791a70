/*
 * Gson model of the per-pack settings: identifiers, channel and platform, whether the mod panel is
 * shown, and which game activities the floating icon attaches to.
 */
package com.teltavel.plugin.main.logic.packconfig.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the pack settings, read from the shipped pack_config.json.
 */
public class PackConfig {
    public String gameId;
    public String pluginId;
    /**
     * Nested objects start non-null, so keys missing from the JSON leave these defaults rather
     * than null.
     */
    public GameGuild gameGuild = new GameGuild();
    public String pluginAppChannel;
    public String pluginAppPlatform;
    // 是否显示修改器界面；关闭时原生核心注册后直接应用已启用的修改项
    public boolean showModUI;
    public MainPluginConfig mainPluginConfig = new MainPluginConfig();

    public static class GameGuild {
        public String name;
    }

    public static class MainPluginConfig {
        public AttachActivityConfig attachActivityConfig = new AttachActivityConfig();
    }

    public static class AttachActivityConfig {
        // Substrings of the activity class names that the icon attaches to.
        public List<String> attachClassName = new ArrayList<>();
    }
}
