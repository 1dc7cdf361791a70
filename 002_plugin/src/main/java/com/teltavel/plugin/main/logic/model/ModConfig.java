/*
 * Gson model of the mod list: one entry per modification, with the number the native core keys on,
 * a display name, a type and whether it starts enabled.
 */
package com.teltavel.plugin.main.logic.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the configured mods, read from the shipped mod_config.json.
 */
public class ModConfig {

    /**
     * Starts as an empty list, so a file without a "mod" key still yields an empty list; an
     * explicit null in the JSON gives null.
     */
    @SerializedName("mod")
    public List<ModDTO> mod = new ArrayList<>();

    public static class ModDTO {
        // 修改项编号，原生核心以它识别修改项
        @SerializedName("number")
        public String number;
        @SerializedName("name")
        public String name;
        // switch、button_state_display 或 add
        @SerializedName("type")
        public String type;
        @SerializedName("enable_state")
        public boolean enable_state;
    }
}
