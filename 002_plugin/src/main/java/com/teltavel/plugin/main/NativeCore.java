package com.teltavel.plugin.main;

import com.teltavel.plugin.annotation.ModKeepClassWithMember;
import com.teltavel.plugin.main.logic.model.ModConfig;
import com.teltavel.plugin.ui.AppContext;
import com.teltavel.plugin.ui.InitState;

public class NativeCore {

    public native boolean invokeModPluginFeatures(String number, boolean enabled, int type);

    public native boolean initAcc(Object helper, int acceleratorMode);

    /**
     * The native core's code for a mod type: switch 1, button_state_display 2, add 0, else -1.
     */
    public static int typeCode(String type) {
        int i = -1;
        if (type.equals("switch")) {
            i = 1;
        } else if (type.equals("button_state_display")) {
            i = 2;
        } else if (type.equals("add")) {
            i = 0;
        }
        return i;
    }

    @ModKeepClassWithMember
    public static void responseFromNativeHookResult(int[] results) {
        InitState initState = AppContext.globals.initState;
        if (initState == null) {
            throw new NullPointerException();
        }
        initState.hookSucceeded = results[0] == 0;
        // The remaining result slots are read but not used.
        int i = results[1];
        int i2 = results[2];
        int i3 = results[3];
    }

    @ModKeepClassWithMember
    public static void responseFromNativeJniRegisterResult(boolean jniRegistered) {
        InitState initState = AppContext.globals.initState;
        initState.jniRegistered = jniRegistered;
        if (jniRegistered) {
            synchronized (initState) {
                if (initState.jniRegistered) {
                    try {
                        int acceleratorMode = AppContext.globals.settings.get().getInt("acceleratorMode", 0);
                        initState.nativeCore.initAcc(new NativeHelper(), acceleratorMode);
                    } catch (Exception ignored) {
                    }
                }
            }
            if (!AppContext.globals.packConfig.showModUI) {
                synchronized (initState) {
                    if (initState.jniRegistered)
                        try {
                            for (ModConfig.ModDTO modDTO : AppContext.globals.modConfig.mod) {
                                String number = modDTO.number;
                                if (modDTO.enable_state) {
                                    initState.applyMod(number, true, typeCode(modDTO.type), false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        }
    }
}
