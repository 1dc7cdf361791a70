/*
 * Tests how NativeCore handles the native registration and hook results. With the mod UI off, a
 * successful registration is expected to push the stored accelerator mode and each enabled mod
 * into the core. A failed registration leaves the core untouched, and hook results set the success
 * flag. CoreState records what the core received, so each test reads its outcome from it.
 */
package com.teltavel.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavel.plugin.main.logic.model.ModConfig;
import com.teltavel.plugin.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import modcore.CoreState;

/** The native core calls back into NativeCore. */
@RunWith(RobolectricTestRunner.class)
public class NativeCallbacksTest {

    @Test
    public void withModUiOffRegistrationAppliesEveryEnabledModWithItsTypeCode() {
        AppContext app = AppContext.globals;
        app.packConfig.showModUI = false;
        // This stored mode is what registration is expected to hand to the core as accMode.
        app.settings.get().encode("acceleratorMode", 2);
        ModConfig.ModDTO add = app.modConfig.mod.get(2);
        add.enable_state = true;
        ModConfig.ModDTO off = new ModConfig.ModDTO();
        off.number = "1004";
        off.type = "switch";
        // This mod is added without being enabled, so the core should never receive it; modState
        // then reports -1 for it.
        app.modConfig.mod.add(off);

        NativeCore.responseFromNativeJniRegisterResult(true);

        assertEquals(2, CoreState.accMode());
        assertEquals(1, CoreState.modState("1001"));
        // Type codes depend on the mod's type: the first three mods are expected to give 1, 2 and
        // 0.
        assertEquals(1, CoreState.modType("1001"));
        assertEquals(2, CoreState.modType("1002"));
        assertEquals(0, CoreState.modType("1003"));
        assertEquals(-1, CoreState.modState("1004"));
    }

    @Test
    public void failedRegistrationCallsNothingInTheCore() {
        AppContext.globals.packConfig.showModUI = false;
        // Counting calls before and after shows that the failure path makes no call into the core
        // at all.
        int calls = CoreState.callCount();
        NativeCore.responseFromNativeJniRegisterResult(false);
        assertFalse(AppContext.globals.initState.jniRegistered);
        assertEquals(calls, CoreState.callCount());
    }

    @Test
    public void hookResultRecordsWhetherHookingSucceeded() {
        // A 1 in the first slot is read as a failure, and all zeros as a success.
        NativeCore.responseFromNativeHookResult(new int[]{1, 0, 0, 0});
        assertFalse(AppContext.globals.initState.hookSucceeded);
        NativeCore.responseFromNativeHookResult(new int[]{0, 0, 0, 0});
        assertTrue(AppContext.globals.initState.hookSucceeded);
    }
}
