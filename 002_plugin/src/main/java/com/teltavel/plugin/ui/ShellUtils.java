package com.teltavel.plugin.ui;

/**
 * Runs shell commands for the native core.
 */
public class ShellUtils {
    public static com.blankj.utilcode.util.ShellUtils.CommandResult execute(String[] commands, boolean isRooted, boolean isNeedResultMsg) {
        return com.blankj.utilcode.util.ShellUtils.execCmd(commands, isRooted, isNeedResultMsg);
    }
}
